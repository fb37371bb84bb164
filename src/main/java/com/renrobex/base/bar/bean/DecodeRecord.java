/*
 * Mutable pair of a decode time and its text, shared by BarcodeResult.
 */
package com.renrobex.base.bar.bean;

class DecodeRecord {
    public long time;
    public String text;

    public DecodeRecord(long time, String text) {
        this.time = time;
        this.text = text;
    }
}
