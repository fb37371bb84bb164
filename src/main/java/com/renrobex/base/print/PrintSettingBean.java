/*
 * Holds one printer setup (printer, preview and paper types plus four on/off print options) and
 * moves it between Android components as a Parcelable. The Parcel constructor must read values in
 * the same order that writeToParcel writes them: three int codes for the types, then one byte for
 * each flag. toPrintModel passes on only the four flags. CREATOR lets the platform rebuild
 * instances through the Parcel constructor.
 */
package com.renrobex.base.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.common.printer.preview.PrintPreviewType;
import com.pelvaren.common.printer.types.PrintPaperType;
import com.pelvaren.common.printer.types.PrinterType;

public class PrintSettingBean implements Parcelable {
    private PrinterType printerType;
    private boolean isPrintTime;
    private boolean isPrintNickName;
    private boolean isBoldNumber;
    private PrintPreviewType printPreviewType;
    private PrintPaperType printPaperType;
    private boolean isPrintExpressNo;

    public PrintSettingBean() {

    }

    /**
     * Builds a new PrintModel on each call from the flag getters. The three type fields are not
     * carried over, and later changes to this bean do not reach a model that was already built.
     */
    public PrintModel toPrintModel() {
        PrintModel printModel = new PrintModel();
        printModel.setPrintTime(isPrintTime());
        printModel.setPrintNickName(isPrintNickName());
        printModel.setPrintExpressNo(isPrintExpressNo());
        printModel.setBoldNumber(isBoldNumber());
        return printModel;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // All three type fields must be set before writing, because each one is read for its int
        // code. The no-arg constructor leaves them null.
        dest.writeInt(this.printerType.getPrinterType());
        dest.writeInt(this.printPreviewType.getPreviewType());
        dest.writeInt(this.printPaperType.getPaperType());
        // Each flag takes one byte, 1 for true and 0 for false. The order here is time, nickname,
        // express number, bold, and the reading constructor depends on it.
        dest.writeByte((byte) (this.isPrintTime ? 1 : 0));
        dest.writeByte((byte) (this.isPrintNickName ? 1 : 0));
        dest.writeByte((byte) (this.isPrintExpressNo ? 1 : 0));
        dest.writeByte((byte) (this.isBoldNumber ? 1 : 0));
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Swapping any two reads shifts
     * every value after them.
     */
    public PrintSettingBean(Parcel in) {
        // typeOf maps a stored int code back to its type. The result for an unknown code depends
        // on those types.
        this.printerType = PrinterType.typeOf(in.readInt());
        this.printPreviewType = PrintPreviewType.typeOf(in.readInt());
        this.printPaperType = PrintPaperType.typeOf(in.readInt());

        // Any non-zero byte counts as true.
        this.isPrintTime = in.readByte() != 0;
        this.isPrintNickName = in.readByte() != 0;
        this.isPrintExpressNo = in.readByte() != 0;
        this.isBoldNumber = in.readByte() != 0;
    }

    public PrintPaperType getPrintPaperType() {
        return printPaperType;
    }

    public PrintPreviewType getPrintPreviewType() {
        return printPreviewType;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public PrinterType getPrinterType() {
        return this.printerType;
    }

    public boolean isBoldNumber() {
        return this.isBoldNumber;
    }

    public boolean isPrintExpressNo() {
        return this.isPrintExpressNo;
    }

    public boolean isPrintNickName() {
        return this.isPrintNickName;
    }

    public boolean isPrintTime() {
        return this.isPrintTime;
    }

    public void setBoldNumber(boolean boldNumber) {
        this.isBoldNumber = boldNumber;
    }

    public void setPrintExpressNo(boolean printExpressNo) {
        this.isPrintExpressNo = printExpressNo;
    }

    public void setPrintNickName(boolean printNickName) {
        this.isPrintNickName = printNickName;
    }

    public void setPrintPaperType(PrintPaperType printPaperType) {
        this.printPaperType = printPaperType;
    }

    public void setPrintPreviewType(PrintPreviewType printPreviewType) {
        this.printPreviewType = printPreviewType;
    }

    public void setPrintTime(boolean printTime) {
        this.isPrintTime = printTime;
    }

    public void setPrinterType(PrinterType printerType) {
        this.printerType = printerType;
    }

    /**
     * The platform finds this static field by name when unparcelling. newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<PrintSettingBean> CREATOR = new Creator<PrintSettingBean>() {
        @Override
        public PrintSettingBean createFromParcel(Parcel in) {
            return new PrintSettingBean(in);
        }

        @Override
        public PrintSettingBean[] newArray(int size) {
            return new PrintSettingBean[size];
        }
    };
}
