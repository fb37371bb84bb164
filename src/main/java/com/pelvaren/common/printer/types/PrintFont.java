/*
 * Describes a printer font by the code a printer command uses to pick it and by its size in dots.
 * Normal and Small each hold a printer type, turn it into that printer's font code, and return
 * fixed sizes: Normal 12 wide, 24 dot width, 24 high; Small 8 wide, 16 dot width, 12 high.
 */
package com.pelvaren.common.printer.types;

public interface PrintFont {

    String getFontCode();

    int getWidth();

    int getDotWidth();

    int getHeight();

    class Normal implements PrintFont {

        /**
         * Must not be null, because switching on a null enum in getFontCode throws a
         * NullPointerException.
         */
        public final PrinterType printerType;

        public Normal(PrinterType type) {
            printerType = type;
        }

        @Override
        public String getFontCode() {
            // Each printer family names its fonts differently, so the same Normal font becomes
            // "0", "24", "TSS24.BF2" or "1"; a printer type not listed gets an empty code.
            switch (printerType) {
                case HANYIN_TSPL:
                    return "0";
                case HANYIN_CPCL:
                case LUDAO_CPCL:
                    return "24";
                case JIABO_TSPL:
                case QIRUI_TSPL:
                    return "TSS24.BF2";
                case QIRUI_CPCL:
                    return "1";
                default:
                    return "";
            }
        }

        @Override
        public int getWidth() {
            return 12;
        }

        @Override
        public int getDotWidth() {
            return 24;
        }

        @Override
        public int getHeight() {
            return 24;
        }
    }

    class Small implements PrintFont {

        public final PrinterType printerType;

        public Small(PrinterType type) {
            printerType = type;
        }

        @Override
        public String getFontCode() {
            // Same mapping as Normal but for the smaller font; unlisted printer types again get an
            // empty code.
            switch (printerType) {
                case HANYIN_TSPL:
                    return "1";
                case HANYIN_CPCL:
                case LUDAO_CPCL:
                    return "55";
                case JIABO_TSPL:
                case QIRUI_TSPL:
                    return "TSS16.BF2";
                case QIRUI_CPCL:
                    return "0";
                default:
                    return "";
            }
        }

        @Override
        public int getWidth() {
            return 8;
        }

        @Override
        public int getDotWidth() {
            return 16;
        }

        @Override
        public int getHeight() {
            return 12;
        }
    }

}
