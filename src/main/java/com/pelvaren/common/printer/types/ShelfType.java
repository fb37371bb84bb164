/*
 * Represents a storage place code in two forms, the plain code and a marked variant, each fixed at
 * construction. Shelf and FixBox hold the same fields; which class is used is what tells a shelf
 * from a fixed box.
 */
package com.pelvaren.common.printer.types;

public interface ShelfType {

    String getCode();

    String getCodeWithMark();

    class Shelf implements ShelfType {

        public final String code;
        public final String codeWithMark;

        public Shelf(String code, String codeWithMark) {
            this.code = code;
            this.codeWithMark = codeWithMark;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getCodeWithMark() {
            return codeWithMark;
        }
    }

    /**
     * Same shape as Shelf; callers tell the two apart only by their class.
     */
    class FixBox implements ShelfType {

        public final String code;
        public final String codeWithMark;

        public FixBox(String code, String codeWithMark) {
            this.code = code;
            this.codeWithMark = codeWithMark;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getCodeWithMark() {
            return codeWithMark;
        }

    }

}
