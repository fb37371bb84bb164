/*
 * Carries one geocoded location: coordinates, a title and text, region names with short and long
 * codes, and a distance string. The region-code getters fall back from short to long codes.
 * Fixed-length prefixes of the town code give codes at coarser levels.
 */
package com.pelvaren.map.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private double latitude;
    private double longitude;


    private String province;
    private String provinceLongCode;
    private String provinceCode;
    private String city;
    private String cityLongCode;
    private String cityCode;
    private String district;
    private String adCode;
    private String township;
    private String towncode;
    private String title;
    private String text;
    /**
     * The distance is kept as text; nothing here parses or formats it.
     */
    private String inDistance;

    public String getInDistance() {
        return inDistance;
    }

    public void setInDistance(String inDistance) {
        this.inDistance = inDistance;
    }

    /**
     * The four getters below cut the town code to 9, 6, 4 and 2 characters. For a town code
     * "110101001000" they give "110101001", "110101", "1101" and "11".
     */
    public String getGDShortStreetCode() {
        return getTowncodePrefix(9);
    }

    public String getGDShortAdCode() {
        return getTowncodePrefix(6);
    }

    public String getGDShortCityCode() {
        return getTowncodePrefix(4);
    }

    public String getGDShortProvinceCode() {
        return getTowncodePrefix(2);
    }

    /**
     * Returns an empty string, not null, when the town code is null, empty or shorter than num, so
     * callers can test the result with isEmpty. An 8-character code yields "" for num 9 but its
     * first 6 characters for num 6.
     */
    public final String getTowncodePrefix(int num) {
        String towncode = getTowncode();
        if(TextUtils.isEmpty(towncode) || towncode.length() < num) {
            return "";
        }
        return getTowncode().substring(0, num);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Longitude comes before latitude in the parameter list, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public AddressBean(double longitude, double latitude, String title, String text) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.text = text;
    }

    public AddressBean(){}

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setProvinceLongCode(String provinceLongCode) {
        this.provinceLongCode = provinceLongCode;
    }

    public String getProvinceLongCode() {
        return provinceLongCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Falls back to provinceLongCode when the short code is null or empty, and returns null if
     * neither is set. getProvinceLongCode still returns only the long field.
     */
    public String getProvinceCode() {
        if(TextUtils.isEmpty(provinceCode)) {
            return provinceLongCode;
        }
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    /**
     * Uses the same fallback as getProvinceCode: an empty cityCode yields cityLongCode.
     */
    public String getCityCode() {
        if(TextUtils.isEmpty(cityCode)) {
            return cityLongCode;
        }
        return cityCode;
    }

    public void setCityLongCode(String cityLongCode) {
        this.cityLongCode = cityLongCode;
    }

    public String getCityLongCode() {
        return cityLongCode;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    @Override
    public String toString() {
        // Prints the raw short-code fields rather than the fallback getters, and leaves out both
        // long codes.
        return "AddressBean{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", adCode='" + adCode + '\'' +
                ", township='" + township + '\'' +
                ", townCode='" + towncode + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", inDistance='" + inDistance + '\'' +
                '}';
    }
}
