/*
 * Lists the supported label sizes in millimetres, with a numeric code, a display text and
 * conversions to printer dots. typeOf turns a stored code back into a size.
 */
package com.pelvaren.common.printer.types;

public enum PrintPaperType {
    NONE(0, 0, 0, ""),
    P40x30mm(1, 40, 30, "40*30mm标签纸"),
    P60x40mm(2, 60, 40, "60*40mm标签纸");

    private final int paperType;
    private final int width;
    private final int height;
    private final String description;

    PrintPaperType(int type, int w, int h, String des) {
        this.paperType = type;
        this.width = w;
        this.height = h;
        this.description = des;
    }

    /**
     * Any code other than 1 or 2 gives NONE, so an unknown stored value yields a 0 by 0 paper
     * rather than an error.
     */
    public static PrintPaperType typeOf(int type) {
        switch (type) {
            case 1:
                return P40x30mm;
            case 2:
                return P60x40mm;
            case 0:
            default:
                return NONE;
        }
    }

    public static PrintPaperType[] allTypes() {
        return new PrintPaperType[]{NONE, P40x30mm, P60x40mm};
    }

    public int getPaperType() {
        return paperType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Uses 8 dots per millimetre: 40mm gives 320 dots and 60mm gives 480; NONE gives 0.
     */
    public int getDotWidth() {
        return width * 8;
    }

    public int getDotHeight() {
        return height * 8;
    }

    public String getDescription() {
        return description;
    }
}
