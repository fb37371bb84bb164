/*
 * Holds app text settings as flat fields (seven strings and one int flag) and passes them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the eight
 * fields in one shared order. That order differs from the declaration order: showBenefit comes
 * after the three stockSmZt strings. Every field has a plain getter and setter, and only
 * isShowBenefit turns a value into a boolean.
 */
package com.renrobex.base.request.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

public class ValueConfigEntity implements Parcelable {

    private String chargeDesc;
    private String inviteUrl;
    private String tutorialUrl;
    private int showBenefit;
    private String stockSmZtEidS;
    private String stockSmZtAlert;
    private String stockSmZtSignAlert;
    private String stockFeeAlert; // 入库收费提示文案

    /**
     * Leaves every string null and showBenefit at 0, so isShowBenefit stays false until
     * setShowBenefit(1) is called.
     */
    public ValueConfigEntity() {
    }

    /**
     * writeString accepts null and readString gives it back as null, so unset strings survive the
     * round trip. The order here must match the constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chargeDesc);
        dest.writeString(inviteUrl);
        dest.writeString(tutorialUrl);
        dest.writeString(stockSmZtEidS);
        dest.writeString(stockSmZtAlert);
        dest.writeString(stockSmZtSignAlert);
        dest.writeInt(showBenefit);
        dest.writeString(stockFeeAlert);
    }

    /**
     * Reads in the order writeToParcel writes. The int sits between stockSmZtSignAlert and
     * stockFeeAlert, so moving it on one side only would read a string slot as an int.
     */
    public ValueConfigEntity(Parcel in) {
        chargeDesc = in.readString();
        inviteUrl = in.readString();
        tutorialUrl = in.readString();
        stockSmZtEidS = in.readString();
        stockSmZtAlert = in.readString();
        stockSmZtSignAlert = in.readString();
        showBenefit = in.readInt();
        stockFeeAlert = in.readString();
    }

    public static final Creator<ValueConfigEntity> CREATOR = new Creator<ValueConfigEntity>() {
        @Override
        public ValueConfigEntity createFromParcel(Parcel in) {
            return new ValueConfigEntity(in);
        }

        @Override
        public ValueConfigEntity[] newArray(int size) {
            return new ValueConfigEntity[size];
        }
    };

    public String getChargeDesc() {
        return chargeDesc;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getStockFeeAlert() {
        return stockFeeAlert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStockSmZtAlert() {
        return stockSmZtAlert;
    }

    public String getStockSmZtEidS() {
        return stockSmZtEidS;
    }

    public String getStockSmZtSignAlert() {
        return stockSmZtSignAlert;
    }

    public String getTutorialUrl() {
        return tutorialUrl;
    }

    /**
     * Only exactly 1 is true; 0, 2 or -1 all give false.
     */
    public boolean isShowBenefit() {
        return showBenefit == 1;
    }


    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setShowBenefit(int showBenefit) {
        this.showBenefit = showBenefit;
    }

    public void setStockFeeAlert(String stockFeeAlert) {
        this.stockFeeAlert = stockFeeAlert;
    }

    public void setStockSmZtAlert(String stockSmZtAlert) {
        this.stockSmZtAlert = stockSmZtAlert;
    }

    public void setStockSmZtEidS(String stockSmZtEidS) {
        this.stockSmZtEidS = stockSmZtEidS;
    }

    public void setStockSmZtSignAlert(String stockSmZtSignAlert) {
        this.stockSmZtSignAlert = stockSmZtSignAlert;
    }

    public void setTutorialUrl(String tutorialUrl) {
        this.tutorialUrl = tutorialUrl;
    }
}
