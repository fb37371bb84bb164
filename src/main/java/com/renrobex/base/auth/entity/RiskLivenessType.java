/*
 * Holds the liveness-detection algorithm name for each of the four risk tiers and turns them into
 * a JSON object of strings.
 */
package com.renrobex.base.auth.entity;

import org.json.JSONObject;

public class RiskLivenessType {

    public final String freeType;
    public final String lowType;
    public final String mediumType;
    public final String highType;

    /**
     * 初始化
     *
     * @param freeType   接口免认证活体检测算法
     * @param lowType    接口低风险活体检测算法
     * @param mediumType 中风险活体检测算法
     * @param highType   高风险活体检测算法
     */
    public RiskLivenessType(String freeType, String lowType, String mediumType, String highType) {
        this.freeType = freeType;
        this.lowType = lowType;
        this.mediumType = mediumType;
        this.highType = highType;
    }

    /**
     * 转换为JSON字符串
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // There is no null check here. org.json's put with a null value removes the key, so a
            // null type is simply absent from the output.
            json.put("free", freeType);
            json.put("low", lowType);
            json.put("medium", mediumType);
            json.put("high", highType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a put fails, the exception is printed and whatever was added before the failure is
        // still returned.
        return json.toString();
    }
}
