/*
 * Serializable record with public barcode, phone and extension text plus raw source bytes.
 */
package com.pelvaren.ocr.entity;

import java.io.Serializable;

public class OcrRecData implements Serializable {
    public String barcode;
    public String phone;
    public String extension;
    public byte[] sourceBytes;
}
