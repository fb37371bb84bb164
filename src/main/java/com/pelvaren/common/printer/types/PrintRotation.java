/*
 * Lists label rotations; the string value is the angle in degrees written into commands, and
 * DEFAULT carries an empty string.
 */
package com.pelvaren.common.printer.types;

public enum PrintRotation {
    DEFAULT(0, ""),
    DEGREE_90(1, "90"),
    DEGREE_180(2, "180"),
    DEGREE_270(3, "270"),
    ;

    private final int id;
    private final String value;

    PrintRotation(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public static PrintRotation[] allTypes() {
        return new PrintRotation[]{DEFAULT, DEGREE_90, DEGREE_180, DEGREE_270};
    }

    /**
     * Returns the angle text, such as "90" for DEGREE_90.
     */
    public String getValue() {
        return value;
    }
}
