/*
 * Holds one station's record: address parts with their region codes, contact details, opening
 * hours, a picture URL, two review states with reason texts, and coordinates kept as strings.
 * copyToAddressBean turns the region fields and the parsed coordinates into an AddressBean. The
 * two business-hour getters put in fixed defaults when the stored value is empty. All other
 * members only store and return their field, and the class is Serializable, so every field travels
 * with it.
 */
package com.renrobex.base.request.entity.station;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;
import com.pelvaren.map.bean.AddressBean;

import java.io.Serializable;

/**
 * 获取驿站信息实体类
 */
public class StationEntity implements Serializable {
    private String address;
    private String businessEndTime;
    private String businessStartTime;
    private String city;
    private String cityCode;
    private String contactNumber;
    private String contactPerson;
    private String detailAddress;
    private String district;
    private String districtCode;
    private int id;
    private String imgUrl;
    //审核状态
    private Enums.ExamineStatus isExamine;
    /**
     * A second review state, kept apart from isExamine; StationIdCardPicEntity pairs a field of
     * this name with urlReason in the same way.
     */
    private Enums.ExamineStatus isUrlExamine;
    /**
     * Latitude and longitude are kept as text; only copyToAddressBean parses them, as doubles.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String provinceCode;
    private String reason;
    private String remark;
    private String stationName;
    private String street;
    private String streetCode;
    private String urlReason;
    private int yuid;

    /**
     * Copies the region names and codes one to one, with districtCode going to adCode, street to
     * township and streetCode to towncode; address, detailAddress, name and contact fields are not
     * carried over.
     */
    public AddressBean copyToAddressBean() {
        AddressBean addressBean = new AddressBean();
        addressBean.setProvince(this.getProvince());
        addressBean.setProvinceCode(this.getProvinceCode());
        addressBean.setCity(this.getCity());
        addressBean.setCityCode(this.getCityCode());
        addressBean.setDistrict(this.getDistrict());
        addressBean.setAdCode(this.getDistrictCode());
        addressBean.setTownship(this.getStreet());
        addressBean.setTowncode(this.getStreetCode());

        // Only longitude is tested for emptiness; a null or non-numeric latitude makes parseDouble
        // throw, and the catch below absorbs it.
        if (!TextUtils.isEmpty(this.getLongitude())) {
            try {
                double lng = Double.parseDouble(this.getLongitude());
                double lat = Double.parseDouble(this.getLatitude());
                // Both setters run only after both parses succeed, so with longitude "116.40" and
                // latitude "abc" the bean gets neither coordinate rather than one of them.
                addressBean.setLongitude(lng);
                addressBean.setLatitude(lat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addressBean;
    }

    /**
     * A null or empty stored value gives "21:00"; the field itself stays empty, so serialization
     * still carries the empty value.
     */
    public String getBusinessEndTime() {
        if (TextUtils.isEmpty(businessEndTime)) {
            return "21:00";
        }
        return businessEndTime;
    }

    /**
     * Same fallback as the end time, with "09:00" for a null or empty start time.
     */
    public String getBusinessStartTime() {
        if (TextUtils.isEmpty(businessStartTime)) {
            return "09:00";
        }
        return businessStartTime;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Enums.ExamineStatus getIsExamine() {
        return isExamine;
    }

    public Enums.ExamineStatus getIsUrlExamine() {
        return isUrlExamine;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getUrlReason() {
        return urlReason;
    }

    public int getYuid() {
        return yuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessEndTime(String businessEndTime) {
        this.businessEndTime = businessEndTime;
    }

    public void setBusinessStartTime(String businessStartTime) {
        this.businessStartTime = businessStartTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsExamine(Enums.ExamineStatus isExamine) {
        this.isExamine = isExamine;
    }

    public void setIsUrlExamine(Enums.ExamineStatus isUrlExamine) {
        this.isUrlExamine = isUrlExamine;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setUrlReason(String urlReason) {
        this.urlReason = urlReason;
    }

    public void setYuid(int yuid) {
        this.yuid = yuid;
    }
}
