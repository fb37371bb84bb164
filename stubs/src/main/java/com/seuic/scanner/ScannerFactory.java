// Stand-in for the Seuic PDA scanner SDK (com.seuic.scanner, not served): hands out the scan engine.
package com.seuic.scanner;

import android.content.Context;

public final class ScannerFactory {

    private static Scanner scanner;

    private ScannerFactory() {
    }

    public static synchronized Scanner getScanner(Context context) {
        if (scanner == null) {
            scanner = new Scanner();
        }
        return scanner;
    }
}
