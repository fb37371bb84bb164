/*
 * Builds printer command bytes for parcel labels and shelf tags on 40x30 mm and 60x40 mm paper.
 * buildLabelBytes and buildShelfBytes each create a Command for the paper and printer type. They
 * draw text, numbers and codes into it through the static helpers here, then flatten its
 * Vector<Byte> with toByteArray. The label layouts pick coordinates for each printer type in
 * switch statements. calcPrintWidth turns a string into a width estimate, which chooses the scale
 * of the pickup number. No state is shared; each helper gets the same Command from its caller and
 * adds to it.
 */
package com.pelvaren.common.printer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelvaren.common.printer.command2.Command;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.types.BarCodeType;
import com.pelvaren.common.printer.types.PrintFont;
import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.types.PrintRotation;
import com.pelvaren.common.printer.types.PrinterType;
import com.pelvaren.common.printer.types.ShelfType;
import com.pelvaren.common.printer.utils.TimeUtils;

import java.util.Vector;

public class PrintHelper {

    /**
     * Returns the string length plus 0.4 for each W or M, rounded up, as a width estimate in
     * character units; for example "MW12" has 2 wide letters, ceil(0.8) = 1, giving 4 + 1 = 5. An
     * empty string gives 0 and null throws.
     */
    public static int calcPrintWidth(String barCodeValue) {
        int size = 0;
        //字符数，加上宽字母 W、M 各自多出的 0.4 个字符宽度
        for (int i = 0; i < barCodeValue.length(); i++) {
            char c = barCodeValue.charAt(i);
            if (c == 'W' || c == 'M') {
                size++;
            }
        }

        // Because of ceil, even one wide letter adds a whole unit: "M1" gives ceil(0.4) + 2 = 3.
        int finalSize = (int) Math.ceil((size * 0.4)) + barCodeValue.length();
        return finalSize;
    }

    /**
     * Does nothing unless the model enables the express number; otherwise it draws the model's
     * barcode value centred at the given row and height, passing the fixed 1, 1 and true arguments
     * straight to Command.addBarcode.
     */
    public static void printExpressBarcode(Command command, @NonNull PrintModel printModel,
                                           PrintFont font, int y, int height) {
        if (!printModel.isPrintExpressNo()) {
            return;
        }
        command.addBarcode(printModel.getBarCodeValue(),
                0, y, height,
                1, 1,
                Command.TextAlignment.CENTER, true, font);
    }

    /**
     * Lays out a 40x30 mm parcel label: title and optional nickname on the top row, then time and
     * number, then the express name and barcode near the bottom. The x and y parameters are only
     * defaults, because most printer types override y and choose their own text x and barcode row.
     */
    public static void printLabel40x30(Command command, @NonNull PrintModel printModel, PrintFont font,
                                       int x, int y, PrinterType printerType) {
        // Row counts are multiplied by 8, so the big number starts at 56 when the express barcode
        // is printed and at 72 when it is not.
        int boldNumberStartY = (printModel.isPrintExpressNo() ? 7 : 9) * 8;

        // textX stays 0 for the two cases that do not set it, while barcodeY has no initial value,
        // so every branch must assign it.
        int textX = 0;
        int barcodeY;
        // Cases that do not reset y keep the caller's value, which buildLabelBytes passes as 12.
        switch (printerType) {
            case HANYIN_CPCL:
                y = 0;
                textX = 12;
                barcodeY = 160;
                break;
            case QIRUI_CPCL:
                y = 0;
                barcodeY = 176;
                break;
            case QIRUI_TSPL:
                boldNumberStartY -= 2 * 8;
                textX = x;
                y = 0;
                barcodeY = 176;
                break;
            case JIABO_TSPL:
                barcodeY = 168;
                break;
            // This case adds one 8-dot row to the number start and then falls through into default
            // to share its text x and barcode row.
            case HANYIN_TSPL:
                boldNumberStartY += 8;
            default:
                textX = x;
                barcodeY = 160;
                break;
            // Although it follows default, this case is still matched by its own label; it sets y
            // to 4 instead of keeping the caller's value.
            case LUDAO_CPCL:
                y = 4;
                textX = x;
                barcodeY = 160;
                break;
        }

        String title = "示例驿站";
        command.addText(title, textX, y, font);

        if (printModel.isPrintNickName() && !TextUtils.isEmpty(printModel.getNickName())) {
            // The nickname starts at x 80, or 88 on one CPCL type, on the same row as the title.
            int x2 = 80;
            switch (printerType) {
                case HANYIN_CPCL:
                    x2 = 88;
                    break;
            }
            command.addText(printModel.getNickName(), x2, y, font);
        }

        // The time is read while the label is built, so every print shows the current time as
        // formatted by TimeUtils.
        String timeDate = TimeUtils.formatTime(System.currentTimeMillis());
        // Null or empty parts become empty strings so the concatenation never contains "null";
        // with shelf "A1" and number "23", printNumber is "A123".
        String shelfNo = TextUtils.isEmpty(printModel.getShelfNo()) ? "" : printModel.getShelfNo();
        String number = TextUtils.isEmpty(printModel.getNumber()) ? "" : printModel.getNumber();
        String printNumber = shelfNo + number;
        // In bold mode the shelf goes large at the right of the top row and only the number goes
        // into the big centred text; otherwise the joined shelf and number are centred and the
        // time sits at the top right.
        if (printModel.isBoldNumber()) {
            int startX = textX + 8;
            // The time moves 30 dots down and 8 dots right of the text x so it clears the title
            // row.
            command.addText(timeDate, startX, y + 30, font);
            command.addStyledText(printModel.getShelfNo(),
                    0, y,
                    font, PrintRotation.DEFAULT,
                    Command.TextAlignment.RIGHT, 2, 2);
            printNumberText(command, printModel, font, printerType, number, boldNumberStartY);
        } else {
            command.addAlignedText(timeDate, 0, y, font, Command.TextAlignment.RIGHT);
            printNumberText(command, printModel, font, printerType, printNumber, boldNumberStartY);
        }
        // The express name is shortened by stripCarrierName exactly when no express barcode is
        // printed, and its row is measured from the 40x30 paper's dot height.
        printExpressName(command, printModel, font, printerType, !printModel.isPrintExpressNo(), PrintPaperType.P40x30mm.getDotHeight());
        // Uses the barcode row chosen in the switch above with a fixed height of 28.
        printExpressBarcode(command, printModel, font, barcodeY, 28);
    }

    /**
     * Draws text centred at the given start row and picks a width multiplier from calcPrintWidth
     * so longer text gets smaller: "12345" measures 5 and gets 5, while "A1234567" measures 8 and
     * gets 3. A measure of 14 or more keeps the initial value 1.
     */
    public static void printNumberText(Command command, @NonNull PrintModel printModel, PrintFont font,
                                       PrinterType printerType,
                                       String text, int boldNumberStartY) {
        int numberLength = PrintHelper.calcPrintWidth(text);
        // The height multiplier is 5 with an express barcode and 6 without; one TSPL printer type
        // uses one less.
        int h = printModel.isPrintExpressNo() ? 5 : 6;
        //1-6
        int fontSize = 1;
        switch (numberLength) {
            case 0:
            case 1:
            case 2:
            case 3:
                fontSize = 6;
                break;
            case 4:
            case 5:
                fontSize = 5;
                break;
            case 6:
                fontSize = 4;
                break;
            case 7:
            case 8:
                fontSize = 3;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                fontSize = 2;
                break;
        }

        int heightMul = printerType == PrinterType.HANYIN_TSPL ? h - 1 : h;
        command.addStyledText(text, 0, boldNumberStartY, font,
                PrintRotation.DEFAULT, Command.TextAlignment.CENTER, fontSize, heightMul);
    }

    /**
     * Right-aligns the express name near the bottom of the paper: the row is height minus font
     * height minus 20, minus 8 on one TSPL type, and minus nothing on two others. With height 240
     * and a 24-dot font, the default row is 196. A null or empty name draws nothing.
     */
    public static void printExpressName(Command command, @NonNull PrintModel printModel,
                                        PrintFont font, PrinterType printerType, boolean isFull,
                                        int height) {
        String expressName = printModel.getExpressName();
        if (TextUtils.isEmpty(expressName)) {
            return;
        }

        int expressPrintY = height - font.getHeight() - 20;
        switch (printerType) {
            case QIRUI_TSPL:
                expressPrintY = height - font.getHeight() - 8;
                break;
            case HANYIN_TSPL:
            case JIABO_TSPL:
                expressPrintY = height - font.getHeight();
                break;
        }
        // When isFull is false, the fixed words listed in stripCarrierName are removed first so a
        // shorter name is printed.
        if (!isFull) {
            expressName = stripCarrierName(expressName);
        }
        command.addAlignedText(expressName, 0, expressPrintY, font, Command.TextAlignment.RIGHT);
    }

    /**
     * Lays out a 60x40 mm parcel label. The title goes at the left, with the optional nickname
     * centred and the time right-aligned on the same row. The number block starts at
     * orderDividerTop, the barcode sits at row 216 with height 40, and the express name is always
     * printed in full.
     */
    public static void printLabel60x40(Command command, @NonNull PrintModel printModel, PrintFont font,
                                       int x, int y, PrinterType printerType) {
        // Start row of the number block: 80 dots with an express barcode, 104 without.
        int orderDividerTop = (printModel.isPrintExpressNo() ? 10 : 13) * 8;

        // One TSPL case moves the number up 16 dots, then falls through to share x 12 and y 0 with
        // the CPCL case below it. Another CPCL type recomputes the start as 64 or 104 and uses y
        // 8. One TSPL type sets only x 0, and unlisted types keep the caller's x 20 and y 24.
        switch (printerType) {
            case QIRUI_TSPL:
                orderDividerTop -= 16;
            case HANYIN_CPCL:
                x = 12;
                y = 0;
                break;
            case QIRUI_CPCL:
                orderDividerTop = (printModel.isPrintExpressNo() ? 8 : 13) * 8;
                x = 12;
                y = 8;
                break;
            case JIABO_TSPL:
                x = 0;
                break;
        }

        String title = "示例驿站";
        command.addText(title, x, y, font);

        if (printModel.isPrintNickName() && !TextUtils.isEmpty(printModel.getNickName())) {
            command.addAlignedText(printModel.getNickName(), 0, y, font, Command.TextAlignment.CENTER);
        }

        String timeDate = TimeUtils.formatTime(System.currentTimeMillis());
        String shelfNo = TextUtils.isEmpty(printModel.getShelfNo()) ? "" : printModel.getShelfNo();
        String number = TextUtils.isEmpty(printModel.getNumber()) ? "" : printModel.getNumber();
        String printNumber = shelfNo + number;
        command.addAlignedText(timeDate, 0, y, font, Command.TextAlignment.RIGHT);
        // In bold mode the shelf is drawn at scale 2, 2 sixteen dots below the block start, and
        // the number is drawn at x numberWidth with the scale pair taken from the switch value and
        // 6.
        if (printModel.isBoldNumber()) {
            int width = calcPrintWidth(number);
            int numberWidth;
            int height = 4;
            // Shorter numbers get a larger scale. A width of 3 or less uses 8 and shifts right 8
            // dots for each missing character, so "7" starts at 160 + 2 * 8 = 176. Width 7 keeps 4
            // but starts at 136, and 9 or more uses 2.
            switch (width) {
                case 0:
                case 1:
                case 2:
                case 3:
                    numberWidth = 160 + (3 - number.length()) * 8;
                    height = 8;
                    break;
                case 4:
                    numberWidth = 160;
                    height = 6;
                    break;
                case 5:
                    numberWidth = 160;
                    height = 5;
                    break;
                case 6:
                    numberWidth = 160;
                    break;
                case 7:
                    numberWidth = 136;
                    break;
                case 8:
                    numberWidth = 160;
                    height = 3;
                    break;
                default:
                    numberWidth = 160;
                    height = 2;
                    break;
            }

            command.addScaledText(shelfNo, x, orderDividerTop + 16, font, 2, 2);
            command.addScaledText(number, numberWidth, orderDividerTop, font, height, 6);
        } else {
            // Without bold, the joined shelf and number is scaled by its width: up to 6 gives 6, 7
            // to 8 gives 5, 9 to 10 gives 4, 11 to 13 gives 3, and longer gives 2; for example
            // "A1-2345" measures 7 and gets 5.
            int width = calcPrintWidth(printNumber);
            int fontSize = 2;
            switch (width) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    fontSize = 6;
                    break;
                case 7:
                case 8:
                    fontSize = 5;
                    break;
                case 9:
                case 10:
                    fontSize = 4;
                    break;
                case 11:
                case 12:
                case 13:
                    fontSize = 3;
                    break;
                default:
                    fontSize = 2;
                    break;
            }

            int h = printModel.isPrintExpressNo() ? 5 : 6;
            command.addStyledText(printNumber, x, orderDividerTop, font,
                    PrintRotation.DEFAULT, Command.TextAlignment.CENTER, fontSize, h);
        }

        // The 60x40 barcode has a fixed row and height, unlike the per-printer rows of the 40x30
        // layout.
        printExpressBarcode(command, printModel, font, 216, 40);
        printExpressName(command, printModel, font, printerType, true, PrintPaperType.P60x40mm.getDotHeight());
    }

    /**
     * Copies the bytes into a primitive array in order; an empty vector yields a zero-length
     * array, and a null element would throw when it is unboxed.
     */
    public static byte[] toByteArray(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                bytes[i] = data.get(i);
            }
        }
        return bytes;
    }

    /**
     * Removes each listed word wherever it appears, since replaceAll treats the pattern as
     * alternatives; null or empty input returns null, not an empty string.
     */
    public static String stripCarrierName(String ename) {
        if (TextUtils.isEmpty(ename)) {
            return null;
        }

        return ename.replaceAll("快递|速运|物流|速递|取件码回传|中国", "");
    }

    /**
     * Any paper other than 40x30 takes the 60x40 layout. The starting coordinates are 0, 12 for
     * 40x30 and 20, 24 otherwise, though the layout methods override them for many printer types.
     */
    public static byte[] buildLabelBytes(@NonNull PrintModel printModel, PrinterType printerType,
                                         PrintPaperType printPaperType) {
        boolean is40x30mm = printPaperType == PrintPaperType.P40x30mm;
        Command command = Command.create(printPaperType, printerType);
        PrintFont font = new PrintFont.Normal(printerType);
        int y = is40x30mm ? 12 : 24;
        int x = is40x30mm ? 0 : 20;
        if (is40x30mm) {
            printLabel40x30(command, printModel, font, x, y, printerType);
        } else {
            //60x40mm
            printLabel60x40(command, printModel, font, x, y, printerType);
        }
        return PrintHelper.toByteArray(command.getCommandData());
    }

    /**
     * Prints a shelf or box tag: a double-size caption centred at y (32 on 40x30, 40 otherwise),
     * then a barcode 88 dots lower or a QR code 64 dots lower, both encoding getCodeWithMark. A
     * shelf type that is neither subclass leaves the caption empty, and any other code type prints
     * only the caption.
     */
    public static byte[] buildShelfBytes(ShelfType shelfType, BarCodeType barCodeType,
                                         PrinterType printerType, PrintPaperType printPaperType) {
        boolean is40x30mm = printPaperType == PrintPaperType.P40x30mm;
        Command command = Command.create(printPaperType, printerType);
        PrintFont font = new PrintFont.Normal(printerType);
        int y = is40x30mm ? 4 * 8 : 40;
        int x = 0;

        String shelfInfo = "";
        if (shelfType instanceof ShelfType.Shelf) {
            shelfInfo = "货架：" + shelfType.getCode();
        } else if (shelfType instanceof ShelfType.FixBox) {
            shelfInfo = "筐/箱：" + shelfType.getCode();
        }
        String code = shelfType.getCodeWithMark();

        command.addStyledText(shelfInfo, x, y, font, PrintRotation.DEFAULT, Command.TextAlignment.CENTER,
                2, 2);


        if (barCodeType == BarCodeType.BARCODE) {
            int barCodeY = y + 88;
            // Barcode height is 80 dots on 40x30 paper and 120 otherwise.
            int barCodeHeight = (is40x30mm ? 10 : 15) * 8;
            // Only the three CPCL types on the larger paper pass 1 instead of 0 in this argument
            // of addBarcode.
            boolean noPrintWord = false;
            switch (printerType) {
                case HANYIN_CPCL:
                case QIRUI_CPCL:
                case LUDAO_CPCL:
                    noPrintWord = is40x30mm ? false : true;
                    break;
            }
            command.addBarcode(code, 0, barCodeY, barCodeHeight,
                    noPrintWord ? 1 : 0, 1, Command.TextAlignment.CENTER, false, null);
        } else if (barCodeType == BarCodeType.QRCODE) {
            // The QR code is centred, with 2 and 8 passed to addQrCode as they stand.
            command.addQrCode(code, x, y + 64, 2, 8, Command.TextAlignment.CENTER);
        }


        return PrintHelper.toByteArray(command.getCommandData());
    }
}
