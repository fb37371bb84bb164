/*
 * Holds mutable theme settings for the SybeRo screen, the guide and OCR pages and the H5 pages,
 * implementing ThemeConfig with public fields behind setter and getter pairs. Setters store values
 * as given, except the protocol setters, which turn null strings into empty ones, and
 * setShowProvider, which maps an int to a boolean. Defaults apply until a setter runs, and because
 * the fields are public they can also be written directly.
 */
package com.bytedance.labcv.bytedcertsdk.config;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

public class ThemeConfigAdapter implements ThemeConfig {
    public int mBeautyIntensity = 0;
    public boolean mIsUseGuidePage = false;
    /**
     * Stays null until setH5PageStyle runs; the caller's map reference itself is stored, so later
     * changes to that map show through h5PageStyle().
     */
    public Map<String, String> mH5map = null;
    /**
     * Colors are ARGB ints whose top byte 0xFF makes them fully opaque.
     */
    public int mSybeRoProgressColor = 0xFF387BFF;
    public int mSybeRoProgressBgColor = 0xFFF1F3F5;
    /**
     * Width, gap and text size start at -1 and keep that value until their setters are called.
     */
    public float mSybeRoProgressWidth = -1;
    public float mSybeRoProgressGap = -1;
    public int mSybeRoScreenBgColor = 0xFFFFFFFF;
    public int mSybeRoTextColor = 0xFF000000;
    public float mSybeRoTextSize = -1;
    public Drawable mSybeRoBackImage = null;
    /**
     * Boxed Booleans, but the nav setters take a primitive boolean, so these never become null
     * through them.
     */
    public Boolean mGuidePageNav = false;
    public String mGuidePageNavTitle = "";
    public String mOcrPageTitle = "", mOcrPageLinker = "";
    public Boolean mOcrPageNav = false;
    public String mOcrPageNavTitle = "";
    public String mGuidePageTitle = "", mGuidePageLinker = "";
    /**
     * Default H5 theme color as a CSS rgba string; setH5PageColor stores any string unchanged,
     * null included.
     */
    public String mH5ThemeColor = "rgba(136, 91, 210, 1)";

    @Override
    public Drawable sybeRoBackImage() {
        return mSybeRoBackImage;
    }

    @Override
    public int sybeRoProgressBgColor() {
        return mSybeRoProgressBgColor;
    }

    @Override
    public int sybeRoProgressColor() {
        return mSybeRoProgressColor;
    }

    @Override
    public float sybeRoProgressGap() {
        return mSybeRoProgressGap;
    }

    @Override
    public float sybeRoProgressWidth() {
        return mSybeRoProgressWidth;
    }

    @Override
    public int sybeRoScreenBgColor() {
        return mSybeRoScreenBgColor;
    }

    @Override
    public int sybeRoTextColor() {
        return mSybeRoTextColor;
    }

    @Override
    public float sybeRoTextSize() {
        return mSybeRoTextSize;
    }

    @Override
    public int getBeautyIntensity() {
        return mBeautyIntensity;
    }


    /**
     * Boxes the primitive field, so the returned Boolean is never null.
     */
    public Boolean isUseGuidePage() {
        return mIsUseGuidePage;
    }

    @Override
    public void setBeautyIntensity(int beautyIntensity) {
        this.mBeautyIntensity = beautyIntensity;
    }


    /**
     * The argument must not be null: assigning it to the primitive field unboxes it, and a null
     * would throw NullPointerException.
     */
    @Override
    public void setUseGuidePage(Boolean is) {
        this.mIsUseGuidePage = is;
    }

    @Override
    public void setH5PageStyle(Map<String, String> H5ParameterMap) {
        mH5map = H5ParameterMap;
    }

    @Override
    public void setSybeRoProgressColor(int color) {
        mSybeRoProgressColor = color;
    }

    @Override
    public void setSybeRoProgressBgColor(int color) {
        mSybeRoProgressBgColor = color;
    }

    @Override
    public void setSybeRoProgressWidth(float width) {
        mSybeRoProgressWidth = width;
    }

    @Override
    public void setSybeRoProgressGap(float gap) {
        mSybeRoProgressGap = gap;
    }

    @Override
    public void setSybeRoScreenBgColor(int color) {
        mSybeRoScreenBgColor = color;
    }

    @Override
    public void setSybeRoTextColor(int color) {
        mSybeRoTextColor = color;
    }

    @Override
    public void setSybeRoTextSize(float size) {
        mSybeRoTextSize = size;
    }

    @Override
    public void setSybeRoBackImage(Drawable drawable) {
        mSybeRoBackImage = drawable;
    }

    @Override
    public void setGuidePageProtocol(String title, String linkerLabel) {
        // A null title or label is stored as an empty string, so these fields never hold null
        // after this call.
        mGuidePageTitle = title != null ? title : "";
        mGuidePageLinker = linkerLabel != null ? linkerLabel : "";
    }

    @Override
    public void setGuidePageProtocolNav(boolean nav, String navTitle) {
        mGuidePageNav = nav;
        mGuidePageNavTitle = navTitle != null ? navTitle : "";
    }

    @Override
    public void setOcrPageProtocol(String title, String linkerLabel) {
        mOcrPageTitle = title != null ? title : "";
        mOcrPageLinker = linkerLabel != null ? linkerLabel : "";
    }

    @Override
    public void setOcrPageProtocolNav(boolean nav, String navTitle) {
        mOcrPageNav = nav;
        mOcrPageNavTitle = navTitle != null ? navTitle : "";
    }

    @Override
    public void setH5PageColor(String color) {
        mH5ThemeColor = color;
    }

    public Map<String, String> h5PageStyle() {
        return mH5map;
    }

    public String getmH5ThemeColor() {
        return mH5ThemeColor;
    }

    /**
     * Stored as given with no range check; 0 until setOCRType runs.
     */
    public int OCRType = 0;

    @Override
    public void setOCRType(int Type) {
        this.OCRType = Type;
    }

    public int getOCRType() {
        return OCRType;
    }


    public boolean showProvider = false;

    @Override
    public void setShowProvider(int showProvider) {
        // Any nonzero value turns the flag on: 0 gives false, while 1 or -5 give true.
        this.showProvider = showProvider == 0 ? false : true;
    }

    public boolean isShowProvider() {
        return showProvider;
    }

    /**
     * Null until setProtocolList runs; the list reference is kept as passed, not copied.
     */
    public List<Map<String, String>> protocolList = null;

    @Override
    public void setProtocolList(List<Map<String, String>> protocolList) {
        this.protocolList = protocolList;
    }

    public List<Map<String, String>> getProtocolList() {
        return protocolList;
    }
}
