/*
 * Keyboard provider lookups that always return null, so callers must handle a missing container
 * and, as the annotation marks, a missing keyboard type.
 */
package gardelix;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.custom.keyboard.style.KeyboardProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;

public final class KeyboardProviders {
    public static ViewGroup getContainer(KeyboardProvider provider) {
        return null;
    }


    @Nullable
    public static KeyboardType findKeyboardType(KeyboardProvider provider, @NonNull KeyboardType key) {
        return null;
    }

}
