/*
 * Holds the active pickup-code configuration and turns it into request fields, table text and the
 * next counter value. getDefault and copy create instances. fillNumberParams writes the id, type,
 * share flag and middle number into the request's NumberInfo, and uses getInStockNumber, which
 * relies on getDayWeek, for the batch code. generateNext maps the type pair through
 * transformNumberType and, for the increasing and fixed types, replaces number with the value
 * NumberGenerator computes. Later calls to fillNumberParams and getInStockNumber on the same
 * instance see that new number.
 */
package com.renrobex.base.request.entity.sendno;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stockin.InStockParamEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.NumberGenerator;
import com.renrobex.base.utils.StorageUtils;

import java.io.Serializable;

/**
 * @desction : 取件码配置
 */
public class NumberConfigEntity implements Serializable {

    private int id;
    private Enums.NumberDateType dateType = Enums.NumberDateType.NONE;
    private Enums.NumberType numberType = Enums.NumberType.NONE;
    private int nextDayMode;
    private String dayWeek; // 日期或星期
    private String shelfNo; // 格口号
    private String number; //  数字

    /**
     * Starts an increasing counter at "1" with id 1, no date part, nextDayMode 0 and an empty
     * shelf number; dayWeek is left null.
     */
    public static NumberConfigEntity getDefault() {
        NumberConfigEntity entity = new NumberConfigEntity();
        entity.setId(1);
        entity.setDateType(Enums.NumberDateType.NONE);
        entity.setNumberType(Enums.NumberType.INCREASE);
        entity.setNextDayMode(0);
        entity.setShelfNo("");
        entity.setNumber("1");
        return entity;
    }

    /**
     * Copies every field by value. The strings and enums are immutable, so the copy can be changed
     * through its setters without affecting this instance.
     */
    public NumberConfigEntity copy() {
        NumberConfigEntity entity = new NumberConfigEntity();
        entity.id = id;
        entity.dateType = dateType;
        entity.numberType = numberType;
        entity.nextDayMode = nextDayMode;
        entity.dayWeek = dayWeek;
        entity.shelfNo = shelfNo;
        entity.number = number;
        return entity;
    }

    /**
     * Returns early when paramEntity or its NumberInfo is null. getStockBatchInfo() is used
     * without a check, so it must be set. The waybill and phone arguments are read only for the
     * two last-four types.
     */
    public void fillNumberParams(boolean isShareSince, InStockParamEntity paramEntity, String waybillNo, String cellphone) {
        if (null == paramEntity || null == paramEntity.getNumberInfo()) {
            return;
        }
        InStockParamEntity.NumberInfo numberInfo = paramEntity.getNumberInfo();
        // 取件码id
        numberInfo.setNumberId(getId());
        // 取件码类型
        numberInfo.setNumberType(getNumberType().getValue());
        // 是否使用了新的取件码，true是，false否
        numberInfo.setUseNewNumber(true);
        // isShareSince 是否使用共享
        if (isShareSince) {
            // 转换是否共享 1:共享 0:不共享
            numberInfo.setIsShare(ConfigUtils.isShareEnabled() ? 1 : 0);
        } else {
            // When the caller does not request sharing, 0 is sent even if ConfigUtils reports
            // sharing as enabled.
            numberInfo.setIsShare(0);
        }
        // 设置本地使用的取件码配置对应格口号
        paramEntity.getStockBatchInfo().setShelfNo(getShelfNo());
        // For counter types the configured number becomes the middle number, and the batch code
        // comes from getInStockNumber with no waybill or phone.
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
                        // Cuts the first dash and everything after it before the last four
                        // characters are taken, so "SF1234567-2" gives "4567". getInStockNumber
                        // receives this stripped value.
                        waybillNo = waybillNo.replaceFirst("-.*$", "");
                    }
                    if (waybillNo.length() > 4) {
                        numberInfo.setInsertNumber(waybillNo.substring(waybillNo.length() - 4));
                    }
                }
                // 存储取件码中间号
                paramEntity.getStockBatchInfo().setNumber(getInStockNumber(waybillNo, null));
                break;
            // 取件码 手机号后四位
            case LAST_FOUR_MOBILE:
                // A phone of four digits or fewer sets no middle number, and the batch code
                // becomes an empty string.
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
     * 生成新的取件码
     */
    public void generateNext(String queryNum) {
        // A null mapping means the type pair has no generator type (DECREASE, FILL,
        // LAST_FOUR_MOBILE and NONE among them), and number stays as it is.
        NumberGenerator.AllNumberType allNumberType = transformNumberType();
        if (null == allNumberType) {
            return;
        }
        // 增序和固定号需生成下一个取件码
        switch (getNumberType()) {
            case INCREASE:
            case FIXED_BOX:
                // Only INCREASE and FIXED_BOX overwrite number. They use
                // NumberGenerator.previousNumber with the mapped type, the current number and
                // queryNum. LAST_FOUR_WAYBILLNO maps to a generator type but keeps its number
                // here.
                number = NumberGenerator.previousNumber(allNumberType, getNumber(), queryNum);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the width of the date part: 2 for DATE, 1 for WEEK and 0 for any other date type.
     */
    public int getDateLength() {
        if (Enums.NumberDateType.DATE == dateType) {
            return 2;
        } else if (Enums.NumberDateType.WEEK == dateType) {
            return 1;
        }
        return 0;
    }

    /**
     * Example: a date name "A" and a number name "B" give "A+B". An empty date name gives just
     * "B".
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

    /**
     * 将取件码类型和日期类型，转换为号码生成类对应的类型
     */
    @Nullable
    public NumberGenerator.AllNumberType transformNumberType() {
        // For INCREASE, nextDayMode 1 picks the NEXT_INIT variants of the date and week types, and
        // any other value picks the plain ones. FIXED_BOX ignores the date type. The result is
        // null for other number types and for date types that match no branch.
        NumberGenerator.AllNumberType allNumberType = null;
        switch (getNumberType()) {
            // 增序取件码
            case INCREASE:
                if (getDateType() == Enums.NumberDateType.NONE) {
                    allNumberType = NumberGenerator.AllNumberType.INCREASE;
                } else if (getDateType() == Enums.NumberDateType.DATE) {
                    allNumberType = nextDayMode == 1 ? NumberGenerator.AllNumberType.INCREASE_DATE_NEXT_INIT : NumberGenerator.AllNumberType.INCREASE_DATE;
                } else if (getDateType() == Enums.NumberDateType.WEEK) {
                    allNumberType = nextDayMode == 1 ? NumberGenerator.AllNumberType.INCREASE_WEEK_NEXT_INIT : NumberGenerator.AllNumberType.INCREASE_WEEK;
                }
                break;
            // 固定取件码
            case FIXED_BOX:
                allNumberType = NumberGenerator.AllNumberType.FIXED;
                break;
            // 运单号后四位取件码
            case LAST_FOUR_WAYBILLNO:
                if (getDateType() == Enums.NumberDateType.NONE) {
                    allNumberType = NumberGenerator.AllNumberType.LAST_FOUR_WAYBILLNO;
                } else if (getDateType() == Enums.NumberDateType.DATE) {
                    allNumberType = NumberGenerator.AllNumberType.LAST_FOUR_WAYBILLNO_DATE;
                } else if (getDateType() == Enums.NumberDateType.WEEK) {
                    allNumberType = NumberGenerator.AllNumberType.LAST_FOUR_WAYBILLNO_WEEK;
                }
                break;
            default:
                break;
        }
        return allNumberType;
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

    public int getNextDayMode() {
        return nextDayMode;
    }

    public String getNextDayModeMsg() {
        // A nextDayMode of 0 picks the first label and any other value the second.
        return nextDayMode == 0 ? "次日继续累加" : "次日从1开始";
    }

    public String getNumber() {
        return number;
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

    public void setNextDayMode(int nextDayMode) {
        this.nextDayMode = nextDayMode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberType(Enums.NumberType numberType) {
        this.numberType = numberType;
    }

    public void setShelfNo(String shelfNo) {
        this.shelfNo = shelfNo;
    }

}
