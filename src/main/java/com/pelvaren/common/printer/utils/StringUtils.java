/*
 * Estimates how wide text will print and prepares text for printing. splitByDigitBoundary cuts a
 * string into alternating digit and non-digit runs, stored as maps with a Boolean "type" (true for
 * digits) and a String "content". calculateTextWidth prices those runs at 11 units each to give a
 * layout width. measureTextWidth instead weights characters by class against a PrintFont's widths
 * and a scale. isCjkChar decides which characters take the font's wide width, and toGb18030Bytes
 * encodes text for output.
 */
package com.pelvaren.common.printer.utils;

import com.pelvaren.common.printer.types.PrintFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /**
     * Starts at 24. A digit run of four or more costs 11 per digit pair plus 11, and 11 more if
     * its length is odd; every other run costs 11 per character. For "AB12345": 24, then "AB" adds
     * 22 + 11 = 57, then "12345" adds 33 + 11 = 101. Empty text gives 24.
     */
    public static int calculateTextWidth(String text) {
        int textWidth = 24;
        boolean previousTypeWasText = false;
        List<Map<String, Object>> parts = StringUtils.splitByDigitBoundary(text);
        for (int i = 0; i < parts.size(); i++) {
            Map<String, Object> currentPart = parts.get(i);
            if (!currentPart.containsKey("type") || !currentPart.containsKey("content")) {
                continue;
            }
            Boolean isDigits = (Boolean) currentPart.get("type");
            String content = (String) currentPart.get("content");
            if (isDigits == null || content == null) {
                continue;
            }
            int partLength = content.length();
            // After an even long digit run, or an odd one that is not first, previousTypeWasText
            // is set to true. The next short run then adds its extra 11, and the flag is cleared
            // again.
            if (isDigits && partLength >= 4) {
                textWidth += 11 * (partLength/2) + 11;
                if (0 == partLength % 2) {
                    previousTypeWasText = true;
                    continue;
                } else {
                    textWidth += 11;
                    if (0 != i) {
                        previousTypeWasText = true;
                        continue;
                    }
                }
            } else {
                textWidth += 11 * partLength;
                // A short run gets the extra 11 only when it is the first part or follows a long
                // digit run.
                if (!previousTypeWasText && 0 != i) {
                    continue;
                }
            }
            textWidth += 11;
            previousTypeWasText = false;
        }
        return textWidth;
    }

    /**
     * Measures the width of a text string based on the given font and scaling factor.
     *
     * @param text The text string to be measured
     * @param font The {@link PrintFont} to be measured
     * @param scale Scaling ratio
     * @return The measured width of the text string
     */
    public static int measureTextWidth(String text, PrintFont font, int scale) {
        char[] array = text.toCharArray();
        float widthCjk = 0;
        float widthLower = 0;
        float widthUpper = 0;
        float widthNumbers = 0;
        float widthNar = 0;
        float widthDash = 0;
        // Character.isDigit, isLowerCase and isUpperCase accept any Unicode letters and digits,
        // not only ASCII. Uppercase letters weigh 1.1 and 'W' weighs 1.4.
        for (char c: array) {
            if(Character.isDigit(c)) {
                widthNumbers++;
            }
            else if(Character.isLowerCase(c)) {
                widthLower++;
            }
            else if(Character.isUpperCase(c)) {
                if('W' == c)
                    widthUpper += 1.4f;
                else
                    widthUpper += 1.1f;
            }
            else if('-' == c) {
                widthDash++;
            }
            else {
                if(isCjkChar(c)) {
                    widthCjk++;
                }
                else
                    widthNar++;
            }
        }

        double w;
        // CJK characters use the font's dot width; digits, letters and other narrow characters use
        // its plain width. Both sums are then multiplied by scale.
        w = widthCjk * font.getDotWidth();
        w += (widthNumbers + widthUpper + widthLower + widthNar) * font.getWidth();

        w *= scale;
        // Dashes ignore the font: each costs 8 * scale, plus 4 * scale for each gap between them.
        // For "a-" with width 12 and scale 2: 24 + 16 + 0 = 40.
        w += 8 * scale * widthDash;
        w += 4 * scale * (widthDash - 1);
        return (int)Math.ceil(w);
    }

    /**
     * Tests only the char's Unicode block. General punctuation and halfwidth/fullwidth forms count
     * as wide alongside the ideographs.
     */
    public static boolean isCjkChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION;

    }

    /**
     * 判断文本是否全部由数字组成<br/>
     * @return true/false
     */
    public static boolean isAllDigits(CharSequence text) {
        // Steps by code point, so surrogate pairs are tested as one character. Empty text returns
        // true.
        int length = text.length();
        for (int codePoint = 0, i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = Character.codePointAt(text, i);
            if (!Character.isDigit(codePoint)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将文本按数字与非数字拆分
     * @param text original string
     * @return result
     */
    public static List<Map<String, Object>> splitByDigitBoundary(String text) {
        // The final run is flushed when the loop reaches the last index. For example, "ab12c"
        // gives [false "ab", true "12", false "c"], and empty text gives an empty list.
        List<Map<String, Object>> result = new ArrayList<>();
        StringBuilder segment = new StringBuilder();

        for (int i = 0; i < text.length(); i++) {
            char currentChar = text.charAt(i);
            if (0 == i) {
                segment.append(currentChar);
                if (i == text.length() - 1) {
                    Map<String, Object> part = new HashMap<>();
                    part.put("type", Character.isDigit(currentChar));
                    part.put("content", segment.toString());
                    result.add(part);
                }
            } else {
                boolean currentIsDigit = Character.isDigit(currentChar);
                boolean previousIsDigit = Character.isDigit(text.charAt(i - 1));
                // A run continues while the current and previous characters are either both digits
                // or both non-digits. Otherwise the previous run is stored, and a new one starts
                // with the current character.
                if ((currentIsDigit && previousIsDigit) || (!currentIsDigit && !previousIsDigit)) {
                    segment.append(currentChar);
                    if (i == text.length() - 1) {
                        Map<String, Object> part = new HashMap<>();
                        part.put("type", previousIsDigit);
                        part.put("content", segment.toString());
                        result.add(part);
                    }
                } else {
                    Map<String, Object> part = new HashMap<>();
                    part.put("type", previousIsDigit);
                    part.put("content", segment.toString());
                    result.add(part);
                    segment.setLength(0);
                    segment.append(currentChar);

                    if (i == text.length() - 1) {
                        part = new HashMap<>();
                        part.put("type", currentIsDigit);
                        part.put("content", segment.toString());
                        result.add(part);
                    }
                }
            }
        }
        return result;
    }

    // 以 GB18030 编码转换字符串，失败时返回 null
    public static byte[] toGb18030Bytes(String text) {
        // Any exception, including an unsupported charset or a null text, gives null instead.
        try {
            return text.getBytes("GB18030");
        } catch (Exception e) {
            return null;
        }
    }

}
