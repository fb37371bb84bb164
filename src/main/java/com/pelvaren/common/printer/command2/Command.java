package com.pelvaren.common.printer.command2;

import com.pelvaren.common.printer.types.PrintFont;
import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.types.PrintRotation;
import com.pelvaren.common.printer.types.PrinterCommandType;
import com.pelvaren.common.printer.types.PrinterType;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * 标签打印指令（CPCL / TSPL），坐标单位为点（8 点/mm）。
 * 正文按调用顺序累积，getCommandData 每次都拼上页头和打印指令。
 */
public abstract class Command {

    public enum TextAlignment {
        LEFT, CENTER, RIGHT
    }

    public static final Charset CHARSET = Charset.forName("GBK");

    public final PrintPaperType paperType;
    public final PrinterType printerType;
    public final StringBuilder body = new StringBuilder();

    public Command(PrintPaperType paperType, PrinterType printerType) {
        this.paperType = paperType;
        this.printerType = printerType;
    }

    /**
     * The printer type decides the command language.
     */
    public static Command create(PrintPaperType paperType, PrinterType printerType) {
        if (printerType.getCommandType() == PrinterCommandType.TSPL) {
            return new Tspl(paperType, printerType);
        }
        return new Cpcl(paperType, printerType);
    }

    public void addText(String text, int x, int y, PrintFont font) {
        addStyledText(text, x, y, font, PrintRotation.DEFAULT, TextAlignment.LEFT, 1, 1);
    }

    public void addAlignedText(String text, int x, int y, PrintFont font, TextAlignment alignment) {
        addStyledText(text, x, y, font, PrintRotation.DEFAULT, alignment, 1, 1);
    }

    public void addScaledText(String text, int x, int y, PrintFont font, int widthMul, int heightMul) {
        addStyledText(text, x, y, font, PrintRotation.DEFAULT, TextAlignment.LEFT, widthMul, heightMul);
    }

    /**
     * Null or empty text adds nothing. Aligned text is placed inside [x, paper width].
     */
    public void addStyledText(String text, int x, int y, PrintFont font, PrintRotation rotation,
                              TextAlignment alignment, int widthMul, int heightMul) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int mul = Math.max(widthMul, 1);
        int left = alignX(x, textWidth(text, font) * mul, alignment);
        appendText(text, left, y, font, rotation, mul, Math.max(heightMul, 1));
    }

    public abstract void addBarcode(String code, int x, int y, int height, int narrow, int ratio,
                                    TextAlignment alignment, boolean readable, PrintFont font);

    public abstract void addQrCode(String code, int x, int y, int model, int unit, TextAlignment alignment);

    public abstract void appendText(String text, int x, int y, PrintFont font, PrintRotation rotation,
                                    int widthMul, int heightMul);

    public abstract String header();

    public abstract String footer();

    public Vector<Byte> getCommandData() {
        byte[] bytes = (header() + body + footer()).getBytes(CHARSET);
        Vector<Byte> data = new Vector<>(bytes.length);
        for (byte b : bytes) {
            data.add(b);
        }
        return data;
    }

    /**
     * Half a cell for ASCII, a full cell for everything else (Chinese).
     */
    public static int textWidth(String text, PrintFont font) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? font.getWidth() : font.getDotWidth();
        }
        return width;
    }

    /**
     * Code 128 estimate: 11 modules per symbol (digit pairs share one), plus start, check and
     * stop symbols.
     */
    public static int barcodeWidth(String code, int narrow) {
        int digits = 0;
        int others = 0;
        for (int i = 0; i < code.length(); i++) {
            if (Character.isDigit(code.charAt(i))) {
                digits++;
            } else {
                others++;
            }
        }
        int symbols = others + (digits + 1) / 2;
        return (11 * (symbols + 3) + 2) * Math.max(narrow, 1);
    }

    public int alignX(int x, int width, TextAlignment alignment) {
        int paperWidth = paperType.getDotWidth();
        int left = x;
        if (alignment == TextAlignment.CENTER) {
            left = x + (paperWidth - x - width) / 2;
        } else if (alignment == TextAlignment.RIGHT) {
            left = paperWidth - width;
        }
        return Math.max(left, 0);
    }

    public static class Cpcl extends Command {

        public Cpcl(PrintPaperType paperType, PrinterType printerType) {
            super(paperType, printerType);
        }

        @Override
        public String header() {
            return "! 0 200 200 " + paperType.getDotHeight() + " 1\r\n"
                    + "PAGE-WIDTH " + paperType.getDotWidth() + "\r\n";
        }

        @Override
        public String footer() {
            return "FORM\r\nPRINT\r\n";
        }

        @Override
        public void appendText(String text, int x, int y, PrintFont font, PrintRotation rotation,
                               int widthMul, int heightMul) {
            boolean scaled = widthMul > 1 || heightMul > 1;
            if (scaled) {
                body.append("SETMAG ").append(widthMul).append(' ').append(heightMul).append("\r\n");
            }
            body.append("TEXT").append(rotation.getValue()).append(' ').append(font.getFontCode())
                    .append(" 0 ").append(x).append(' ').append(y).append(' ').append(text).append("\r\n");
            if (scaled) {
                body.append("SETMAG 0 0\r\n");
            }
        }

        @Override
        public void addBarcode(String code, int x, int y, int height, int narrow, int ratio,
                               TextAlignment alignment, boolean readable, PrintFont font) {
            if (code == null || code.isEmpty()) {
                return;
            }
            if (readable && font != null) {
                body.append("BARCODE-TEXT ").append(font.getFontCode()).append(" 0 5\r\n");
            }
            int left = alignX(x, barcodeWidth(code, narrow), alignment);
            body.append("BARCODE 128 ").append(Math.max(narrow, 1)).append(' ').append(Math.max(ratio, 1))
                    .append(' ').append(height).append(' ').append(left).append(' ').append(y)
                    .append(' ').append(code).append("\r\n");
            if (readable && font != null) {
                body.append("BARCODE-TEXT OFF\r\n");
            }
        }

        @Override
        public void addQrCode(String code, int x, int y, int model, int unit, TextAlignment alignment) {
            if (code == null || code.isEmpty()) {
                return;
            }
            int left = alignX(x, qrWidth(code, unit), alignment);
            body.append("B QR ").append(left).append(' ').append(y).append(" M ").append(model)
                    .append(" U ").append(unit).append("\r\n")
                    .append("MA,").append(code).append("\r\n")
                    .append("ENDQR\r\n");
        }
    }

    public static class Tspl extends Command {

        public Tspl(PrintPaperType paperType, PrinterType printerType) {
            super(paperType, printerType);
        }

        @Override
        public String header() {
            return "SIZE " + paperType.getWidth() + " mm," + paperType.getHeight() + " mm\r\n"
                    + "GAP 2 mm,0 mm\r\n"
                    + "CLS\r\n";
        }

        @Override
        public String footer() {
            return "PRINT 1,1\r\n";
        }

        public static String rotationOf(PrintRotation rotation) {
            return rotation.getValue().isEmpty() ? "0" : rotation.getValue();
        }

        @Override
        public void appendText(String text, int x, int y, PrintFont font, PrintRotation rotation,
                               int widthMul, int heightMul) {
            body.append("TEXT ").append(x).append(',').append(y).append(",\"").append(font.getFontCode())
                    .append("\",").append(rotationOf(rotation)).append(',').append(widthMul).append(',')
                    .append(heightMul).append(",\"").append(text).append("\"\r\n");
        }

        @Override
        public void addBarcode(String code, int x, int y, int height, int narrow, int ratio,
                               TextAlignment alignment, boolean readable, PrintFont font) {
            if (code == null || code.isEmpty()) {
                return;
            }
            int module = Math.max(narrow, 1);
            int left = alignX(x, barcodeWidth(code, module), alignment);
            body.append("BARCODE ").append(left).append(',').append(y).append(",\"128\",").append(height)
                    .append(',').append(readable ? 1 : 0).append(",0,").append(module).append(',')
                    .append(module).append(",\"").append(code).append("\"\r\n");
        }

        @Override
        public void addQrCode(String code, int x, int y, int model, int unit, TextAlignment alignment) {
            if (code == null || code.isEmpty()) {
                return;
            }
            int left = alignX(x, qrWidth(code, unit), alignment);
            body.append("QRCODE ").append(left).append(',').append(y).append(",M,").append(unit)
                    .append(",A,0,M").append(model).append(",\"").append(code).append("\"\r\n");
        }
    }

    /**
     * QR version from the text length (byte mode, level M), 4 modules per version step.
     */
    public static int qrWidth(String code, int unit) {
        int length = code.getBytes(CHARSET).length;
        int[] capacity = {14, 26, 42, 62, 84, 106, 122, 152, 180, 213};
        int version = capacity.length;
        for (int i = 0; i < capacity.length; i++) {
            if (length <= capacity[i]) {
                version = i + 1;
                break;
            }
        }
        return (17 + 4 * version) * unit;
    }
}
