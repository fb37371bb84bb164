/*
 * Tracks which EditText fields use the custom keyboard and with which KeyboardType, and owns the
 * one XbdKeyboard shown for them. attach registers fields by identity hash, and setSuppressed can
 * later exclude them without removing them; isManaged combines both. A shared touch listener
 * re-attaches the keyboard when a focused managed field is tapped while the keyboard is hidden.
 * The manager is bound either to a lifecycle, whose destroy event calls release, or to a dialog
 * that createKeyboard hands to the keyboard. Styling comes from a MultiTypeKeyboardProvider seeded
 * with DefaultKeyboardProvider.
 */
package com.pelvaren.custom.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.core.MultiTypeKeyboardProvider;
import com.pelvaren.custom.keyboard.core.XbdKeyboard;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.style.KeyboardProvider;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.keyboard.utils.Utils;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import gardelix.KeyStyles;
import gardelix.KeyboardProviders;

/**
 * 图案键盘管理器，负责创建{@link XbdKeyboard}对象，由其管理视图
 */

public class XbdKeyboardManager implements DefaultLifecycleObserver {

    /**
     * Read only inside attach, so a change affects fields attached afterwards, not those already
     * attached.
     */
    public boolean autoHideKeyboard = true;

    /**
     * Keyed by System.identityHashCode, so lookups depend on the object instance, not on
     * EditText's equals or hashCode.
     */
    public final ConcurrentHashMap<Integer, KeyboardType> keyboardTypes = new ConcurrentHashMap<>();

    /**
     * Used as a set: key and value are both the identity hash, and only the presence of the key is
     * checked.
     */
    public final SparseIntArray suppressedTexts = new SparseIntArray();

    /**
     * setProvider and setProviderForTypes replace the DefaultKeyboardProvider here for all types
     * or for some of them.
     */
    public final MultiTypeKeyboardProvider providers;

    public final boolean useDialog;

    public Context context;
    public Lifecycle lifecycle;
    public AppCompatDialog dialog;
    public XbdKeyboard keyboard;
    public KeyboardListener keyboardListener;
    public View.OnTouchListener touchListener;

    public XbdKeyboardManager(@NonNull Context context,
                              @NonNull Lifecycle lifecycle) {
        this(context, lifecycle, false, null);
    }

    public XbdKeyboardManager(@NonNull Context context,
                              @NonNull AppCompatDialog dialog) {
        this(context, null, true, dialog);
    }

    public XbdKeyboardManager(@NonNull Context context,
                              @Nullable Lifecycle lifecycle,
                              boolean useDialog,
                              @NonNull AppCompatDialog dialog) {
        this.providers = new MultiTypeKeyboardProvider(new DefaultKeyboardProvider());
        this.context = context;
        this.lifecycle = lifecycle;
        this.useDialog = useDialog;
        this.dialog = dialog;
        // Only lifecycle-bound managers register as an observer, so only they get release through
        // onDestroy; the owner of a dialog-bound manager has to call release itself.
        if (!useDialog && lifecycle != null) {
            lifecycle.addObserver(this);
        }
        // ORing SOFT_INPUT_STATE_ALWAYS_HIDDEN into the host activity's current mode keeps its
        // other soft-input flags while keeping the system keyboard hidden. This step is skipped
        // when the context has no activity.
        Activity activity = CommonHelper.getActivity(context);
        if (activity != null) {
            Window window = activity.getWindow();
            int mode = window.getAttributes().softInputMode;
            window.setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        initTouchListener();
    }

    public static XbdKeyboardManager createWithLifecycle(@NonNull Context context,
                                                         @NonNull Lifecycle lifecycle) {
        return new XbdKeyboardManager(context, lifecycle);
    }

    public static XbdKeyboardManager createWithDialog(@NonNull Context context,
                                                      @NonNull AppCompatDialog dialog) {
        return new XbdKeyboardManager(context, dialog);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTouchListener() {
        touchListener = this::handleTouch;
    }

    /**
     * Consumes a finger-up on an EditText and re-attaches the keyboard to it, but only when that
     * field is the keyboard's current one, is managed, has focus and the keyboard is hidden. In
     * every other case it returns false so normal touch handling runs.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() && view instanceof EditText) {
            EditText editText = (EditText) view;
            if (keyboard != null
                    && keyboard.currEditText() == editText
                    && isManaged(editText)
                    && editText.hasFocus()
                    && !keyboard.isShowing()) {
                keyboard.attachToEditText(editText);
                return true;
            }
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attach(@NonNull EditText editText, @NonNull KeyboardType keyboardType) {
        // A field that is already registered keeps its first type: a second attach, even with
        // another type, returns here without any change.
        int hashCode = System.identityHashCode(editText);
        if (keyboardTypes.containsKey(hashCode)) {
            return;
        }
        keyboardTypes.put(hashCode, keyboardType);
        editText.setOnTouchListener(touchListener);
        // With autoHideKeyboard on, Utils.setSoftInputOnFocus gets false for this field;
        // setSuppressed(field, true) later passes true.
        if (autoHideKeyboard) {
            Utils.setSoftInputOnFocus(editText, false);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Utils.addFocusGuardView(editText);
        }
    }

    public void attachAll(Map<EditText, KeyboardType> map) {
        if (map == null) return;

        for (Map.Entry<EditText, KeyboardType> entry : map.entrySet()) {
            attach(entry.getKey(), entry.getValue());
        }
    }

    public boolean isManaged(EditText editText) {
        if (editText == null) return false;

        int hash = System.identityHashCode(editText);
        // A field counts as managed only while it is registered and not suppressed; indexOfKey
        // returns a negative value for an absent key.
        return keyboardTypes.containsKey(hash) && suppressedTexts.indexOfKey(hash) < 0;
    }

    /**
     * 获取键盘高度，单位：px
     *
     * @return 键盘高度，单位：px
     */
    public int getKeyboardHeight() {
        // This is 0 until createKeyboard has run, and again after release clears the keyboard.
        if (keyboard == null) return 0;

        return keyboard.maxKeyboardHeight;
    }

    /**
     * Removes the lifecycle observer, releases the keyboard, empties both maps and drops the
     * context, listeners and dialog. A second call finds nulls and empty maps and does nothing
     * more.
     */
    public void release() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        if (keyboard != null) {
            keyboard.release();
            keyboard = null;
        }
        keyboardTypes.clear();
        suppressedTexts.clear();
        context = null;
        touchListener = null;
        keyboardListener = null;
        dialog = null;
    }

    /**
     * The listener is copied into the keyboard only here, so setKeyboardListener must come first;
     * a later setKeyboardListener does not reach an existing keyboard.
     */
    public void createKeyboard() {
        keyboard = new XbdKeyboard(context, this, useDialog, dialog);
        keyboard.listener = keyboardListener;
    }

    public void setSuppressed(EditText editText, boolean suppressed) {
        if (editText == null) return;

        int hash = System.identityHashCode(editText);
        if (!keyboardTypes.containsKey(hash)) {
            return;
        }
        if (suppressed) {
            // A repeated suppress returns early; unregistered or null fields were already ignored
            // above. An un-suppress always reaches the Utils call, even for a field that was not
            // suppressed.
            if (suppressedTexts.indexOfKey(hash) >= 0) return;

            suppressedTexts.put(hash, hash);
        } else {
            suppressedTexts.delete(hash);
        }
        // The flag passes through unchanged, so un-suppressing hands Utils the same false that
        // attach uses under autoHideKeyboard.
        Utils.setSoftInputOnFocus(editText, suppressed);
    }

    @Nullable
    public KeyboardType getKeyboardType(EditText editText) {
        return editText != null ? keyboardTypes.get(System.identityHashCode(editText)) : null;
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    /**
     * Returns the multi-type wrapper, not the provider given to setProvider.
     */
    public KeyboardProvider getProvider() {
        return providers;
    }

    public void setKeyboardListener(@NonNull KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setProvider(@NonNull KeyboardProvider provider) {
        providers.enableForAllTypes(provider);
    }

    public void setProviderForTypes(@NonNull Collection<KeyboardType> types, @NonNull KeyboardProvider provider) {
        providers.enableForTypes(types, provider);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    /**
     * Fallback provider that returns 0 as its layout resource and passes every other query to the
     * gardelix helpers, with itself as the provider.
     */
    public static class DefaultKeyboardProvider implements KeyboardProvider {
        @Override
        public int getXmlLayoutRes(@NonNull KeyboardType type) {
            return 0;
        }

        @Override
        public KeyboardType getNextKeyboardType(KeyboardType current) {
            return KeyboardProviders.findKeyboardType(this, current);
        }

        @Override
        public int getIconScaleDivisor(KeyboardType type) {
            return KeyStyles.getColumnCount(this, type);
        }

        @Override
        public ViewGroup getKeyboardView() {
            return KeyboardProviders.getContainer(this);
        }

        @Override
        public int getKeyBackgroundRes(KeyboardType type, Keyboard.Key key) {
            return KeyStyles.getBackgroundRes(this, type, key);
        }

        @Override
        public int getTextColor(KeyboardType type, Keyboard.Key key) {
            return KeyStyles.getTextColor(this, type, key);
        }

        @Override
        public float getTextSize(KeyboardType type, Keyboard.Key key) {
            return KeyStyles.getTextSize(this, type, key);
        }

        @Override
        public boolean isBoldText(KeyboardType type) {
            return KeyStyles.isKeyPressRepeatable(this, type);
        }
    }
}
