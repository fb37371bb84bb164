/*
 * Classifies a type string and its data as ISBT128, Code128 or unknown, returning an immutable
 * BarcodeInfo. parse checks in a fixed order: null inputs first, then ISBT128 (the type names it
 * and the data fits ISBT128_PATTERN, with base type Code128), then any type naming Code128.
 * Because the type test uses contains, a combined type such as "Code128/ISBT128" reaches the
 * Code128 branch whenever the data fails the pattern.
 */
package com.renrobex.base.bgunutils;

import java.util.regex.Pattern;

public class BarcodeTypeResolver {
    public static final String CODE128 = "Code128";
    public static final String ISBT128 = "ISBT128";

    /**
     * Anchored, hyphen-separated: a capital letter, four digits, two digits, five digits, then one
     * digit or capital, e.g. A-1234-23-56789-X.
     */
    public static final Pattern ISBT128_PATTERN =
            Pattern.compile("^[A-Z]-\\d{4}-\\d{2}-\\d{5}-[0-9A-Z]$");

    /**
     * 解析条码类型和数据，保存 baseCodeType
     * @param rawType 原始类型（可能包含 / 组合）
     * @param data 原始数据
     * @return BarcodeInfo 对象，包含 codeType, data, baseCodeType
     */
    public static BarcodeInfo parse(String rawType, String data) {
        // Null type or data gives unknown rather than an exception; every unknown result carries
        // null data.
        if (rawType == null || data == null) {
            return new BarcodeInfo("unknown", null, null);
        }

        // 1. 匹配 ISBT128
        if (rawType.contains(ISBT128) && ISBT128_PATTERN.matcher(data).matches()) {
            // base code type = Code128
            return new BarcodeInfo(ISBT128, data, CODE128);
        }

        // 2. 纯 Code128
        if (rawType.contains(CODE128)) {
            return new BarcodeInfo(CODE128, data, null);
        }

        // 3. 其他类型，返回 unknown
        return new BarcodeInfo("unknown", null, null);
    }

    /** 条码类型与数据结构体 */
    public static class BarcodeInfo {
        public final String codeType;     // 完整类型，例如 ISBT128
        public final String data;         // 原始数据
        public final String baseCodeType; // 基础类型，例如 ISBT128 → Code128，否则 null

        public BarcodeInfo(String codeType, String data, String baseCodeType) {
            this.codeType = codeType;
            this.data = data;
            this.baseCodeType = baseCodeType;
        }

        public String getCodeType() {
            return codeType;
        }

        public String getData() {
            return data;
        }

        public String getBaseCodeType() {
            return baseCodeType;
        }

        @Override
        public String toString() {
            return "BarcodeInfo{" +
                    "codeType='" + codeType + '\'' +
                    ", data='" + data + '\'' +
                    ", baseCodeType='" + baseCodeType + '\'' +
                    '}';
        }
    }

    public static void main(String[] aa) {
        BarcodeInfo info = parse("Code128/ISBT128", "A-1234-23-56789-X");
        System.out.println(info);

        // The pattern fails here, so this call and the next fall through to Code128 with their
        // data kept.
        BarcodeInfo info2 = parse("Code128/ISBT128", "ABC123456");
        System.out.println(info2);

        BarcodeInfo info3 = parse("Code128/ISBT128", "invalid-data");
        System.out.println(info3);
    }
}
