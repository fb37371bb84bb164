/*
 * Holds a motion list for each risk tier and writes whichever lists are non-empty into a JSON
 * object of arrays.
 */
package com.renrobex.base.auth.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskMotionList {
    /**
     * 全部等级
     */
    public static final String ALL_LEVELS = "0,1,2,3";
    public final List<String> freeMotions;
    public final List<String> lowMotions;
    public final List<String> mediumMotions;
    public final List<String> highMotions;

    /**
     * 初始化
     *
     * @param freeMotions   接口免认证的动作列表
     * @param lowMotions    接口低风险动作列表
     * @param mediumMotions 中风险动作列表
     * @param highMotions   高风险动作列表
     */
    public RiskMotionList(List<String> freeMotions, List<String> lowMotions, List<String> mediumMotions, List<String> highMotions) {
        this.freeMotions = freeMotions;
        this.lowMotions = lowMotions;
        this.mediumMotions = mediumMotions;
        this.highMotions = highMotions;
    }

    /**
     * 转换为JSON字符串，只写入非空的列表
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // Each tier is written independently, so a null or empty list drops only its own key.
            // With only low = [x] the result is {"low":["x"]}. With all lists empty the result is
            // {}, not the empty string that RiskFixedMotionList returns.
            if (freeMotions != null && !freeMotions.isEmpty()) {
                json.put("free", new JSONArray(freeMotions));
            }
            if (lowMotions != null && !lowMotions.isEmpty()) {
                json.put("low", new JSONArray(lowMotions));
            }
            if (mediumMotions != null && !mediumMotions.isEmpty()) {
                json.put("medium", new JSONArray(mediumMotions));
            }
            if (highMotions != null && !highMotions.isEmpty()) {
                json.put("high", new JSONArray(highMotions));
            }
        } catch (Exception e) {
            // If an exception occurs, it is printed and the keys already added are kept in the
            // returned string.
            e.printStackTrace();
        }
        return json.toString();
    }
}
