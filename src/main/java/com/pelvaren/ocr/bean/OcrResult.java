/*
 * Serializable holder that bundles raw OCR responses, the source image bytes and the predictor
 * time. All three are set once by the constructor and stored as the references given.
 */
package com.pelvaren.ocr.bean;

import com.pelvaren.ocr.entity.Response;

import java.io.Serializable;
import java.util.ArrayList;

public class OcrResult implements Serializable {
    public ArrayList<Response> outputRawResult;
    public byte[] sourceBytes;
    public float predictorTime;

    public OcrResult(ArrayList<Response> outputRawResult, byte[] sourceBytes, float predictorTime) {
        this.outputRawResult = outputRawResult;
        this.sourceBytes = sourceBytes;
        this.predictorTime = predictorTime;
    }
}
