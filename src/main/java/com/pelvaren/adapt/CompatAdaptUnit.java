/*
 * Conversion units; allUnits builds a new array of all five each call.
 */
package com.pelvaren.adapt;

public enum CompatAdaptUnit {
    NONE,
    DP,
    PT,
    IN,
    MM,
    ;

    public static CompatAdaptUnit[] allUnits() {
        return new CompatAdaptUnit[]{NONE, DP, PT, IN, MM};
    }
}
