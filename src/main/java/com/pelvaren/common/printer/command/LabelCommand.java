package com.pelvaren.common.printer.command;

import com.pelvaren.common.printer.types.PrinterType;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * TSPL 指令构建，字节按 GBK 编码追加到 command。
 */
public class LabelCommand {

    public enum FONTTYPE {
        FONT_0("0"), FONT_1("1"), SIMPLIFIED_CHINESE("TSS24.BF2"), SIMPLIFIED_CHINESE_16("TSS16.BF2");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }
    }

    public enum READABEL {
        DISABLE(0), EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3), MUL_4(4), MUL_5(5), MUL_6(6), MUL_7(7), MUL_8(8), MUL_9(9), MUL_10(10);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }

        /**
         * Values outside 1..10 are clamped.
         */
        public static FONTMUL getFont(int mul) {
            return values()[Math.min(Math.max(mul, 1), 10) - 1];
        }
    }

    public PrinterType printerType;

    public final Vector<Byte> command = new Vector<>();

    public void addStrToCommand(String str) {
        for (byte b : str.getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xMul, FONTMUL yMul, String text) {
        addStrToCommand("TEXT " + x + "," + y + ",\"" + font.value + "\"," + rotation.value + ","
                + xMul.value + "," + yMul.value + ",\"" + text + "\"\r\n");
    }

    public void addBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                           int narrow, int wide, String content) {
        addStrToCommand("BARCODE " + x + "," + y + ",\"" + type.value + "\"," + height + "," + readable.value
                + "," + rotation.value + "," + narrow + "," + wide + ",\"" + content + "\"\r\n");
    }

    public void addPrint(int m, int n) {
        addStrToCommand("PRINT " + m + "," + n + "\r\n");
    }
}
