/*
 * Builds the next label for a numbering rule. nextNumber and previousNumber map each AllNumberType
 * to a helper. The helpers share one path: incrementWithPrefix strips an optional two-character
 * date or one-character weekday prefix and its separator, then incrementNumber splits off the
 * trailing digit run via trailingDigitsIndex, bumps it and re-pads it through formatNumber within
 * a length cap. Other types take the last four characters of a supplied string or yield an empty
 * string. The separator is read from StorageUtils and the prefixes from DateCompatUtils on each
 * call, so results depend on stored settings and the current day.
 */
package com.renrobex.base.utils;

import androidx.annotation.Nullable;

/**
 * 单号号码工具类，负责按规则生成下一个号码。
 */
public final class NumberGenerator {
    public NumberGenerator() {
        // Any call throws, so the class can only be used through its static methods.
        throw new UnsupportedOperationException("Utility class should not be instantiated");
    }

    /**
     * 根据类型和当前号码，生成下一个号码（日期、星期类型带前缀）。
     * @param type 生成规则类型，不能为 null
     * @param current 当前号码，可为 null
     * @param mobile 附加数据，仅单号后四位相关类型使用
     * @return 下一个号码字符串
     */
    public static String nextNumber(AllNumberType type, @Nullable String current, @Nullable String mobile) {
        // The number part is capped at 7 characters for the plain counter, 4 after a date prefix
        // and 5 after a weekday prefix; true asks for the prefix to be kept in the result.
        switch (type) {
            case INCREASE:
                return NumberGenerator.incrementNumber(current, 7, true);
            case INCREASE_DATE:
                return NumberGenerator.incrementDate(current, 4, true);
            case INCREASE_WEEK:
                return NumberGenerator.incrementWeek(current, 5, true);
            case INCREASE_WEEK_NEXT_INIT:
                return NumberGenerator.incrementWeekFromOne(current, 5, true);
            case INCREASE_DATE_NEXT_INIT:
                return NumberGenerator.incrementDateFromOne(current, 4, true);
            case LAST_FOUR_MOBILE:
            case LAST_FOUR_MOBILE_DATE:
            case LAST_FOUR_MOBILE_WEEK:
            // These types produce no number here, so callers get an empty string.
            case FILL:
                return "";
            // Here mobile holds the source string, and the mode argument 0, 1 or 2 picks no
            // prefix, the day of month or the weekday.
            case LAST_FOUR_WAYBILLNO:
                return lastFourDigits(mobile, 0, null, true);
            case LAST_FOUR_WAYBILLNO_DATE:
                return lastFourDigits(mobile, 1, getSeparator(), true);
            case LAST_FOUR_WAYBILLNO_WEEK:
                return lastFourDigits(mobile, 2, getSeparator(), true);
            // FIXED, and any other type, hands back current unchanged, including null.
            default:
                return current;
        }
    }

    /**
     * 根据类型和当前号码，生成不带日期或星期前缀的下一个号码。
     * @param type 生成规则类型，不能为 null
     * @param current 当前号码，可为 null
     * @param mobile 附加数据，仅单号后四位相关类型使用
     * @return 不带前缀的号码字符串
     */
    public static String previousNumber(AllNumberType type, @Nullable String current, @Nullable String mobile) {
        // Same dispatch as nextNumber, but each date and weekday branch passes false, so the
        // counter is still advanced and only the bare number is returned; INCREASE behaves exactly
        // as in nextNumber.
        switch (type) {
            case INCREASE:
                return NumberGenerator.incrementNumber(current, 7, true);
            case INCREASE_DATE:
                return NumberGenerator.incrementDate(current, 4, false);
            case INCREASE_WEEK:
                return NumberGenerator.incrementWeek(current, 5, false);
            case INCREASE_WEEK_NEXT_INIT:
                return NumberGenerator.incrementWeekFromOne(current, 5, false);
            case INCREASE_DATE_NEXT_INIT:
                return NumberGenerator.incrementDateFromOne(current, 4, false);
            case LAST_FOUR_MOBILE:
            case LAST_FOUR_MOBILE_DATE:
            case LAST_FOUR_MOBILE_WEEK:
            case FILL:
                return "";
            case LAST_FOUR_WAYBILLNO:
                return lastFourDigits(mobile, 0, null, false);
            case LAST_FOUR_WAYBILLNO_DATE:
                return lastFourDigits(mobile, 1, getSeparator(), false);
            case LAST_FOUR_WAYBILLNO_WEEK:
                return lastFourDigits(mobile, 2, getSeparator(), false);
            default:
                return current;
        }
    }

    /**
     * 获取字符串后四位，mode 决定前缀：0=无，1=日期，2=星期
     *
     * @param mobile          源字符串（如单号）
     * @param mode            前缀模式：0=无，1=日期，2=星期
     * @param separator       日期或星期与后四位之间的分隔符
     * @param includePrefix   是否包含 mode 前缀
     * @return 按要求拼接的结果字符串
     */
    public static String lastFourDigits(@Nullable String mobile, int mode, @Nullable String separator, boolean includePrefix) {
        // Strings shorter than four characters yield an empty result even when a prefix is asked
        // for.
        if (mobile == null || mobile.length() < 4) {
            return "";
        }
        // For "13812345678" this takes "5678"; with mode 1 and separator "-" the result is the
        // day-of-month text followed by "-5678".
        String lastFour = mobile.substring(mobile.length() - 4);
        if (!includePrefix) {
            return lastFour;
        }
        switch (mode) {
            case 1: // 日期模式
                return DateCompatUtils.getDayOfMonthText() + separator + lastFour;
            case 2: // 星期模式
                return DateCompatUtils.getDayOfWeekText() + separator + lastFour;
            default:
                return lastFour;
        }
    }

    /**
     * 通用数字获取类型
     */
    public enum AllNumberType {
        /**
         * The numeric codes skip 4; getValue exposes the code and getName the display label.
         */
        INCREASE(1, "次日递增"),
        INCREASE_DATE(2, "日期+次日递增"),
        INCREASE_WEEK(3, "星期+次日递增"),
        INCREASE_DATE_NEXT_INIT(5, "日期+次日从1"),
        INCREASE_WEEK_NEXT_INIT(6, "星期+次日从1"),
        LAST_FOUR_MOBILE(7, "手机后四位"),
        LAST_FOUR_MOBILE_DATE(8, "日期+手机后四位"),
        LAST_FOUR_MOBILE_WEEK(9, "星期+手机后四位"),
        LAST_FOUR_WAYBILLNO(10, "单号后四位"),
        LAST_FOUR_WAYBILLNO_DATE(11, "日期+单号后四位"),
        LAST_FOUR_WAYBILLNO_WEEK(12, "星期+单号后四位"),
        FILL(13, "填充模式"),
        FIXED(14, "固定笼箱");
        private final int value;
        private final String name;

        AllNumberType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() { return name; }
        public int getValue() { return value; }
    }

    /**
     * 寻找字符串末尾连续数字的起始索引。
     * @param value 待检测的字符串，可能为 {@code null}
     * @return 末尾数字开始的索引，如果不存在则返回 -1
     */
    public static int trailingDigitsIndex(String value) {
        if (value == null || value.isEmpty()) {
            return -1;
        }
        // Walks back over digits: for "AB123" it stops at 1 and returns 2, for "123" it reaches -1
        // and returns 0, and for "ABC" nothing is skipped, so -1 is returned.
        int index = value.length() - 1;
        while (index >= 0 && Character.isDigit(value.charAt(index))) {
            index--;
        }
        return index == value.length() - 1 ? -1 : index + 1;
    }

    /**
     * 根据前缀、数值与期望长度生成格式化后的号码。
     */
    public static String formatNumber(String prefix, int number, int targetLength) {
        String numberText = String.valueOf(number);
        // Only left-pads: formatNumber("A", 7, 3) gives "A007", while a number longer than
        // targetLength is kept whole.
        int zeros = Math.max(0, targetLength - numberText.length());
        StringBuilder builder = new StringBuilder();
        if (prefix != null && !prefix.isEmpty()) {
            builder.append(prefix);
        }
        for (int i = 0; i < zeros; i++) {
            builder.append('0');
        }
        builder.append(numberText);
        return builder.toString();
    }

    /**
     * 数字递增或递减，结果超过最大长度时返回截取后的原号码。
     * @param numberNo 当前编号
     * @param maxLength 最大长度
     * @param increase {@code true} 递增，{@code false} 递减
     * @return 新的编号
     */
    public static String incrementNumber(String numberNo, int maxLength, boolean increase) {
        if (numberNo == null || numberNo.isEmpty()) {
            // An empty start yields "1" when counting up and "9" when counting down.
            return increase ? "1" : "9";
        }
        // Characters beyond maxLength are dropped before parsing, which keeps the digit run within
        // Integer.parseInt's range for the caps of 4, 5 and 7 used here.
        String source = numberNo.substring(0, Math.min(numberNo.length(), maxLength));
        int splitIndex = trailingDigitsIndex(source);
        String prefix;
        String digits;
        if (splitIndex == -1) {
            prefix = source;
            // With no trailing digits, the whole source is kept as the prefix and the count
            // starts from 0.
            digits = "";
        } else {
            prefix = source.substring(0, splitIndex);
            digits = source.substring(splitIndex);
        }
        int originalLength = digits.length();
        int currentValue = originalLength > 0 ? Integer.parseInt(digits) : 0;
        int nextValue;
        if (increase) {
            nextValue = currentValue + 1;
        } else {
            // Counting down stops at 0 rather than going negative.
            nextValue = Math.max(0, currentValue - 1);
        }
        // If the bumped value needs more room than the prefix leaves, the truncated source comes
        // back unchanged: with maxLength 4, "A999" would become "A1000", five characters, so
        // "A999" is returned, while "A09" becomes "A10".
        int targetLength = Math.max(originalLength, String.valueOf(nextValue).length());
        if (prefix.length() + targetLength > maxLength) {
            return source;
        }
        // Padding to the original width keeps leading zeros, so "0007" becomes "0008"; a source
        // with no digits gets a single digit appended, so "AB" becomes "AB1".
        return formatNumber(prefix, nextValue, originalLength > 0 ? originalLength : 1);
    }

    /**
     * 按日期或星期生成基础号码，必要时重置起始值。
     */
    public static String incrementWithPrefix(String current, boolean isDate, boolean resetWhenNeeded, String separator, int maxLength, boolean returnFull) {
        String prefix;
        int numberStart;
        if (returnFull) {
            // Today's prefix is recomputed on each call and compared with the one stored at the
            // start of current.
            String todayPrefix = isDate ? DateCompatUtils.getDayOfMonthText() : DateCompatUtils.getDayOfWeekText();
            if (current == null || current.isEmpty()) {
                return todayPrefix + separator + "1";
            }
            if (isDate) {
                // A date prefix is taken as the first two characters and a weekday prefix as the
                // first one; a current no longer than its prefix holds no number, so it restarts
                // at 1.
                if (current.length() > 2) {
                    prefix = current.substring(0, 2);
                    numberStart = 2;
                } else {
                    prefix = null;
                    numberStart = -1;
                }
            } else if (current.length() > 1) {
                prefix = current.substring(0, 1);
                numberStart = 1;
            } else {
                prefix = null;
                numberStart = -1;
            }
            // Reset variants restart at 1 once the stored prefix differs from today's; the others
            // keep counting from the stored number but relabel it with today's prefix.
            if (prefix == null || resetWhenNeeded && !prefix.equals(todayPrefix)) {
                return todayPrefix + separator + "1";
            }
            // 始终使用当天的日期或星期作为前缀
            prefix = todayPrefix;
        } else {
            // Without a prefix, current is treated as a bare number and incremented whole.
            prefix = null;
            numberStart = 0;
            if (current == null || current.isEmpty()) {
                return "1";
            }
        }
        String candidate;
        // Skips the '-' that getSeparator adds in model 1: if today's text is "15" and current is
        // "15-0007", the candidate is "0007" and, with separator "-", the result is "15-0008".
        if (numberStart > 0 && current.charAt(numberStart) == '-') {
            candidate = current.substring(numberStart + 1);
        } else {
            candidate = current.substring(numberStart);
        }
        // maxLength limits only the number part, never the prefix, and this path always counts up.
        candidate = incrementNumber(candidate, maxLength, true);
        return returnFull ? prefix + separator + candidate : candidate;
    }

    public static String incrementDateFromOne(String current, int maxLength, boolean returnFull) {
        // Date prefix, restarting at 1 when the day changes.
        return incrementWithPrefix(current, true, true, getSeparator(), maxLength, returnFull);
    }

    public static String incrementDate(String current, int maxLength, boolean returnFull) {
        // Date prefix, counting on across days.
        return incrementWithPrefix(current, true, false, getSeparator(), maxLength, returnFull);
    }

    public static String incrementWeekFromOne(String current, int maxLength, boolean returnFull) {
        // Weekday prefix, restarting at 1 when the weekday changes.
        return incrementWithPrefix(current, false, true, getSeparator(), maxLength, returnFull);
    } 

    public static String incrementWeek(String current, int maxLength, boolean returnFull) {
        // Weekday prefix, counting on across days.
        return incrementWithPrefix(current, false, false, getSeparator(), maxLength, returnFull);
    }

    public static String getSeparator() {
        // Storage setting 1 puts "-" between prefix and number; any other value joins them
        // directly.
        return StorageUtils.getNumberModel() == 1 ? "-" : "";
    }
}
