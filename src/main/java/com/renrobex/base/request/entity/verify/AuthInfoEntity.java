/*
 * Carries the verification-status reply: a message text and a boolean examine flag. msg has a
 * getter but no setter.
 */
package com.renrobex.base.request.entity.verify;

import java.io.Serializable;

public class AuthInfoEntity implements Serializable {

    /**
     * msg : 账户已激活，无需实名认证
     */

    private String msg;
    private boolean isExamineStatusBool;

    public String getMsg() {
        return msg;
    }

    public boolean isExamineStatusBool() {
        return isExamineStatusBool;
    }

    /**
     * The setter's name drops the "is" prefix, but it writes the isExamineStatusBool field read by
     * isExamineStatusBool().
     */
    public void setExamineStatusBool(boolean examineStatusBool) {
        isExamineStatusBool = examineStatusBool;
    }
}
