/*
 * Static helpers send a drawing call to whichever of a CPCL or TSPL command object is non-null,
 * and other helpers measure and pad text for fixed-width layouts. The routing methods check
 * cpclCommand first, so when both are given only CPCL gets the call, and when both are null
 * nothing happens. The measuring helpers count GB2312 bytes or split a string into digit and
 * non-digit runs to estimate its printed width in dots. printCharStats is the only instance
 * method; it and isDigitString write to standard output.
 */
package com.pelvaren.common.printer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.pelvaren.common.printer.command.CpclCommand;
import com.pelvaren.common.printer.command.LabelCommand;
import com.pelvaren.common.printer.types.PrinterType;
import com.pelvaren.common.printer.utils.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public class PrintMould {

    /**
     * For TSPL the width is raised to at least 1 and used for both bar widths. The code is always
     * CODE128, unrotated, with the EANBEL readable constant, and ratio, isCenter, readable,
     * fontType and offset are not used.
     */
    public static void printTextOrBarcode(CpclCommand cpclCommand, LabelCommand tsplCommand, String str,
                                          int width, int ratio,
                                          int height, int x, int y, boolean isCenter, boolean readable,
                                          CpclCommand.TEXT_FONT fontType, int offset) {
        if (cpclCommand != null) {
            cpclCommand.addBarcode(str, width, ratio, height, x, y, isCenter, readable, fontType, offset);
        } else if (tsplCommand != null) {
            if (width < 1) {
                width = 1;
            }
            tsplCommand.addBarcode(x, y,
                    LabelCommand.BARCODETYPE.CODE128, height, LabelCommand.READABEL.EANBEL,
                    LabelCommand.ROTATION.ROTATION_0, width, width, str);
        }
    }

    /**
     * CPCL gets addPrint; TSPL gets addPrint with arguments 1, 1.
     */
    public static void printPage(CpclCommand cpclCommand, LabelCommand tsplCommand) {
        if (cpclCommand != null) {
            cpclCommand.addPrint();
        } else if (tsplCommand != null) {
            tsplCommand.addPrint(1, 1);
        }
    }

    /**
     * TSPL has no CPCL font numbers, so the font is chosen here: simplified Chinese by default,
     * its 16 variant when FONT_55 is asked for, and FONT_0 or FONT_1 instead on one TSPL type.
     * setmag becomes both multipliers through FONTMUL.getFont, and fontNum is not used.
     */
    public static void printText(CpclCommand cpclCommand, LabelCommand tsplCommand, String str,
                                 CpclCommand.TEXT_FONT fontType, int fontNum, int x, int y,
                                 int setmag) {
        if (cpclCommand != null) {
            cpclCommand.addText(str, fontType, fontNum, x, y, setmag);
        } else if (tsplCommand != null) {
            LabelCommand.FONTTYPE DEFAULT_FONT_TYPE = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
            if (tsplCommand.printerType == PrinterType.HANYIN_TSPL) {
                DEFAULT_FONT_TYPE = LabelCommand.FONTTYPE.FONT_0;
            }
            if (fontType == CpclCommand.TEXT_FONT.FONT_55) {
                DEFAULT_FONT_TYPE = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE_16;
                if (tsplCommand.printerType == PrinterType.HANYIN_TSPL) {
                    DEFAULT_FONT_TYPE = LabelCommand.FONTTYPE.FONT_1;
                }
            }
            tsplCommand.addText(x, y, DEFAULT_FONT_TYPE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.getFont(setmag), LabelCommand.FONTMUL.getFont(setmag),
                    str);
        }
    }

    //判断是否是数字字符串
    public static boolean isDigitString(String str) {
        boolean allDigits = true;
        // Null and empty print a message and return false; the loop stops at the first char
        // outside ASCII 0-9, so "12a4" is false after three chars.
        if (str == null || str.equals("")) {
            System.out.println("字符串为空");
            return false;
        }
        for (int i = 0; i < str.length(); i++) {  //循环判断字符串是否为数字
            char ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') {
                continue;
            } else {
                allDigits = false;
                break;
            }
        }
        return allDigits;
    }

    /**
     * Estimates a barcode's width from its content and returns its centred start x times 8. Each
     * non-digit counts one unit and digits count one unit per pair, rounded up. Digit-only values
     * of 9 or fewer or more than 15 digits are scaled to two thirds; mixed values of at most 7
     * units are divided by a ratio of 135 over dCodeHeight.
     */
    public static int calcCenteredX(String barCodeValue, int printWidth, int dCodeHeight) {
        int size = 0;
        int nonDigitCount = 0;
        int num = 0;
        for (int i = 0; i < barCodeValue.length(); i++) {
            char c = barCodeValue.charAt(i);
            boolean isAlpha = c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
            boolean isDigit = c >= '0' && c <= '9';
            // Any char outside 0-9 counts as one unit, letters and punctuation alike.
            if (isAlpha || !isDigit) {
                nonDigitCount++;
            } else {
                //数字
                num++;
            }
        }
        //两个数字按一个单位计
        size = nonDigitCount + (num + 1) / 2;
        boolean hasNonDigit = nonDigitCount >= 1;
        //对于字符相对比较少的，可以打印的更大一点
        double ratio = 1;
        if (!hasNonDigit) {
            if (num > 15 || num <= 9) {
                size = 2 * size / 3;
            }
        } else {
            if (size <= 7) {
                // A zero height is treated as 135, which gives ratio 1 and avoids dividing by
                // zero.
                dCodeHeight = dCodeHeight == 0 ? 135 : dCodeHeight;
                ratio = 135.0 / dCodeHeight;
            }
        }
        //估算条码宽度
        int codeWidthDot = (int) ((35 + size * 11) * 0.01639 * 25.4 / ratio);
        int startX = (printWidth - codeWidthDot) / 2;
        // A negative start, where the estimate is wider than printWidth, falls back to 8 for
        // printWidth 40 and 16 for any other width.
        int offsetX = startX * 8 < 0 ? (printWidth == 40 ? 8 : 16) : startX * 8;
        return offsetX;
    }

    /**
     * Estimates printed width at 11 dots per unit from the runs of splitByDigitRuns, plus a final
     * 24. A digit run of 4 or more costs its pairs plus one unit, with more units if its length is
     * odd. Other runs cost 11 per char, plus 11 when first or after an even digit run. "AB1234"
     * gives 33 + 33 + 24 = 90, and an empty string gives 24.
     */
    public static int measureTextWidth(String str) {
        int cpclWidth = 0;
        boolean lastIsChar = false;
        ArrayList<HashMap<String, String>> strSub = splitByDigitRuns(str);
        for (int i = 0; i < strSub.size(); i++) {
            HashMap<String, String> cpclStrList = strSub.get(i);
            // The type entry is always "1" or "0" as written by splitByDigitRuns, so this parse
            // cannot fail on its maps.
            int isDigit = Integer.valueOf(cpclStrList.get("type"));
            int len = cpclStrList.get("content").length();
            if (isDigit == 1 && len >= 4) {
                cpclWidth += len / 2 * 11 + 11;
                if (len % 2 == 0) {
                    lastIsChar = true;
                } else {
                    cpclWidth += 11;
                    //数字串最后一位为单数
                    if (i == 0) {
                        cpclWidth += 11;
                        lastIsChar = false;
                    } else {
                        lastIsChar = true;
                    }
                }
            } else {
                cpclWidth += len * 11;
                if (lastIsChar || i == 0) {
                    cpclWidth += 11;
                }
                lastIsChar = false;
            }
        }
        cpclWidth += 24;
        return cpclWidth;
    }

    //判断是否是纯数字
    public static boolean isNumericString(String content) {
        // Unlike isDigitString this prints nothing; matches requires the whole string to be ASCII
        // digits.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.matches("[0-9]+");
    }

    //居中排版
    public static String centerText(String middleText, int width) {
        // Prepends spaces so that text of len GB2312 bytes sits in the middle of a line width
        // bytes wide: a two-character Chinese string counts 4, so in width 10 it gets 3 spaces.
        // Text as wide as the line or wider gets no padding and is not cut, and no right padding
        // is added.
        StringBuilder initText = new StringBuilder();
        int len = byteLength(middleText);
        int left = (width - len) / 2;
        for (int t = 0; t < left; t++) {
            initText.append(" ");
        }
        initText.append(middleText);
        return initText.toString();
    }

    //居中排版
    public static String centerPadText(String middleText, int width) {
        // Produces the same string as centerText for any input.
        StringBuilder initText = new StringBuilder();
        int len = byteLength(middleText);
        int left = (width - len) / 2;
        for (int t = 0; t < left; t++) {
            initText.append(" ");
        }
        initText.append(middleText);
        return initText.toString();
    }

    //居中排版,这个只一半自适应
    public static String centerTextHalf(String middleText, int width) {
        // Centres within half the width: with width 32 and 4 bytes of text, left is (16 - 4) / 2 =
        // 6 spaces.
        StringBuilder initText = new StringBuilder();
        int len = byteLength(middleText);
        int left = (width / 2 - len) / 2;
        for (int t = 0; t < left; t++) {
            initText.append(" ");
        }
        initText.append(middleText);
        return initText.toString();
    }

    //左右两端对齐排版
    @SuppressLint("NewApi")
    public static String justifyLeftRight(String leftText, String rightText, int width) {
        // Both lengths are GB2312 byte counts, so width is a byte count per line.
        StringBuilder initText = new StringBuilder();
        int leftLength = byteLength(leftText);
        int rightLength = byteLength(rightText);
        // When the two texts overflow the width, no padding is added and leftText is kept whole
        // before rightText is appended.
        if (leftLength + rightLength >= width) {
            initText.append(leftText);
            int blank = width - leftLength - rightLength;
            for (int t = 0; t < blank; t++) {
                initText.append(" ");
            }
            if (blank > 0) {
                initText.delete(initText.length() - 1, initText.length());
            }
            initText.append(rightText);
        } else {
            // When the texts fit, one space of margin goes on each side, the gap gets width - 2 -
            // both lengths, and then the last appended char is deleted; left 4, right 4 and width
            // 20 give 1 + 4 + 9 + 4 + 1 = 19 chars.
            initText.append(" ");
            initText.append(leftText);
            int blank = width - 2 - leftLength - rightLength;
            for (int t = 0; t < blank; t++) {
                initText.append(" ");
            }
            initText.delete(initText.length() - 1, initText.length());
            initText.append(rightText);
            initText.append(" ");
        }
        return initText.toString();
    }

    /**
     * Walks the string once and grows the current run while a char and the one before it are both
     * digits or both non-digits. It emits a map with type and content when the class changes and
     * again at the last char. "AB12" gives {0, "AB"} then {1, "12"}; an empty string gives an
     * empty list. Character.isDigit also accepts non-ASCII digits.
     */
    public static ArrayList<HashMap<String, String>> splitByDigitRuns(String str) {
        int i = 0;
        ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();
        //每段: type 为类型（1 数字），content 为内容
        String subPathName = null;
        while (i < str.length()) {
            char codeChar = str.charAt(i);
            if (i == 0) {
                subPathName = String.format("%c", codeChar);
                if (i == str.length() - 1) {
                    HashMap<String, String> partMap = new HashMap<String, String>();
                    partMap.put("type", Character.isDigit(codeChar) ? "1" : "0");
                    partMap.put("content", subPathName);
                    mapList.add(partMap);
                }
            } else {
                char codeCharLast = str.charAt(i - 1);
                boolean isDegistLastTwo = Character.isDigit(codeChar) && Character.isDigit(codeCharLast);
                boolean isNoDegistLastTwo = !Character.isDigit(codeChar) && !Character.isDigit(codeCharLast);

                if (isDegistLastTwo || isNoDegistLastTwo) {
                    subPathName = String.format("%s%c", subPathName, codeChar);
                    if (i == str.length() - 1) {
                        HashMap<String, String> partMap = new HashMap<String, String>();
                        partMap.put("type", Character.isDigit(codeCharLast) ? "1" : "0");
                        partMap.put("content", subPathName);
                        mapList.add(partMap);
                    }
                } else {
                    HashMap<String, String> partMap = new HashMap<String, String>();
                    partMap.put("type", Character.isDigit(codeCharLast) ? "1" : "0");
                    partMap.put("content", subPathName);
                    mapList.add(partMap);
                    subPathName = String.format("%c", codeChar);
                    if (i == str.length() - 1) {
                        HashMap<String, String> lastPartMap = new HashMap<String, String>();
                        lastPartMap.put("type", Character.isDigit(codeCharLast) ? "1" : "0");
                        lastPartMap.put("content", subPathName);
                        mapList.add(lastPartMap);
                    }
                }
            }
            i++;
        }
        return mapList;
    }

    //计算字符串（包含中文）的 GB2312 字节长度
    @SuppressLint("NewApi")
    public static int byteLength(String msg) {
        // GB2312 takes 1 byte for ASCII and 2 for Chinese characters; getBytes replaces chars it
        // cannot encode instead of throwing, and null input throws.
        return msg.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * FONT_1 stays FONT_1, FONT_24 gives FONT_8, FONT_48 gives FONT_4, and FONT_16 and any
     * unlisted font give FONT_55.
     */
    public static CpclCommand.TEXT_FONT downscaleFont(CpclCommand.TEXT_FONT font) {
        CpclCommand.TEXT_FONT fontType = CpclCommand.TEXT_FONT.FONT_55;
        if (font == CpclCommand.TEXT_FONT.FONT_1) {
            fontType = CpclCommand.TEXT_FONT.FONT_1;
        } else if (font == CpclCommand.TEXT_FONT.FONT_16) {
            fontType = CpclCommand.TEXT_FONT.FONT_55;
        } else if (font == CpclCommand.TEXT_FONT.FONT_24) {
            fontType = CpclCommand.TEXT_FONT.FONT_8;
        } else if (font == CpclCommand.TEXT_FONT.FONT_48) {
            fontType = CpclCommand.TEXT_FONT.FONT_4;
        }

        return fontType;
    }

    //统计字符串里面空格，数字等个数
    public void printCharStats(String str) {
        // Classifies each char in a fixed order: ASCII letter, ASCII digit, space, CJK as judged
        // by StringUtils.isCjkChar, then other. It prints the five counts; null or empty input
        // only prints a message.
        if (str == null || str.equals("")) {
            System.out.println("字符串为空");
            return;
        }
        int ChineseNum = 0;
        int characterNum = 0;
        int digitNum = 0;
        int spaceNum = 0;
        int otherCharacter = 0;
        for (int i = 0; i < str.length(); i++) {
            char strc = str.charAt(i);
            boolean isALSChr = (strc >= 'A' && strc <= 'Z' || strc >= 'a' && strc <= 'z');
            //大小写字母
            if (isALSChr) {
                //English
                characterNum++;
            }
            //数字
            else if (strc >= 48 && strc <= 57) {
                digitNum++;
            }
            //空格
            else if (strc == 32) {
                spaceNum++;
            }

            //中文字符
            else if (StringUtils.isCjkChar(strc)) {
                ChineseNum++;
            }
            //其他字符
            else {
                otherCharacter++;
            }
        }
        System.out.println("字符串:" + str);
        System.out.println("中文字符有:" + ChineseNum);
        System.out.println("英文字符有:" + characterNum);
        System.out.println("数字有:" + digitNum);
        System.out.println("空格有:" + spaceNum);
        System.out.println("其他字符有:" + otherCharacter);
    }


}
