/*
 * Names the printer command languages and maps each to a numeric code, so a stored number can be
 * turned back into a language.
 */
package com.pelvaren.common.printer.types;

public enum PrinterCommandType {
    NONE(0),
    TSPL(1),
    CPCL(2),
    ESCPOS(3);

    /**
     * Codes outside 1 to 3 return NONE, so typeOf(4) or typeOf(-1) gives NONE instead of throwing.
     */
    public static PrinterCommandType typeOf(int type) {
        switch (type) {
            case 1:
                return TSPL;
            case 2:
                return CPCL;
            case 3:
                return ESCPOS;
            case 0:
            default:
                return NONE;
        }
    }

    public static PrinterCommandType[] allTypes() {
        return new PrinterCommandType[]{NONE, TSPL, CPCL, ESCPOS};
    }

    private final int commandType;

    PrinterCommandType(int type) {
        this.commandType = type;
    }

    public int getCommandType() {
        return commandType;
    }
}
