// Stand-in for the Seuic PDA scanner SDK (com.seuic.scanner, not served): receives decoded barcodes.
package com.seuic.scanner;

public interface DecodeInfoCallBack {

    void onDecodeInfo(DecodeInfo info);
}
