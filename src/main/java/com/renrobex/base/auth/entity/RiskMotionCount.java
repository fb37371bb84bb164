/*
 * Holds the minimum number of motions required for each risk tier, with default values, and writes
 * only the positive counts to JSON.
 */
package com.renrobex.base.auth.entity;

import org.json.JSONObject;

public class RiskMotionCount {
    /**
     * 接口免认证最小的动作数量
     */
    public static final String DEFAULT_FREE_LEVEL = "2";
    /**
     * 接口低风险最小的动作数量
     */
    public static final String DEFAULT_LOW_LEVEL = "2";
    /**
     * 中风险最小的动作数量
     */
    public static final String DEFAULT_MEDIUM_LEVEL = "3";
    /**
     * 高风险最小的动作数量
     */
    public static final String DEFAULT_HIGH_LEVEL = "4";
    public final int freeCount;
    public final int lowCount;
    public final int mediumCount;
    public final int highCount;

    /**
     * 初始化
     *
     * @param freeCount   接口免认证最小的动作数量
     * @param lowCount    接口低风险最小的动作数量
     * @param mediumCount 中风险最小的动作数量
     * @param highCount   高风险最小的动作数量
     */
    public RiskMotionCount(int freeCount, int lowCount, int mediumCount, int highCount) {
        this.freeCount = freeCount;
        this.lowCount = lowCount;
        this.mediumCount = mediumCount;
        this.highCount = highCount;
    }

    /**
     * 转换为JSON字符串，数量大于0时才写入对应字段
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // Each tier is checked on its own, and zero or negative counts leave out their key.
            // For example, counts 2, 0, 3, 4 give {"free":2,"medium":3,"high":4}, and all zeros
            // give {}.
            if (freeCount > 0) {
                json.put("free", freeCount);
            }
            if (lowCount > 0) {
                json.put("low", lowCount);
            }
            if (mediumCount > 0) {
                json.put("medium", mediumCount);
            }
            if (highCount > 0) {
                json.put("high", highCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike RiskFixedMotionList, this never returns the empty string. At minimum it returns
        // "{}".
        return json.toString();
    }
}
