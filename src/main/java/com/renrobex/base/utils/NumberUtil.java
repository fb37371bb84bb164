/*
 * Advances or steps back a code by its trailing digit run. The input is first cut to length
 * characters, and a backward scan finds where the final digits start. The branch then depends on
 * whether there are no trailing digits, only digits, or a prefix followed by digits. Width is kept
 * with zero padding, and a result that would exceed length falls back to the truncated input.
 * Types other than INCREASE and DECREASE get an empty string, "9" or the truncated input.
 */
package com.renrobex.base.utils;

import android.text.TextUtils;

import com.renrobex.base.constant.Enums;

public class NumberUtil {

    /**
     * 按规则生成下一个或上一个号码
     * @param type 指定生成类型
     * @param length 最大字符长度
     * @param numberString 原始号码字符串
     * @return 生成后的号码
     */
    public static String getNextNumberByType(Enums.NumberType type, int length, String numberString) {
        // 手机后四位和单号后四位直接返回空字符串
        if (type == Enums.NumberType.LAST_FOUR_MOBILE || type == Enums.NumberType.LAST_FOUR_WAYBILLNO) {
            return "";
        }
        // 如果字符串为空，直接处理特殊情况
        if (TextUtils.isEmpty(numberString)) {
            // Every type except INCREASE lands on "9" here, including types with no numeric
            // handling.
            if (type == Enums.NumberType.INCREASE) {
                return "0"; // 字符串为空且是递增，返回 "0"
            } else {
                return "9"; // 字符串为空，递减返回 "9"
            }
        }
        // 提取前 length 个字符
        numberString = numberString.substring(0, Math.min(numberString.length(), length));
        char[] chars = numberString.toCharArray();
        // Otherwise it ends at the start of the trailing digit run, for example 2 for "AB123" and
        // 0 for "0042".
        int firstDigitIndex = -1;
        // 定义最小值
        int minValue = 0;
        // 使用StringBuilder来构建结果
        StringBuilder output = new StringBuilder();
        // firstDigitIndex 为 -1 表示字符串末尾没有数字
        // 从后向前遍历字符数组，寻找末尾连续数字的起始索引
        for (int i = chars.length - 1; i >= 0; i--) {
            if (Character.isDigit(chars[i])) {
                firstDigitIndex = i;
            } else {
                break; // 遇到第一个非数字字符时停止搜索
            }
        }
        // 根据 NumberType 进行不同的递增或递减操作
        switch (type) {
            // Only INCREASE and DECREASE are handled; other types skip the switch and return the
            // truncated string, as does an increase whose result outgrows length.
            case INCREASE:
            case DECREASE:
                // 根据末尾数字是否存在进行不同的处理
                if (firstDigitIndex == -1) {
                    // 末尾没有数字的情况
                    if (numberString.length() >= length) {
                        return numberString; // 字符串长度达到最大，不再修改，返回原字符串
                    }
                    output.append(numberString); // 末尾没有数字，直接追加
                    // "AB" with length 4 becomes "AB1" when increasing or "AB9" when decreasing.
                    if (type == Enums.NumberType.INCREASE) {
                        output.append('1');
                    } else {
                        output.append('9');
                    }
                    return output.toString();
                } else if (firstDigitIndex == 0) {
                    // 全是数字的情况
                    int numLength = numberString.length();
                    // A digit run above Integer.MAX_VALUE makes parseInt throw
                    // NumberFormatException.
                    int number = Integer.parseInt(numberString);
                    if (type == Enums.NumberType.INCREASE) {
                        // Pads to the original width: "099" becomes "100", while "999" becomes
                        // "1000", which with length 3 fails the check below, so "999" is returned.
                        output.append(String.format("%0" + numLength + "d", number + 1));
                        if (output.toString().length() <= length) {
                            return output.toString();
                        }
                    } else {
                        // Decrementing 0 does not wrap; a '9' is appended instead, so "00" becomes
                        // "009" when length allows.
                        if (number == minValue) {
                            if (numberString.length() >= length) {
                                return numberString; // 字符串长度达到最大，不再修改，返回原字符串
                            }
                            return output.append(numberString).append('9').toString();
                        } else {
                            // "010" becomes "009", keeping the width.
                            return output.append(String.format("%0" + numLength + "d", number - 1)).toString();
                        }
                    }
                } else {
                    // 非数字前缀加末尾数字的情况
                    int numLength = numberString.length() - firstDigitIndex;
                    // Only the trailing run is parsed and padded back to its own width; the
                    // non-digit key is copied as is.
                    int numberPart = Integer.parseInt(numberString.substring(firstDigitIndex));
                    if (type == Enums.NumberType.INCREASE) {
                        String key = numberString.substring(0, firstDigitIndex);
                        // "A09" becomes "A10"; "A99" becomes "A100", which with length 3 is
                        // rejected, so "A99" is returned.
                        output.append(String.format("%s%0" + numLength + "d", key, numberPart + 1));
                        if (output.toString().length() <= length) {
                            return output.toString();
                        }
                    } else {
                        String key = numberString.substring(0, firstDigitIndex);
                        // A prefixed zero such as "A0" becomes "A09", again by appending rather
                        // than wrapping.
                        if (numberPart == minValue) {
                            if (numberString.length() >= length) {
                                return numberString; // 字符串长度达到最大，不再修改，返回原字符串
                            }
                            return output.append(numberString).append('9').toString();
                        } else {
                            // "A10" becomes "A09".
                            return output.append(String.format("%s%0" + numLength + "d", key, numberPart - 1)).toString();
                        }
                    }
                }
        }
        // 如果没有满足条件的情况，返回原始字符串
        return numberString;
    }
}
