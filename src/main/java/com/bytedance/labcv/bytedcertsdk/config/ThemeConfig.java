package com.bytedance.labcv.bytedcertsdk.config;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

/**
 * 活体/证件识别页面的主题配置，默认实现为 ThemeConfigAdapter
 */
public interface ThemeConfig {
    ThemeConfig THEME_CONFIG = new ThemeConfigAdapter();

    Drawable sybeRoBackImage();

    int sybeRoProgressBgColor();

    int sybeRoProgressColor();

    float sybeRoProgressGap();

    float sybeRoProgressWidth();

    int sybeRoScreenBgColor();

    int sybeRoTextColor();

    float sybeRoTextSize();

    int getBeautyIntensity();

    void setBeautyIntensity(int beautyIntensity);

    void setUseGuidePage(Boolean is);

    void setH5PageStyle(Map<String, String> H5ParameterMap);

    void setSybeRoProgressColor(int color);

    void setSybeRoProgressBgColor(int color);

    void setSybeRoProgressWidth(float width);

    void setSybeRoProgressGap(float gap);

    void setSybeRoScreenBgColor(int color);

    void setSybeRoTextColor(int color);

    void setSybeRoTextSize(float size);

    void setSybeRoBackImage(Drawable drawable);

    void setGuidePageProtocol(String title, String linkerLabel);

    void setGuidePageProtocolNav(boolean nav, String navTitle);

    void setOcrPageProtocol(String title, String linkerLabel);

    void setOcrPageProtocolNav(boolean nav, String navTitle);

    void setH5PageColor(String color);

    void setOCRType(int Type);

    void setShowProvider(int showProvider);

    void setProtocolList(List<Map<String, String>> protocolList);
}
