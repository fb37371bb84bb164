/*
 * Holds one motion list per risk tier (free, low, medium, high) and turns all four together into a
 * single JSON object with one array per tier.
 */
package com.renrobex.base.auth.entity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RiskFixedMotionList {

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
    public RiskFixedMotionList(List<String> freeMotions, List<String> lowMotions, List<String> mediumMotions, List<String> highMotions) {
        this.freeMotions = freeMotions;
        this.lowMotions = lowMotions;
        this.mediumMotions = mediumMotions;
        this.highMotions = highMotions;
    }

    /**
     * 转换为JSON字符串，任一列表为空时返回空串
     */
    public String toJson() {
        // All four lists must be non-null and non-empty. If any single list is missing, the whole
        // result is the empty string. RiskMotionList, by contrast, skips only the missing key.
        if (freeMotions == null || freeMotions.isEmpty() || lowMotions == null || lowMotions.isEmpty() ||
                mediumMotions == null || mediumMotions.isEmpty() || highMotions == null || highMotions.isEmpty()) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("free", new JSONArray(freeMotions));
            json.put("low", new JSONArray(lowMotions));
            json.put("medium", new JSONArray(mediumMotions));
            json.put("high", new JSONArray(highMotions));
            // For example, free [a], low [b], medium [c] and high [d] yield an object with all
            // four keys, such as "free":["a"].
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a put throws. The exception is printed and the empty string is
        // returned.
        return "";
    }
}
