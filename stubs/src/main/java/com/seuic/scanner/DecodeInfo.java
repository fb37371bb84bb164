// Stand-in for the Seuic PDA scanner SDK (com.seuic.scanner, device SDK, not served): one decoded barcode.
package com.seuic.scanner;

public class DecodeInfo {

    public String barcode;

    /** Symbology name, e.g. "Code128". */
    public String codetype;
}
