/*
 * Carries one OCR result: a four-corner box (x1..y4), a detection score and type, the recognized
 * text with optional per-character RecgWordInfo entries, probability statistics and waybill
 * privacy fields. All fields are public and mutable. Most have defaults of zero, empty string or
 * false, so unset values still print cleanly. toString lists corners in x1,y1..x4,y4 order but
 * leaves out confidence, count and label.
 */
package com.pelvaren.ocr.expressreceipt.bean;

import java.util.Arrays;

public class Response {
    // OCR box in general
    public float y4 = 0;
    public float x4 = 0;
    public float y3 = 0;
    public float x3 = 0;
    public float y2 = 0;
    public float x2 = 0;
    public float y1 = 0;
    public float x1 = 0;
    public float score;
    /** 整单置信度与连续识别次数（首条结果携带） */
    public float confidence;
    public int count;
    public int type;
    public String label;

    /**
     * Stays null until assigned; Arrays.toString in toString then prints "null".
     */
    public RecgWordInfo[] chars;

    // OCR attribute
    public String result = "";
    public float totalScore = 0;
    public int highClearNum = 0;
    public float avgProb = 0;
    public float minProb = 0;
    public float probVar = 0;

    public boolean isSecreWayBill = false;
    public String endOfMobileNumber = "";
    public String virtualNumber = "";
    public int checkStatus = 0;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Response{");
        sb.append("x1=").append(x1);
        sb.append(", y1=").append(y1);
        sb.append(", x2=").append(x2);
        sb.append(", y2=").append(y2);
        sb.append(", x3=").append(x3);
        sb.append(", y3=").append(y3);
        sb.append(", x4=").append(x4);
        sb.append(", y4=").append(y4);
        sb.append(", score=").append(score);
        sb.append(", type=").append(type);
        sb.append(", result='").append(result).append('\'');
        sb.append(", total_score=").append(totalScore);
        sb.append(", high_clear_num=").append(highClearNum);
        sb.append(", avgProb=").append(avgProb);
        sb.append(", minProb=").append(minProb);
        sb.append(", probVar=").append(probVar);
        sb.append(", chars=").append(Arrays.toString(chars));
        sb.append(", isSecreWayBill=").append(isSecreWayBill);
        sb.append(", endOfMobileNumber=").append(endOfMobileNumber);
        sb.append(", virtualNumber=").append(virtualNumber);
        sb.append(", check_status=").append(checkStatus);
        sb.append('}');
        return sb.toString();
    }
}
