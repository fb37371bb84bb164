package com.pelvaren.common.printer.types;

/**
 * 支持的打印机型号，每个型号对应一种指令集
 */
public enum PrinterType {
    LUDAO_CPCL(1, "路道 CPCL", PrinterCommandType.CPCL),
    JIABO_TSPL(2, "佳博 TSPL", PrinterCommandType.TSPL),
    HANYIN_CPCL(3, "汉印 CPCL", PrinterCommandType.CPCL),
    HANYIN_TSPL(4, "汉印 TSPL", PrinterCommandType.TSPL),
    QIRUI_TSPL(5, "启锐 TSPL", PrinterCommandType.TSPL),
    QIRUI_CPCL(6, "启锐 CPCL", PrinterCommandType.CPCL);

    private final int printerType;
    private final String displayName;
    private final PrinterCommandType commandType;

    PrinterType(int type, String displayName, PrinterCommandType commandType) {
        this.printerType = type;
        this.displayName = displayName;
        this.commandType = commandType;
    }

    /**
     * Unknown values map to LUDAO_CPCL, the default model.
     */
    public static PrinterType typeOf(int type) {
        for (PrinterType value : values()) {
            if (value.printerType == type) {
                return value;
            }
        }
        return LUDAO_CPCL;
    }

    public int getPrinterType() {
        return printerType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PrinterCommandType getCommandType() {
        return commandType;
    }
}
