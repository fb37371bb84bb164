/*
 * Checks whether two string-keyed maps differ, returning true when they differ and false when they
 * hold the same keys with equal values.
 */
package com.pelvaren.common.filter.utils;

import java.util.HashMap;
import java.util.Map;

public class FilterUtils {

    /**
     * 检查数据是否完全相等
     * @param sourceMap 数据源
     * @param descMap 目标数据源
     * @return true 不相等 false 完全相等
     */
    public static boolean mapsDiffer(Map<String, Object> sourceMap, Map<String, Object> descMap) {
        if (sourceMap == null && descMap == null) {
            return false;
        }

        // A null map against any non-null map, even an empty one, counts as different.
        if (sourceMap == null || descMap == null) {
            return true;
        }

        if (sourceMap.isEmpty() && descMap.isEmpty()) {
            return false;
        }

        if (sourceMap.isEmpty() || descMap.isEmpty()) {
            return true;
        }

        // Maps of different sizes cannot match, so the per-key loop runs only for equal sizes.
        if (sourceMap.size() != descMap.size()) {
            return true;
        }

        // The copy is taken so removals leave descMap untouched; any key still left after the loop
        // is one that sourceMap lacks.
        Map<String, Object> tempMap = new HashMap<>(descMap);

        boolean difference = false;

        for (String key : sourceMap.keySet()) {
            Object sourceValue = sourceMap.get(key);
            Object desMapValue = tempMap.remove(key);

            // A key absent from descMap also reads as null here, so a null source value matches
            // it; the leftover check at the end catches that case, e.g. {a=null} against {b=1}
            // leaves b behind and returns true.
            if (sourceValue == null && desMapValue == null) {
                continue;
            }

            if (sourceValue == null || desMapValue == null) {
                difference = true;
                break;
            }

            // Values are compared with equals, so a value that does not override it matches only
            // when it is the same object.
            if (!sourceValue.equals(desMapValue)) {
                difference = true;
                break;
            }
        }

        // Example: {a=1,b=2} against {b=2,a=1} empties tempMap with no mismatch, so this returns
        // false.
        return difference || !tempMap.isEmpty();
    }
}
