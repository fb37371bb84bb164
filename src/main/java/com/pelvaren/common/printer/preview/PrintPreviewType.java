/*
 * Lists the label layouts a preview can use, each paired with an integer code so a stored or
 * transmitted number can be turned back into a layout and a layout back into its number.
 */
package com.pelvaren.common.printer.preview;

public enum PrintPreviewType {
    None(0),
    Simple(1),
    DataWithQRCode(2),
    DataWithQRCode2(3),
    DataWithBarCode(4),
    DataWithQRANDBarCode(5),
    DataWithQRANDBarCode2(6),
    DataWithQRANDBarCode3(7),
    Simple2(8),
    SimpleOld(9),
    SimpleOldWithBarcode(10),
    SimpleOldSame(11),
    SimpleOldSameWithBarcode(12),
    SimpleCommon(13)
    ;

    /**
     * Each code is fixed in the constructor call, so reordering the constants does not change the
     * stored numbers.
     */
    private final int previewType;

    PrintPreviewType(int type) {
        this.previewType = type;
    }

    /**
     * Maps a code back to its layout by explicit cases rather than by ordinal; any code outside 0
     * to 13 falls back to None, so typeOf(14) and typeOf(-1) both return None instead of throwing.
     */
    public static PrintPreviewType typeOf(int type) {
        switch (type) {
            case 0:
                return None;
            case 1:
                return Simple;
            case 2:
                return DataWithQRCode;
            case 3:
                return DataWithQRCode2;
            case 4:
                return DataWithBarCode;
            case 5:
                return DataWithQRANDBarCode;
            case 6:
                return DataWithQRANDBarCode2;
            case 7:
                return DataWithQRANDBarCode3;
            case 8:
                return Simple2;
            case 9:
                return SimpleOld;
            case 10:
                return SimpleOldWithBarcode;
            case 11:
                return SimpleOldSame;
            case 12:
                return SimpleOldSameWithBarcode;
            case 13:
                return SimpleCommon;
            default:
                return None;
        }
    }

    /**
     * Builds a new array on each call in declaration order, so a caller may change the array
     * without touching the enum.
     */
    public static PrintPreviewType[] allTypes() {
        return new PrintPreviewType[]{None, Simple, DataWithQRCode, DataWithQRCode2, DataWithBarCode,
                DataWithQRANDBarCode, DataWithQRANDBarCode2, DataWithQRANDBarCode3, Simple2, SimpleOld,
                SimpleOldWithBarcode, SimpleOldSame, SimpleOldSameWithBarcode, SimpleCommon};
    }

    public int getPreviewType() {
        return previewType;
    }

}
