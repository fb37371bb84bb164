/*
 * Holds a set of on/off and mode settings as int fields, filled from JSON by Gson and passed
 * between Android components as a Parcelable. Gson uses the field names as JSON keys, except
 * doorSignType, which is read from the key "smpsSignType". The Parcel constructor and
 * writeToParcel handle all 36 ints in one fixed order that is not the declaration order, so the
 * two lists must be kept in step. doorSignType packs two values into one number: a rule digit read
 * through AppHelper.digitAt and a channel value in the low four digits. Helper methods split these
 * apart, and three methods turn a value into a boolean by comparing it with an exact number.
 */
package com.renrobex.base.request.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.renrobex.base.AppHelper;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable, so instances can be stored either way. Only the
 * Parcelable path depends on the hand-written field order below.
 */
public class ConfigEntity implements Serializable, Parcelable {
    /**
     * Each setting is a raw int with no range check anywhere in this class. A key missing from the
     * JSON leaves the Java default of 0, because no field has an initializer.
     */
    private int autoUpload;
    private int noticeStatus;
    private int account;
    private int numberModel;
    private int tipMobile;
    private int tipCompany;
    private int tipCustomerName;
    private int tipBlackcustomer;
    private int tipInsertSucc;
    private int tipNewCustomerLabel;
    private int tipSpecialPackage;
    private int packageType;
    private int customerType;
    private int mulPackage;
    private int specialPackage;
    private int strandedPackage;
    private int strandedTime;
    private int station;
    private int autoPhotoGraph;
    private int printerSet;
    private int photoAutoOut;
    private int outAutoPhoto;
    private int collStatus;
    private int suspectedMultiple;
    private int privacyLabel;
    private int company;
    private int mergeSend;
    private int mergeSendNo;
    private int mergeOut;
    private int isShare;
    private int repSendNoRemind;
    private int privacyMatchCustomer;
    private int openScanPrint;
    private int voiceSet;


    /* 短信通道 */
    @SerializedName("smpsSignType")
    private int doorSignType;

    /**
     * Although deprecated, this field is still read and written in the Parcel. Removing it means
     * dropping it from both the constructor and writeToParcel at the same position.
     */
    @Deprecated
    private int waybillNoAutoMobile;



    /**
     * Reads the ints in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so a missing or swapped line shifts every later field. For example, dropping the mulPackage
     * read would make packageType receive the value written for mulPackage.
     */
    public ConfigEntity(Parcel in) {
        tipNewCustomerLabel = in.readInt();
        mulPackage = in.readInt();
        packageType = in.readInt();
        autoUpload = in.readInt();
        repSendNoRemind = in.readInt();
        strandedTime = in.readInt();
        customerType = in.readInt();
        privacyMatchCustomer = in.readInt();
        station = in.readInt();
        noticeStatus = in.readInt();
        mergeSend = in.readInt();
        mergeSendNo = in.readInt();
        numberModel = in.readInt();
        tipMobile = in.readInt();
        company = in.readInt();
        tipCompany = in.readInt();
        autoPhotoGraph = in.readInt();
        collStatus = in.readInt();
        waybillNoAutoMobile = in.readInt();
        photoAutoOut = in.readInt();
        privacyLabel = in.readInt();
        tipBlackcustomer = in.readInt();
        strandedPackage = in.readInt();
        tipInsertSucc = in.readInt();
        outAutoPhoto = in.readInt();
        tipCustomerName = in.readInt();
        specialPackage = in.readInt();
        tipSpecialPackage = in.readInt();
        mergeOut = in.readInt();
        printerSet = in.readInt();
        isShare = in.readInt();
        voiceSet = in.readInt();
        account = in.readInt();
        doorSignType = in.readInt();
        suspectedMultiple = in.readInt();
        openScanPrint = in.readInt();
    }

    /**
     * Android requires this field to rebuild instances from a Parcel. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ConfigEntity> CREATOR = new Creator<ConfigEntity>() {
        @Override
        public ConfigEntity createFromParcel(Parcel in) {
            return new ConfigEntity(in);
        }

        @Override
        public ConfigEntity[] newArray(int size) {
            return new ConfigEntity[size];
        }
    };

    /**
     * Writes the 36 ints in the order the Parcel constructor reads them. A new field must be added
     * both here and there, at the same position. flags is not used.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(tipNewCustomerLabel);
        dest.writeInt(mulPackage);
        dest.writeInt(packageType);
        dest.writeInt(autoUpload);
        dest.writeInt(repSendNoRemind);
        dest.writeInt(strandedTime);
        dest.writeInt(customerType);
        dest.writeInt(privacyMatchCustomer);
        dest.writeInt(station);
        dest.writeInt(noticeStatus);
        dest.writeInt(mergeSend);
        dest.writeInt(mergeSendNo);
        dest.writeInt(numberModel);
        dest.writeInt(tipMobile);
        dest.writeInt(company);
        dest.writeInt(tipCompany);
        dest.writeInt(autoPhotoGraph);
        dest.writeInt(collStatus);
        dest.writeInt(waybillNoAutoMobile);
        dest.writeInt(photoAutoOut);
        dest.writeInt(privacyLabel);
        dest.writeInt(tipBlackcustomer);
        dest.writeInt(strandedPackage);
        dest.writeInt(tipInsertSucc);
        dest.writeInt(outAutoPhoto);
        dest.writeInt(tipCustomerName);
        dest.writeInt(specialPackage);
        dest.writeInt(tipSpecialPackage);
        dest.writeInt(mergeOut);
        dest.writeInt(printerSet);
        dest.writeInt(isShare);
        dest.writeInt(voiceSet);
        dest.writeInt(account);
        dest.writeInt(doorSignType);
        dest.writeInt(suspectedMultiple);
        dest.writeInt(openScanPrint);
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors, which fits since every field is an
     * int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 是否启用快递企业面单打印
     */
    public int getAccount() {
        return account;
    }

    /**
     * 订单入库自动拍照
     */
    public int getAutoPhotoGraph() {
        return autoPhotoGraph;
    }

    /**
     * 是否启用自动上传面单
     */
    public int getAutoUpload() {
        return autoUpload;
    }

    /**
     * 是否启用不存在包裹自动入库
     */
    public int getCollStatus() {
        return collStatus;
    }

    /**
     * 是否输入单号自动识别快递公司
     */
    public int getCompany() {
        return company;
    }

    /**
     * 是否启用客户类型
     */
    public int getCustomerType() {
        return customerType;
    }

    /**
     * 短信通道
     *   1: 线下: 不需要签名
     *   2: 线上: 需要签名
     */
    public int getDoorSignType() {
        return doorSignType;
    }

    /**
     * 获取短信通道中的规则位 (万位): 0/1/2
     * 0: 没有
     * 1: 默认通道
     * 2: 对话框
     */
    public int getDoorSignTypeRule() {
        // Delegates to AppHelper.digitAt with position 5. The rule and the channel share one
        // stored int, so this method and getDoorSignTypeValue read different parts of the same
        // field.
        return AppHelper.digitAt(doorSignType, 5);
    }

    /**
     * 获取短信通道中规则位对应的值: 0/10000/20000
     */
    public int getDoorSignTypeRuleValue() {
        // Scales the rule digit back to its place, e.g. a rule of 2 gives 2 * 10000 = 20000.
        // Adding getDoorSignTypeValue to the result then rebuilds a stored value such as 20001.
        return getDoorSignTypeRule() * 10000;
    }

    /**
     * 获取短信通道中万位以下的值: 1/2
     * 1: 线下: 不需要签名
     * 2: 线上: 需要签名
     */
    public int getDoorSignTypeValue() {
        // Keeps only the low four digits, e.g. 20001 % 10000 = 1 and 10002 % 10000 = 2. A value
        // with no higher digits, such as 2, comes back unchanged. Java's % keeps the sign, so a
        // negative stored value gives a negative result.
        return doorSignType % 10000;
    }

    /**
     * 0：不存在快递员不可见，1：不存在快递员可见
     */
    public int getIsShare() {
        return isShare;
    }

    /**
     * 是否启用合并出库
     */
    public int getMergeOut() {
        return mergeOut;
    }

    /**
     * 是否启用合并发送
     */
    public int getMergeSend() {
        return mergeSend;
    }

    /**
     * 是否启用手机号合并发送
     */
    public int getMergeSendNo() {
        return mergeSendNo;
    }

    /**
     * 是否启用包裹类型
     */
    public int getMulPackage() {
        return mulPackage;
    }

    /**
     * 是否启用通知默认模板
     */
    public int getNoticeStatus() {
        return noticeStatus;
    }

    /**
     * 是否启用数字模板
     */
    public int getNumberModel() {
        return numberModel;
    }

    /**
     * 是否开启入库自动打单
     */
    public int getOpenScanPrint() {
        return openScanPrint;
    }

    /**
     * 是否自动外拍
     */
    public int getOutAutoPhoto() {
        return outAutoPhoto;
    }

    /**
     * 是否启用类目名称
     */
    public int getPackageType() {
        return packageType;
    }

    public int getPhotoAutoOut() {
        return photoAutoOut;
    }

    /**
     * 是否启用通联打印机
     */
    public int getPrinterSet() {
        return printerSet;
    }

    /**
     * 能看到收件人隐私设置
     */
    public int getPrivacyLabel() {
        return privacyLabel;
    }

    /**
     * 是否启用隐私模式下匹配他人客户信息
     */
    public int getPrivacyMatchCustomer() {
        return privacyMatchCustomer;
    }

    /**
     * 是否启用已入库未发送合并发送提示
     */
    public int getRepSendNoRemind() {
        return repSendNoRemind;
    }

    public int getSpecialPackage() {
        return specialPackage;
    }

    /**
     * 是否启用驿站配置
     */
    public int getStation() {
        return station;
    }

    /**
     * 禁止入库存在已揽件包裹
     */
    public int getStrandedPackage() {
        return strandedPackage;
    }

    /**
     * 是否启用滞留时间
     */
    public int getStrandedTime() {
        return strandedTime;
    }

    /**
     * 是否可疑重复单开启
     */
    public int getSuspectedMultiple() {
        return suspectedMultiple;
    }

    /**
     * 黑名单提醒设置
     */
    public int getTipBlackcustomer() {
        return tipBlackcustomer;
    }

    /**
     * 无法识别公司提醒设置
     */
    public int getTipCompany() {
        return tipCompany;
    }

    /**
     * 手机号重复检测提醒设置
     */
    public int getTipCustomerName() {
        return tipCustomerName;
    }

    /**
     * 自动插入包裹检测提醒设置
     */
    public int getTipInsertSucc() {
        return tipInsertSucc;
    }

    /**
     * 无法识别手机号提醒设置
     */
    public int getTipMobile() {
        return tipMobile;
    }

    /**
     * 从打单入库导入没有纳入通联的包裹类型开启提示
     */
    public int getTipNewCustomerLabel() {
        return tipNewCustomerLabel;
    }

    /**
     * 特殊包裹提醒设置
     */
    public int getTipSpecialPackage() {
        return tipSpecialPackage;
    }

    /**
     * 是否开启语音
     */
    public int getVoiceSet() {
        return voiceSet;
    }

    /**
     * 运单号自动识别手机号
     */
    @Deprecated
    public int getWaybillNoAutoMobile() {
        return waybillNoAutoMobile;
    }

    /**
     * True only when getDoorSignTypeRule returns exactly 1. Any other rule, including 0, gives
     * false.
     */
    public boolean isDoorSignTypeDefault() {
        return getDoorSignTypeRule() == 1;
    }

    /**
     * True only for rule 2. This method and isDoorSignTypeDefault are never both true, and both
     * are false for rule 0.
     */
    public boolean isDoorSignTypeDialog() {
        return getDoorSignTypeRule() == 2;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setAutoPhotoGraph(int autoPhotoGraph) {
        this.autoPhotoGraph = autoPhotoGraph;
    }

    public void setAutoUpload(int autoUpload) {
        this.autoUpload = autoUpload;
    }

    public void setCollStatus(int collStatus) {
        this.collStatus = collStatus;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    /**
     * Stores the packed value as given. A caller changing only the channel must keep the rule
     * part, e.g. by passing getDoorSignTypeRuleValue() + 2.
     */
    public void setDoorSignType(int doorSignType) {
        this.doorSignType = doorSignType;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setMergeOut(int mergeOut) {
        this.mergeOut = mergeOut;
    }

    public void setMergeSend(int mergeSend) {
        this.mergeSend = mergeSend;
    }

    public void setMergeSendNo(int mergeSendNo) {
        this.mergeSendNo = mergeSendNo;
    }

    public void setMulPackage(int mulPackage) {
        this.mulPackage = mulPackage;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public void setNumberModel(int numberModel) {
        this.numberModel = numberModel;
    }

    public void setOpenScanPrint(int openScanPrint) {
        this.openScanPrint = openScanPrint;
    }

    public void setOutAutoPhoto(int outAutoPhoto) {
        this.outAutoPhoto = outAutoPhoto;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPhotoAutoOut(int photoAutoOut) {
        this.photoAutoOut = photoAutoOut;
    }

    public void setPrinterSet(int printerSet) {
        this.printerSet = printerSet;
    }

    public void setPrivacyLabel(int privacyLabel) {
        this.privacyLabel = privacyLabel;
    }

    public void setPrivacyMatchCustomer(int privacyMatchCustomer) {
        this.privacyMatchCustomer = privacyMatchCustomer;
    }

    public void setRepSendNoRemind(int repSendNoRemind) {
        this.repSendNoRemind = repSendNoRemind;
    }

    public void setSpecialPackage(int specialPackage) {
        this.specialPackage = specialPackage;
    }

    public void setStation(int station) {
        this.station = station;
    }

    public void setStrandedPackage(int strandedPackage) {
        this.strandedPackage = strandedPackage;
    }

    public void setStrandedTime(int strandedTime) {
        this.strandedTime = strandedTime;
    }

    public void setSuspectedMultiple(int suspectedMultiple) {
        this.suspectedMultiple = suspectedMultiple;
    }

    public void setTipBlackcustomer(int tipBlackcustomer) {
        this.tipBlackcustomer = tipBlackcustomer;
    }

    public void setTipCompany(int tipCompany) {
        this.tipCompany = tipCompany;
    }

    public void setTipCustomerName(int tipCustomerName) {
        this.tipCustomerName = tipCustomerName;
    }

    public void setTipInsertSucc(int tipInsertSucc) {
        this.tipInsertSucc = tipInsertSucc;
    }

    public void setTipMobile(int tipMobile) {
        this.tipMobile = tipMobile;
    }

    public void setTipNewCustomerLabel(int tipNewCustomerLabel) {
        this.tipNewCustomerLabel = tipNewCustomerLabel;
    }

    public void setTipSpecialPackage(int tipSpecialPackage) {
        this.tipSpecialPackage = tipSpecialPackage;
    }

    public void setVoiceSet(int voiceSet) {
        this.voiceSet = voiceSet;
    }

    @Deprecated
    public void setWaybillNoAutoMobile(int waybillNoAutoMobile) {
        this.waybillNoAutoMobile = waybillNoAutoMobile;
    }

    /**
     * Boolean view of the same field that getSuspectedMultiple returns raw. Only exactly 1 counts
     * as on, so 0, 2 or -1 all give false.
     */
    public boolean suspectedMultiple() {
        return suspectedMultiple == 1;
    }


}
