// Stand-in for the Urovo PDA scanner SDK (android.device.ScanManager, device SDK, not served): the built-in
// scan engine of a Urovo/UBX PDA. There is no such hardware here: it keeps its settings, decodes nothing,
// and has no stored parameters, so callers keep their default broadcast action. Once opened, it does the
// scanner service's part of the image request: asked for the image of the last decode
// ("action.scanner_capture_image"), it answers "scanner_capture_image_result" with no image, as a scanner
// without a camera does.
package android.device;

import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.scanner.configuration.Symbology;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {

    private boolean opened;
    private int outputMode;
    private final Map<Symbology, Boolean> symbologies = new HashMap<>();

    public ScanManager() {
    }

    /** The application whose image requests the scanner service answers. */
    private static Application answering;

    public boolean openScanner() {
        opened = true;
        Application app = ActivityThread.currentApplication();
        if (app != null && app != answering) {
            answering = app;
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    context.sendBroadcast(new Intent("scanner_capture_image_result"));
                }
            }, new IntentFilter("action.scanner_capture_image"), Context.RECEIVER_EXPORTED);
        }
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
