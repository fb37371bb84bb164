/*
 * Holds one process-wide list of printer types the app supports, each with a selected flag. The
 * instance is built once, when SingletonHolder is first used. getInstance, getSupportedModels and
 * supportedModelsOf all return that same mutable list, so a change made by any caller is seen by
 * every other.
 */
package com.pelvaren.common.printer;

import com.pelvaren.common.printer.types.PrinterType;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设备支持
 */
public class PrinterSupportModel {

    /**
     * The reference is final, but callers can still add, remove or edit entries.
     */
    public final List<SupportedModel> supportedModels = new ArrayList<>();

    /**
     * Private, so instances come only from createDefaultModel.
     */
    private PrinterSupportModel() {

    }

    public static List<SupportedModel> supportedModelsOf(PrinterSupportModel model) {
        return model.supportedModels;
    }

    public static PrinterSupportModel getInstance() {
        return SingletonHolder.getInstance();
    }

    public List<SupportedModel> getSupportedModels() {
        return supportedModels;
    }

    public static class SingletonHolder {
        /**
         * Built on first access to SingletonHolder; JVM class initialization makes this run once.
         */
        public static final PrinterSupportModel instance = createDefaultModel();

        public static PrinterSupportModel createDefaultModel() {
            PrinterSupportModel model = new PrinterSupportModel();
            // LUDAO_CPCL is the only entry created selected; the other five start false.
            supportedModelsOf(model).add(new SupportedModel(PrinterType.LUDAO_CPCL, true));
            supportedModelsOf(model).add(new SupportedModel(PrinterType.JIABO_TSPL));
            supportedModelsOf(model).add(new SupportedModel(PrinterType.HANYIN_CPCL));
            supportedModelsOf(model).add(new SupportedModel(PrinterType.HANYIN_TSPL));
            supportedModelsOf(model).add(new SupportedModel(PrinterType.QIRUI_TSPL));
            supportedModelsOf(model).add(new SupportedModel(PrinterType.QIRUI_CPCL));
            return model;
        }

        public static PrinterSupportModel getInstance() {
            return instance;
        }
    }

    public static class SupportedModel {
        public PrinterType printerType;
        /**
         * Nothing here keeps only one entry selected; each flag is set on its own.
         */
        public boolean selected;

        public SupportedModel(PrinterType printerType) {
            this(printerType, false);
        }

        public SupportedModel(PrinterType printerType, boolean isSelected) {
            this.printerType = printerType;
            this.selected = isSelected;
        }

        public PrinterType getPrinterType() {
            return printerType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setPrinterType(PrinterType printerType) {
            this.printerType = printerType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
