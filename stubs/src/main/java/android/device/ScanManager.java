// Stand-in for the Urovo PDA scanner SDK (android.device.ScanManager, device SDK, not served): the built-in
// scan engine of a Urovo/UBX PDA. There is no such hardware here: it keeps its settings, decodes nothing,
// and has no stored parameters, so callers keep their default broadcast action.
package android.device;

import android.device.scanner.configuration.Symbology;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {

    private boolean opened;
    private int outputMode;
    private final Map<Symbology, Boolean> symbologies = new HashMap<>();

    public ScanManager() {
    }

    public boolean openScanner() {
        opened = true;
        return true;
    }

    public boolean closeScanner() {
        opened = false;
        return true;
    }

    public boolean stopDecode() {
        return opened;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public void enableSymbology(Symbology symbology, boolean enable) {
        symbologies.put(symbology, enable);
    }

    /** One value per asked parameter id; none are stored here, so each is null. */
    public String[] getParameterString(int[] ids) {
        return new String[ids.length];
    }
}
