/*
 * Holds the front, back and shop picture URLs for one station, with a single review state for them
 * and its reason text, plus id and yuid. isCanEditPic derives whether the pictures may be changed
 * from that review state alone.
 */
package com.renrobex.base.request.entity.station;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class StationIdCardPicEntity implements Serializable {
    private String backPicUrl;
    private String frontPicUrl;
    private int id;
    private Enums.ExamineStatus isUrlExamine;
    private String shopPicUrl;
    private String urlReason;
    private int yuid;

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public String getFrontPicUrl() {
        return frontPicUrl;
    }

    public int getId() {
        return id;
    }

    public Enums.ExamineStatus getIsUrlExamine() {
        return isUrlExamine;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public String getUrlReason() {
        return urlReason;
    }

    public int getYuid() {
        return yuid;
    }

    /**
     * True for every state except REVIEWING, including a null isUrlExamine, so an object whose
     * state was never set counts as editable.
     */
    public boolean isCanEditPic() {
        return isUrlExamine != Enums.ExamineStatus.REVIEWING;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public void setFrontPicUrl(String frontPicUrl) {
        this.frontPicUrl = frontPicUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUrlExamine(Enums.ExamineStatus isUrlExamine) {
        this.isUrlExamine = isUrlExamine;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public void setUrlReason(String urlReason) {
        this.urlReason = urlReason;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
