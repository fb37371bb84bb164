// Stand-in for the Urovo PDA scanner SDK (android.device.scanner.configuration.Symbology, device SDK,
// not served): the barcode types the scan engine can decode; only the one the app uses.
package android.device.scanner.configuration;

public enum Symbology {
    QRCODE(1);

    private final int value;

    Symbology(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
