/*
 * Describes one pickup-code configuration and uses it to fill an in-stock request and to build the
 * code shown in a table. fillNumberParams writes the id, type, server key and middle number into
 * the request's NumberInfo and sets the batch shelf number. It then calls getInStockNumber for the
 * full code, which uses getDayWeek to add the date or week prefix. The class is deprecated;
 * NumberConfigEntity carries the same fill and display logic without the server key and with share
 * handling.
 */
package com.renrobex.base.request.entity.sendno;

import com.alibaba.android.arouter.utils.TextUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.utils.StorageUtils;

import java.io.Serializable;

/**
 * @desction : 取件码配置
 */
@Deprecated
public class NumberCfgEntity implements Serializable {
    private int id;
    @Deprecated
    private int isShare = 0;
    private Enums.NumberDateType dateType = Enums.NumberDateType.NONE;
    private Enums.NumberType numberType = Enums.NumberType.NONE;
    private int nextDayMode;
    @Deprecated
    private int isUseShelfNo;
    private String dayWeek; // 日期或星期
    private String shelfNo; // 格口号
    private String number; //  数字

    private String numberRedisKey;// 服务器发号所需的key

    /**
     * Does nothing when paramEntity or its NumberInfo is null. getStockBatchInfo() is used without
     * a check, so callers must make sure it is set. The last two arguments matter only for the two
     * last-four types.
     */
    public void fillNumberParams(InStockParamEntity paramEntity, String waybillNo, String cellphone) {
        if (null == paramEntity || null == paramEntity.getNumberInfo()) {
            return;
        }
        InStockParamEntity.NumberInfo numberInfo = paramEntity.getNumberInfo();
        // 取件码id
        numberInfo.setNumberId(getId());
        // 取件码类型
        numberInfo.setNumberType(getNumberType().getValue());
        numberInfo.setNumberRedisKey(getNumberRedisKey());
        // 是否使用了新的取件码，true是，false否
        numberInfo.setUseNewNumber(true);

        // 设置本地使用的取件码配置对应格口号
        paramEntity.getStockBatchInfo().setShelfNo(getShelfNo());
        // Counter-style types store the configured number as the middle number, and their batch
        // code ignores the waybill and phone arguments.
        switch (getNumberType()) {
            case INCREASE:
            case DECREASE:
            case FILL:
            case FIXED_BOX:
                // 存储取件码中间号
                numberInfo.setInsertNumber(getNumber());
                paramEntity.getStockBatchInfo().setNumber(getInStockNumber(null, null));
                break;
            // 取件码 运单号后四位
            case LAST_FOUR_WAYBILLNO:
                // 去除运单横杠
                if (!TextUtils.isEmpty(waybillNo)) {
                    if (waybillNo.contains("-")) {
                        // Drops the first dash and everything after it, so "SF1234567-2" becomes
                        // "SF1234567" and its last four characters are "4567".
                        waybillNo = waybillNo.replaceFirst("-.*$", "");
                    }
                    // A value of four characters or fewer sets no middle number, and
                    // getInStockNumber then returns an empty string for it.
                    if (waybillNo.length() > 4) {
                        numberInfo.setInsertNumber(waybillNo.substring(waybillNo.length() - 4));
                    }
                }
                // 存储取件码中间号
                paramEntity.getStockBatchInfo().setNumber(getInStockNumber(waybillNo, null));
                break;
            // 取件码 手机号后四位
            case LAST_FOUR_MOBILE:
                // For example "13800001234" gives "1234". A number of four digits or fewer leaves
                // the middle number unset and the batch code empty.
                if (!TextUtils.isEmpty(cellphone) && cellphone.length() > 4) {
                    numberInfo.setInsertNumber(cellphone.substring(cellphone.length() - 4));
                }
                paramEntity.getStockBatchInfo().setNumber(getInStockNumber(null, cellphone));
                break;
            default:
                break;
        }


    }

    /**
     * Joins the date type's display name and the number type's display name with a plus. If the
     * date type's name is empty, only the number type's name is returned.
     */
    public String getDisplayName() {
        StringBuilder builder = new StringBuilder();
        String dateDisplayName = dateType.getDisplayName();
        if (!TextUtils.isEmpty(dateDisplayName)) {
            builder.append(String.format("%s+", dateDisplayName));
        }
        return builder.append(numberType.getDisplayName()).toString();
    }

    /**
     * 转换为表格显示的数据
     */
    public String getInStockNumber(String waybillNo, String cellphone) {
        switch (getNumberType()) {
            case INCREASE:
            case DECREASE:
            case FILL:
            case FIXED_BOX:
                if (Enums.NumberDateType.NONE != getDateType()) {
                    return String.format("%s%s", getDayWeek(), getNumber());
                } else {
                    return getNumber();
                }
            // 取件码 运单号后四位
            case LAST_FOUR_WAYBILLNO:
                // 去除运单横杠
                if (!TextUtils.isEmpty(waybillNo)) {
                    if (waybillNo.contains("-")) {
                        waybillNo = waybillNo.replaceFirst("-.*$", "");
                    }
                    if (waybillNo.length() > 4) {
                        waybillNo = waybillNo.substring(waybillNo.length() - 4);
                        if (Enums.NumberDateType.NONE != getDateType()) {
                            return String.format("%s%s", getDayWeek(), waybillNo);
                        } else {
                            return waybillNo;
                        }
                    }

                }

                break;
            // 取件码 手机号后四位
            case LAST_FOUR_MOBILE:
                if (!TextUtils.isEmpty(cellphone) && cellphone.length() > 4) {
                    cellphone = cellphone.substring(cellphone.length() - 4);
                    if (Enums.NumberDateType.NONE != getDateType()) {
                        return String.format("%s%s", getDayWeek(), cellphone);
                    } else {
                        return cellphone;
                    }
                }
                break;
            default:
                break;
        }
        return "";
    }

    public Enums.NumberDateType getDateType() {
        return dateType;
    }

    /**
     * 获取时间/星期，按取件码模式在后面加-隔开
     */
    public String getDayWeek() {
        // Example: with model 0, "15" stays "15"; with any other model it becomes "15-".
        return StorageUtils.getNumberModel() == 0 ? dayWeek : String.format("%s-", dayWeek);
    }

    public int getId() {
        return id;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsUseShelfNo() {
        return isUseShelfNo;
    }

    public int getNextDayMode() {
        return nextDayMode;
    }

    public String getNextDayModeMsg() {
        // A nextDayMode of 0 maps to the first label and any other value to the second.
        return nextDayMode == 0 ? "次日继续累加" : "次日从1开始";
    }

    public String getNumber() {
        return number;
    }

    public String getNumberRedisKey() {
        return numberRedisKey;
    }

    public Enums.NumberType getNumberType() {
        return numberType;
    }

    public String getShelfNo() {
        return shelfNo;
    }

    /**
     * 判断是否包含日期或星期
     */
    public boolean hasDateType() {
        return Enums.NumberDateType.DATE == dateType || Enums.NumberDateType.WEEK == dateType;
    }

    /**
     * 判断取件码是否包含手机号或者运单号
     */
    public boolean isLastFourMode() {
        return Enums.NumberType.LAST_FOUR_MOBILE == numberType || Enums.NumberType.LAST_FOUR_WAYBILLNO == numberType;
    }

    public void setDateType(Enums.NumberDateType dateType) {
        this.dateType = dateType;
    }

    public void setDayWeek(String dayWeek) {
        this.dayWeek = dayWeek;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsUseShelfNo(int isUseShelfNo) {
        this.isUseShelfNo = isUseShelfNo;
    }

    public void setNextDayMode(int nextDayMode) {
        this.nextDayMode = nextDayMode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberRedisKey(String numberRedisKey) {
        this.numberRedisKey = numberRedisKey;
    }

    public void setNumberType(Enums.NumberType numberType) {
        this.numberType = numberType;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }
}
