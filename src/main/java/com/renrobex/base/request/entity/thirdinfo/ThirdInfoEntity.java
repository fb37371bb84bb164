package com.renrobex.base.request.entity.thirdinfo;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelect;
import java.io.Serializable;

/**
 * 存放位置（第三方驿站地址）信息
 */
public class ThirdInfoEntity implements Serializable, MultiSelect {
    private int id;
    private int groupId;
    private String stationName;
    private String contactNumber;
    private String businessStartTime;
    private String businessEndTime;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;
    private String street;
    private String streetCode;
    private String address;
    private String detailAddress;
    private String longitude;
    private String latitude;
    private Enums.ExamineStatus examineStatus;
    private String reason;
    private int top;  // 1：置顶
    private int isDefault;  // 1：系统默认，不可编辑
    private transient boolean check;

    public int getId() {
        return id;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public Enums.ExamineStatus getExamineStatus() {
        return examineStatus;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isTop() {
        return top == 1;
    }

    public boolean canEdit() {
        return isDefault != 1;
    }

    /**
     * 审核通过的位置才可选用
     */
    public boolean enable() {
        return Enums.ExamineStatus.APPROVED == examineStatus;
    }
}
