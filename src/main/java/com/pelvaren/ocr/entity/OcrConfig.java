/*
 * Mutable settings bag for an OCR engine: a model directory and a copy directory, five file names
 * (detection, classification and recognition models, config, labels), and runtime tuning values
 * for score threshold, detection long side, OpenCL, CPU threads and CPU power mode. Every field
 * has a plain getter and setter with no validation, and toString prints them all. Nothing here
 * ties the fields to one another, so a caller must fill the file names itself; only the four
 * tuning fields with initializers start non-default.
 */
package com.pelvaren.ocr.entity;

public class OcrConfig {
    private String modelPath;//模型文件路径
    private String copyPath;//模型拷贝临时路径
    private String detModelFileName;//检测模型文件名
    private String clsModelFileName;//分类模型文件名
    private String recModelFileName;//识别模型文件名
    private String configFileName;//配置文件名
    private String labelFileName;//标签文件 名
    /**
     * Defaults to 0.1; the setter accepts any float, including negatives or values above 1.
     */
    private float scoreThreshold=0.1f;//识别阈值
    /**
     * Defaults to 960 pixels.
     */
    private int detLongSize=960;//检，long_size为宽高中的较大值
    private boolean useOpencl;//是否使用 OpenCL
    /**
     * Defaults to 4 threads; zero or negative values are stored as given.
     */
    private int cputThreadNum= 4;//CPU线程数
    /**
     * Kept as the string value of the CpuPowerMode constant rather than the enum itself, so any
     * string can be set.
     */
    private String cpuPowerMode= CpuPowerMode.LITE_POWER_HIGH.getValue();//CPU 能耗模型

    public String getClsModelFileName() {
        return clsModelFileName;
    }

    public String getConfigFileName() {
        return configFileName;
    }

    public String getCopyPath() {
        return copyPath;
    }

    public String getCpuPowerMode() {
        return cpuPowerMode;
    }

    public int getCputThreadNum() {
        return cputThreadNum;
    }

    public int getDetLongSize() {
        return detLongSize;
    }

    public String getDetModelFileName() {
        return detModelFileName;
    }

    public String getLabelFileName() {
        return labelFileName;
    }

    public String getModelPath() {
        return modelPath;
    }

    public String getRecModelFileName() {
        return recModelFileName;
    }

    public float getScoreThreshold() {
        return scoreThreshold;
    }

    public boolean isUseOpencl() {
        return useOpencl;
    }

    public void setClsModelFileName(String clsModelFileName) {
        this.clsModelFileName = clsModelFileName;
    }

    public void setConfigFileName(String configFileName) {
        this.configFileName = configFileName;
    }

    public void setCopyPath(String copyPath) {
        this.copyPath = copyPath;
    }

    public void setCpuPowerMode(String cpuPowerMode) {
        this.cpuPowerMode = cpuPowerMode;
    }

    public void setCputThreadNum(int cputThreadNum) {
        this.cputThreadNum = cputThreadNum;
    }

    public void setDetLongSize(int detLongSize) {
        this.detLongSize = detLongSize;
    }

    public void setDetModelFileName(String detModelFileName) {
        this.detModelFileName = detModelFileName;
    }

    public void setLabelFileName(String labelFileName) {
        this.labelFileName = labelFileName;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setRecModelFileName(String recModelFileName) {
        this.recModelFileName = recModelFileName;
    }

    public void setScoreThreshold(float scoreThreshold) {
        this.scoreThreshold = scoreThreshold;
    }

    public void setUseOpencl(boolean useOpencl) {
        this.useOpencl = useOpencl;
    }

    @Override
    public String toString() {
        // String concatenation turns an unset name into the text null, so a fresh config prints
        // modelPath='null' alongside scoreThreshold=0.1 and detLongSize=960.
        return "OcrConfig{" +
                "modelPath='" + modelPath + '\'' +
                ", copyPath='" + copyPath + '\'' +
                ", detModelFileName='" + detModelFileName + '\'' +
                ", clsModelFileName='" + clsModelFileName + '\'' +
                ", recModelFileName='" + recModelFileName + '\'' +
                ", configFileName='" + configFileName + '\'' +
                ", labelFileName='" + labelFileName + '\'' +
                ", scoreThreshold=" + scoreThreshold +
                ", detLongSize=" + detLongSize +
                ", useOpencl=" + useOpencl +
                ", cputThreadNum=" + cputThreadNum +
                ", cpuPowerMode='" + cpuPowerMode + '\'' +
                '}';
    }
}
