package com.pelvaren.common.printer.command;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * CPCL 指令构建，字节按 GBK 编码追加到 command。
 */
public class CpclCommand {

    public enum TEXT_FONT {
        FONT_1("1"), FONT_4("4"), FONT_8("8"), FONT_16("16"), FONT_24("24"), FONT_48("48"), FONT_55("55");

        private final String value;

        TEXT_FONT(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public final Vector<Byte> command = new Vector<>();

    public void addStrToCommand(String str) {
        for (byte b : str.getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
    }

    public void addText(String text, TEXT_FONT font, int size, int x, int y, int mag) {
        if (mag > 1) {
            addStrToCommand("SETMAG " + mag + " " + mag + "\r\n");
        }
        addStrToCommand("TEXT " + font.getValue() + " " + size + " " + x + " " + y + " " + text + "\r\n");
        if (mag > 1) {
            addStrToCommand("SETMAG 0 0\r\n");
        }
    }

    /**
     * Code 128; a centred barcode ignores x and is justified across the page.
     */
    public void addBarcode(String text, int width, int ratio, int height, int x, int y, boolean isCenter,
                           boolean readable, TEXT_FONT font, int offset) {
        if (isCenter) {
            addStrToCommand("CENTER\r\n");
        }
        if (readable) {
            addStrToCommand("BARCODE-TEXT " + font.getValue() + " 0 " + offset + "\r\n");
        }
        addStrToCommand("BARCODE 128 " + width + " " + ratio + " " + height + " " + x + " " + y + " " + text + "\r\n");
        if (readable) {
            addStrToCommand("BARCODE-TEXT OFF\r\n");
        }
        if (isCenter) {
            addStrToCommand("LEFT\r\n");
        }
    }

    public void addPrint() {
        addStrToCommand("FORM\r\nPRINT\r\n");
    }
}
