/*
 * Holds the data for one label to print: shelf number, nickname, express name, number, bar code
 * values, flags choosing which of these appear, the printer command set and an optional rendered
 * bitmap. A model can be cloned to make a variant for another label and serialized, but the bitmap
 * does not survive serialization. The nested DescriptionDTO carries the title, subtitle, footer,
 * invite code and QR link of an extra text block, and three preset instances are shared as
 * constants.
 */
package com.pelvaren.common.printer.preview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.pelvaren.common.printer.types.PrinterCommandType;

import java.io.Serializable;

public class PrintModel implements Cloneable, Serializable {

    /**
     * Bitmap is not Serializable, so printBmp is transient and is not kept when the model is
     * serialized.
     */
    public transient Bitmap printBmp;
    /**
     * Command set the label is meant for; it is null until assigned, since no constructor sets it.
     */
    public PrinterCommandType commandType;

    private String barCodeValue, barCodeStringDefault;
    /**
     * An instance field, not static, so it is reached through a model object even though every
     * model holds the same value.
     */
    public final String DEFAULT_BAR_CODE = "YZ12345678";

    private String nickName, expressName, number, shelfNo;

    /**
     * All four flags start false, so a new model prints none of the optional parts until they are
     * set.
     */
    private boolean isPrintTime, isPrintNickName, isPrintExpressNo, isBoldNumber;

    /**
     * These titles are public and not final, so a reassignment anywhere changes the default for
     * every later reader.
     */
    public static String DEFAULT_TITLE = "驿站包裹侠";
    public static String DEFAULT_TITLE_1 = "驿站";
    public static String DEFAULT_TITLE_2 = "包裹侠";
    public static String DEFAULT_TITLE_BDQ = "邻里通";

    /**
     * Mutable holder with public fields, so callers may use either the fields or the getters and
     * setters.
     */
    public static class DescriptionDTO {
        public String qrCodeUrl;
        public String title;
        public String subtitle;
        public String footer;
        public String inviteCode;

        /**
         * The pic argument is stored as qrCodeUrl, and inviteCode is left null until setInviteCode
         * is called.
         */
        public DescriptionDTO(String pic, String title, String subtitle, String footer) {
            this.qrCodeUrl = pic;
            this.title = title;
            this.subtitle = subtitle;
            this.footer = footer;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getFooter() {
            return footer;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

    }

    /**
     * Shared static instances whose fields stay mutable; a setter called on one of them changes
     * the block for every caller that uses the preset.
     */
    public final static DescriptionDTO BDH = new DescriptionDTO(
            "http://download.example/biz/download",
            "省钱宝汇聚全网亿万优惠券",
            "扫码享0元购，自用省分享赚",
            "邀请码："
    );
    public final static DescriptionDTO BDQ = new DescriptionDTO(
            "http://download.example/biz/download/neighbor",
            "扫码下载邻里通",
            "无接触取件，家人取件更便捷",
            "查包裹超方便"
    );
    public final static DescriptionDTO BDQ_GZH = new DescriptionDTO(
            "",
            "扫码关注邻里通生活公众号",
            "绑定手机号方便查包裹",
            "取件消息第一时间送达"
    );

    /**
     * Object.clone makes a shallow copy: the copy shares the same Bitmap, enum and string
     * references, so recycling the bitmap through one model affects the other. The exception is
     * never thrown here because the class implements Cloneable.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    //////////////////////////Getter and Setter////////////////////////////////////

    public String getShelfNo() {
        return shelfNo;
    }

    public boolean isPrintTime() {
        return isPrintTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExpressName() {
        return expressName;
    }

    public boolean isPrintExpressNo() {
        return isPrintExpressNo;
    }

    public String getNumber() {
        return number;
    }

    public boolean isBoldNumber() {
        return isBoldNumber;
    }

    public boolean isPrintNickName() {
        return isPrintNickName;
    }

    public String getBarCodeValue() {
        return barCodeValue;
    }

    public String getBarCodeStringDefault() {
        return barCodeStringDefault;
    }

    public void setShelfNo(String shelf) {
        shelfNo = shelf;
    }

    public void setBarCodeValue(String value) {
        barCodeValue = value;
    }

    public void setBarCodeStringDefault(String barCodeStringDefault) {
        this.barCodeStringDefault = barCodeStringDefault;
    }

    public void setPrintTime(boolean printTime) {
        isPrintTime = printTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setPrintExpressNo(boolean printExpressNo) {
        isPrintExpressNo = printExpressNo;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setBoldNumber(boolean boldNumber) {
        isBoldNumber = boldNumber;
    }

    public void setPrintNickName(boolean printNickName) {
        isPrintNickName = printNickName;
    }

}
