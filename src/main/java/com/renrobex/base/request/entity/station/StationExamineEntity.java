/*
 * Carries a single boolean review flag, unlike the Enums.ExamineStatus states used by the other
 * station entities.
 */
package com.renrobex.base.request.entity.station;

import java.io.Serializable;

public class StationExamineEntity implements Serializable {
    private boolean examineStatus;

    public boolean isExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(boolean examineStatus) {
        this.examineStatus = examineStatus;
    }
}
