/*
 * Small static helpers. buildTrackingStatus maps a collection type and status to display text,
 * choosing one of three text variants through pickByCollectionType. formatMinutesSeconds renders a
 * seconds count as mm:ss, and removeMatching deletes the list items a callback selects. Function3
 * and IteratorListener are the callback shapes these helpers take.
 */
package com.renrobex.base.utils;

import android.annotation.SuppressLint;

import com.renrobex.base.constant.Enums;

import java.util.Iterator;
import java.util.List;

public class CollectionUtils {
    /**
     * 构造物流轨迹状态文本
     * 此方法根据收款类型、收款状态、isSmzt、是否延迟收款、延迟时间、是否退件来构造显示物流轨迹的状态文本。
     *
     * @param collType      收款类型
     * @param collStatus    收款状态
     * @param isSmzt        决定选用哪一组文本（2/3，其余取默认）
     * @param delayColl     是否延时 （1为延时）
     * @param delayTime     延迟时间
     * @param is_return     是否退件
     * @return 状态String
     */
    public static String buildTrackingStatus(Enums.CollType collType, Enums.CollStatus collStatus,
                                          int isSmzt, int delayColl, int delayTime,
                                          boolean is_return) {
        // 定义Lambda接口用于简化重复的条件判断逻辑
        Function3<String, String, String, String> getResultByType = (defaultStatus, twoResult, threeResult) ->
                pickByCollectionType(isSmzt, defaultStatus, twoResult, threeResult);

        // Stays "" when collType or collStatus is null or the type has no case, so callers get an
        // empty string, never null.
        String machineStatus = ""; // 中间结果：状态文本

        // 构建状态字符串的逻辑
        if (collType != null) { // 判断收款类型是否存在
            // Type is checked first, then status, so the same status reads differently per type;
            // for example, PENDING_UPLOAD under USER_SIGNATURE gives the signing-in-progress text
            // by default.
            switch (collType) { // 根据收款类型分支
                case REGULAR_COLLECTION: // 常规代收
                    if (collStatus != null) {
                        switch (collStatus) {
                            case PENDING_UPLOAD: // 收款中
                                // Each call supplies the default, isSmzt 2 and isSmzt 3 texts in
                                // that order; where a variant is "", that mode shows nothing.
                                machineStatus = getResultByType.apply(
                                        "物流轨迹上传中",
                                        "",
                                        "派送轨迹成功，物流轨迹上传中"
                                );
                                // The delay text replaces any variant, even the "" for isSmzt 2:
                                // delayColl 1 with delayTime 5 gives a five-minute delay message,
                                // while delayTime 1 keeps the normal text.
                                if (delayColl == 1 && delayTime > 1) {
                                    machineStatus = "物流轨迹延迟" + delayTime + "分钟后上传";
                                }
                                break;
                            case SUCCESS: // 收款成功
                                // For a regular collection, isSmzt 3 reports delivery plus
                                // collection success, while isSmzt 2 shows nothing.
                                machineStatus = getResultByType.apply(
                                        "物流轨迹上传成功",
                                        "",
                                        "派送轨迹成功，代收成功"
                                );
                                break;
                            // default covers every status other than PENDING_UPLOAD and SUCCESS,
                            // not only a failure value.
                            default: // 收款失败
                                machineStatus = getResultByType.apply(
                                        "物流轨迹上传失败",
                                        "",
                                        "派送轨迹成功，代收失败"
                                );
                                break;
                        }
                    }
                    break;

                case USER_SIGNATURE: // 运单签收
                    if (collStatus != null) {
                        switch (collStatus) {
                            case PENDING_UPLOAD: // 签收中
                                machineStatus = getResultByType.apply(
                                        "签收中",
                                        "",
                                        "派送轨迹成功，代收成功"
                                );
                                break;
                            case SUCCESS: // 签收成功
                                // is_return changes the text only in the SUCCESS branches of
                                // USER_SIGNATURE and DOORSTEP_SIGNATURE.
                                machineStatus = getResultByType.apply(
                                        is_return ? "退件签收成功" : "签收成功",
                                        "",
                                        is_return ? "派送轨迹成功，上门退件签收成功" : "派送轨迹成功，上门签收成功"
                                );
                                break;
                            default: // 签收失败
                                machineStatus = getResultByType.apply(
                                        "签收失败",
                                        "",
                                        "派送轨迹成功，上门签收成功"
                                );
                                break;
                        }
                    }
                    break;

                case DOORSTEP_COLLECTION: // 上门代收
                    if (collStatus != null) {
                        switch (collStatus) {
                            case PENDING_UPLOAD: // 物流轨迹上传中
                                // For doorstep collection the isSmzt 2 text is filled and isSmzt 3
                                // gives "", the reverse of regular collection.
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹上传中",
                                        "代收成功，派送轨迹上传中",
                                        ""
                                );
                                break;
                            case SUCCESS: // 物流轨迹上传成功
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹成功",
                                        "代收成功，派送轨迹成功",
                                        ""
                                );
                                break;
                            default: // 物流轨迹上传失败
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹失败",
                                        "代收成功，派送轨迹失败",
                                        ""
                                );
                                break;
                        }
                    }
                    break;

                case DOORSTEP_DELIVERY_IN_PROGRESS: // 上门派送（物流中）
                    if (collStatus != null) {
                        switch (collStatus) {
                            case PENDING_UPLOAD: // 物流轨迹上传中
                                // Delivery in progress has no mode-specific text, so isSmzt 2 or 3
                                // always yields "".
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹上传中",
                                        "",
                                        ""
                                );
                                break;
                            case SUCCESS: // 物流轨迹上传成功
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹成功",
                                        "",
                                        ""
                                );
                                break;
                            default: // 物流轨迹上传失败
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹失败",
                                        "",
                                        ""
                                );
                                break;
                        }
                    }
                    break;

                case DOORSTEP_SIGNATURE: // 上门签收
                    if (collStatus != null) {
                        switch (collStatus) {
                            case PENDING_UPLOAD: // 物流轨迹上传中
                                machineStatus = getResultByType.apply(
                                        "派送物流轨迹成功",
                                        "代收成功，派送轨迹成功",
                                        ""
                                );
                                break;
                            case SUCCESS: // 物流轨迹上传成功
                                // Here is_return varies both the default text and the isSmzt 2
                                // text.
                                machineStatus = getResultByType.apply(
                                        is_return ? "上门退件签收物流轨迹成功" : "上门签收物流轨迹成功",
                                        is_return ? "代收成功，上门退件签收成功" : "代收成功，上门签收成功",
                                        ""
                                );
                                break;
                            default: // 物流轨迹上传失败
                                machineStatus = getResultByType.apply(
                                        "上门签收物流轨迹失败",
                                        "代收成功，上门签收失败",
                                        ""
                                );
                                break;
                        }
                    }
                    break;
                // Any other collection type leaves the initial empty text.
                default:
                    // 默认情况无需操作，所有变量保持初始值
                    break;
            }
        }

        // 返回状态文本
        return machineStatus;
    }

    /**
     * 根据类型提取对应的处理结果
     */
    public static String pickByCollectionType(int isSmzt, String defaultResult, String twoResult, String threeResult) {
        // 3 is checked before 2, and every other value, such as 0, 1 or a negative number, selects
        // defaultResult.
        if (isSmzt == 3) {
            return threeResult;
        }
        if (isSmzt == 2) {
            return twoResult;
        }
        return defaultResult;
    }

    /**
     * 格式化分钟秒数使其保留两位
     * */
    @SuppressLint("DefaultLocale")
    public static String formatMinutesSeconds(int remaining) {
        // remaining is in seconds, and % 60 discards whole hours: 3725 (1 h 2 min 5 s) gives
        // "02:05", and 59 gives "00:59".
        int minutes = remaining / 60 % 60;
        int seconds = remaining % 60;
        // Formats with the default locale, as the annotation acknowledges; a negative input keeps
        // its sign, so -5 gives "00:-5".
        return String.format("%02d:%02d", minutes, seconds);
    }

    // 定义函数式接口
    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        /**
         * Three-argument function shape, used in buildTrackingStatus to bind isSmzt once for every
         * pickByCollectionType call.
         */
        R apply(T1 t1, T2 t2, T3 t3);
    }

    /**
     * 删除列表中满足条件的元素
     */
    public static <T> void removeMatching(List<T> list, IteratorListener<T> listener) {
        // Removing through the iterator avoids ConcurrentModificationException; a list without
        // remove support, such as Arrays.asList, throws UnsupportedOperationException on the first
        // match.
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            // next() is called once per pass, so each element is tested exactly once, in list
            // order, before it may be removed.
            if (listener.shouldRemove(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public interface IteratorListener<T> {
        /**
         * Return true to drop the item.
         */
        boolean shouldRemove(T item);
    }

}
