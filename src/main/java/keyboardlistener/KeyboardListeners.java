/*
 * Listener registration hook with an empty body; listeners are not stored.
 */
package keyboardlistener;

import com.pelvaren.custom.keyboard.listener.KeyboardListener;

public final class KeyboardListeners {
    public static void registerListener(KeyboardListener listener) {
    }

}
