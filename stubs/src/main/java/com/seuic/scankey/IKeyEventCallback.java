// Stand-in for the Seuic PDA key service (com.seuic.scankey, device SDK, not served): presses of the
// PDA's scan keys.
package com.seuic.scankey;

public interface IKeyEventCallback {

    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);

    /** Base for callbacks handed to the key service. */
    abstract class Stub implements IKeyEventCallback {
    }
}
