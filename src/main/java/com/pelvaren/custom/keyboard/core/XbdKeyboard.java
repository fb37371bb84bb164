/*
 * Shows a custom on-screen keyboard inside a host view group and feeds its key presses into the
 * focused EditText. The constructor resolves the host view: the provider's own view first,
 * otherwise the dialog content or the context's content view. It then inflates the container
 * layout, preloads one Keyboard per type that has a layout, and registers focus, layout and
 * key-action listeners. When a managed EditText gains focus, the focus listener hides the system
 * keyboard and calls attachToEditText, which picks the type from the manager, adds the container,
 * reports the height and slides the keyboard in. Hiding resets the reported height, slides the
 * keyboard out or removes it at once, and calls listener.onClose. release unregisters the
 * tree-observer listeners.
 */
package com.pelvaren.custom.keyboard.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatDialog;

import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.helper.vibrator.VibratorHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.aosp.Keyboard;
import com.pelvaren.custom.keyboard.aosp.KeyboardView;
import com.pelvaren.custom.keyboard.aosp.OnKeyboardActionListenerDefaults;
import com.pelvaren.custom.keyboard.listener.KeyboardListener;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.keyboard.utils.Utils;
import com.pelvaren.custom.utils.EditTextUtils;
import com.pelvaren.library.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 自定义键盘
 */
public class XbdKeyboard {

    /**
     * Host view group that the keyboard container is added to and removed from on each show and
     * hide.
     */
    public final ViewGroup rootView;

    @NonNull
    public final XbdKeyboardManager manager;


    /*----------------------------------- view && res ================================*/

    public final @NonNull Map<KeyboardType, Keyboard> keyboards = new HashMap<>();

    /**
     * Its visibility is the show/hide state: VISIBLE for isShowing, GONE for isHidden.
     */
    public View keyboardLayout;

    /**
     * Read only when the show or hide animation is first built, so later changes do not affect
     * animations already created.
     */
    public long animationDuration = 150;

    /**
     * Built lazily on the first show and reused afterwards.
     */
    public TranslateAnimation showAnimation;

    public TranslateAnimation hideAnimation;

    /**
     * Set by attachToEditText and left set after the keyboard hides.
     */
    public EditText currentEditText;

    public VibratorHelper vibratorHelper;

    /**
     * Created once by addContainerToRoot; it wraps keyboardLayout aligned to the bottom.
     */
    public RelativeLayout keyboardContainer;

    public XbdKeyboardView keyboardView;

    public TextView tipView;

    public FrameLayout doneView;

    /**
     * Vibration is off until setVibrationEnabled(true) is called.
     */
    public boolean vibrationEnabled = false;

    /**
     * Passed to VibratorHelper.vibrate on each key press when vibration is enabled.
     */
    public int vibrateDuration = 20;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Visible window bottom seen by the previous layout pass; it is 0 until the first pass.
     */
    public int lastWindowBottom = 0;
    /*--------------------------------------- listener ========================*/

    public KeyboardListener listener;

    /**
     * Last height passed to listener.onKey; it is reset to 0 on hide, so the next show reports
     * again.
     */
    public int lastKeyboardHeight;
    /// 键盘在监听过程中达到的最大高度
    public int maxKeyboardHeight = 0;

    // 获取焦点监听
    public ViewTreeObserver.OnGlobalFocusChangeListener focusListener;

    /**
     * A dialog-mode call with a null dialog, or a content view that is not a ViewGroup, leaves
     * rootView null and throws below.
     */
    public XbdKeyboard(@NonNull Context context, @NonNull XbdKeyboardManager manager, boolean useDialog, AppCompatDialog dialog) {
        // The provider's own view takes precedence over any dialog or activity content.
        ViewGroup rootView = manager.getProvider().getKeyboardView();
        if (Objects.isNull(rootView)) {
            View contentView = null;
            if (useDialog) {
                if (Objects.nonNull(dialog)) {
                    contentView = dialog.findViewById(android.R.id.content);
                }
            } else {
                contentView = Utils.getContentView(context);
            }
            if (contentView instanceof ViewGroup) {
                rootView = (ViewGroup) contentView;
            }
        }
        this.manager = manager;
        this.rootView = rootView;
        if (Objects.isNull(rootView)) {
            throw new IllegalStateException("rootView can not be null!");
        }
        // The views must be inflated first because the listeners use doneView, keyboardView and
        // rootView.
        initViews(context);
        setupListeners(context);
    }

    public final void initViews(@NonNull Context context) {
        keyboardLayout = LayoutInflater.from(context)
                .inflate(R.layout.dummy_layout_keyboard_container, null, false);
        tipView = keyboardLayout.findViewById(R.id.keyboard_tip);
        doneView = keyboardLayout.findViewById(R.id.keyboard_done);
        keyboardView = keyboardLayout.findViewById(R.id.keyboard_view);
        keyboardView.setKeyStyleProvider(manager.getProvider());

        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // Starts GONE, so isHidden is true until the first show.
        keyboardLayout.setVisibility(View.GONE);
        keyboardLayout.setTag("custom_keyboard");

        //为所有类型预加载键盘布局
        for (KeyboardType type : KeyboardType.values()) {
            int layoutRes = manager.getProvider().getXmlLayoutRes(type);
            // Types whose provider returns layout 0 get no entry, so keyboards.get returns null
            // for them.
            if (layoutRes != 0) {
                Keyboard keyboard = new Keyboard(context, layoutRes);
                keyboard.setKeyboardType(type);
                keyboards.put(type, keyboard);
            }
        }
    }

    public final void setupListeners(@NonNull Context context) {
        doneView.setOnClickListener(v -> {
            // The done button goes through the same focus-clearing path as key code -4.
            clearFocusOrHide();
        });

        setupFocusListener(context);

        setupLayoutListener(context);

        setKeyboardActionListener();
    }

    /**
     * 让当前焦点控件失去焦点或键盘隐藏
     */
    public final void clearFocusOrHide() {
        if (Objects.nonNull(currentEditText)) {
            // Clearing focus fires the global focus listener, which hides the keyboard unless the
            // new focus is another managed EditText.
            currentEditText.clearFocus();
        } else {
            resetAndHide(false);
        }
    }

    public final void removeFocusListener() {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        // Calling remove on an observer that is no longer alive throws, so the call is skipped in
        // that case.
        if (observer.isAlive() && Objects.nonNull(focusListener)) {
            observer.removeOnGlobalFocusChangeListener(focusListener);
        }
        focusListener = null;
    }

    /**
     * 切换到提供者指定的下一种键盘类型（需已加载该类型的键盘）
     */
    public final void switchToAlternateKeyboard() {
        KeyboardType current = getCurrentKeyboardType();
        // The type is null before any Keyboard has been set on the view.
        if (Objects.isNull(current)) return;

        KeyboardType next = manager.getProvider().getNextKeyboardType(current);

        // The next type must have been preloaded; otherwise the key press changes nothing.
        if (Objects.nonNull(next) && keyboards.containsKey(next)) {
            switchKeyboardType(next);
        }
    }


    /**
     * 获取当前键盘类型
     */
    public @Nullable KeyboardType getCurrentKeyboardType() {
        if (Objects.isNull(keyboardView)) return null;
        Keyboard keyboard = keyboardView.getKeyboard();
        if (Objects.isNull(keyboard)) return null;
        return keyboard.getKeyboardType();
    }

    public final void removeLayoutListener() {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (observer.isAlive() && Objects.nonNull(layoutListener)) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
    }

    /**
     * 通过测量 {@link #keyboardLayout} 动态计算键盘容器的高度
     * <p>
     * 若键盘布局为 null，则返回 0
     * </p>
     *
     * @return 键盘容器的高度（像素）
     */
    public int measureContainerHeight() {
        if (Objects.isNull(keyboardLayout)) return 0;

        // 使用 UNSPECIFIED 获取自然高度
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED, so the result is the layout's natural height, independent of
        // the host's size.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        keyboardLayout.measure(widthSpec, heightSpec);
        return keyboardLayout.getMeasuredHeight();
    }

    /**
     * 释放所有资源
     */
    public void release() {
        removeFocusListener();
        removeLayoutListener();

        // After this, getKeyboard and type switches find no preloaded keyboards.
        keyboards.clear();
    }

    /**
     * Attach to an EditText - the keyboard type is decided by the manager
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void attachToEditText(EditText editText) {
        if (Objects.isNull(keyboardView) || Objects.isNull(editText)) return;

        currentEditText = editText;

        // The manager alone decides the type for each field.
        KeyboardType type = manager.getKeyboardType(editText);

        // 判断是否需要切换键盘类型
        if (getCurrentKeyboardType() != type) {
            // This is null for a type with no preloaded layout.
            Keyboard keyboard = keyboards.get(type);
            keyboardView.setKeyboard(keyboard);
            addContainerToRoot(editText.getContext());
            notifyHeightChanged();
            showKeyboard();
        } else {
            // For the same type, the keyboard is shown only when not already visible, so the
            // animation does not restart on every focus.
            if (!isShowing()) {
                addContainerToRoot(editText.getContext());
                notifyHeightChanged();
                showKeyboard();
            }
        }

        if (Objects.nonNull(tipView)) {
            // The field's hint becomes the tip text on each attach.
            tipView.setText(editText.getHint());
        }
    }

    public final void setKeyboardActionListener() {
        if (Objects.isNull(keyboardView)) return;
        // Every press dispatches on the negative special codes first. All other codes insert text,
        // and vibration follows every code, including the ignored -12.
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes, @Nullable CharSequence keyText) {
                if (primaryCode == -3) {//隐藏键盘
                    hide(XbdKeyboard.this, false);
                } else if (primaryCode == -5) {//删除
                    if (Objects.nonNull(getEditTextOf(XbdKeyboard.this))) {
                        deleteChar(XbdKeyboard.this, getEditTextOf(XbdKeyboard.this));
                    }
                } else if (primaryCode == -1) {//切换大小写
                    handleShiftKey(XbdKeyboard.this);
                } else if (primaryCode == -2) {//切换到下一种键盘
                    handleModeSwitch(XbdKeyboard.this);
                } else if (primaryCode == -10) {//变为数字小键盘
                    switchTo(XbdKeyboard.this, KeyboardType.NUMERIC);
                } else if (primaryCode == -11) {//变回字母键盘
                    switchTo(XbdKeyboard.this, KeyboardType.ALPHABETIC);
                } else if (primaryCode == -12) {
                    // 此键不做处理
                } else if (primaryCode == -13) {//确定
                    // The custom keyboard is hidden first, then the system keyboard is raised for
                    // the same field, and only when a field is attached is onFinish reported.
                    hide(XbdKeyboard.this, true);  // 隐藏自定义键盘
                    if (Objects.nonNull(getEditTextOf(XbdKeyboard.this))) {
                        CommonHelper.toggleViewSoftInput(getEditTextOf(XbdKeyboard.this).getContext(), getEditTextOf(XbdKeyboard.this), true);//唤起安卓系统键盘
                        // 回调结束通知
                        if (Objects.nonNull(getListener(XbdKeyboard.this))) {
                            getListener(XbdKeyboard.this).onFinish();
                        }
                    }
                } else if (primaryCode == -9) {//清空
                    EditTextUtils.replaceText(getEditTextOf(XbdKeyboard.this), null);
                } else if (primaryCode == -4) {
                    clearFocusAction(XbdKeyboard.this);
                } else {
                    // 处理普通字符的输入，默认情况
                    if (Objects.nonNull(getEditTextOf(XbdKeyboard.this))) {
                        // This handles non-negative codes and any negative code not listed above.
                        insertKeyCode(XbdKeyboard.this, getEditTextOf(XbdKeyboard.this), primaryCode, keyCodes, keyText);
                    }
                }
                vibrateKey(XbdKeyboard.this);
            }

            @Override
            public void swipeLeft() {
                // Swipe, release and text callbacks are delegated to the shared default
                // behaviours; onPress does nothing.
                OnKeyboardActionListenerDefaults.swipeLeft(this);
            }

            @Override
            public void onPress(int primaryCode) {
            }


            @Override
            public void swipeRight() {
                OnKeyboardActionListenerDefaults.swipeRight(this);
            }

            @Override
            public void swipeDown() {
                OnKeyboardActionListenerDefaults.swipeDown(this);
            }

            @Override
            public void swipeUp() {
                OnKeyboardActionListenerDefaults.swipeUp(this);
            }


            @Override
            public void onRelease(int primaryCode) {
                OnKeyboardActionListenerDefaults.onRelease(this, primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
                OnKeyboardActionListenerDefaults.onText(this, text);
            }
        });
    }

    /**
     * 将键盘容器添加到根视图（复用）
     */
    public final void addContainerToRoot(@NonNull Context context) {
        // 只创建一次容器 + keyboardLayout
        if (Objects.isNull(keyboardContainer)) {
            // Created only once; keyboardLayout is added to it a single time and moves with it.
            keyboardContainer = new RelativeLayout(context);
            keyboardContainer.setTag("custom_keyboard_container");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            keyboardContainer.addView(keyboardLayout, params);
        }

        // 每次显示时重新添加到 rootView（避免 View 被移除后无法显示）
        if (Objects.isNull(keyboardContainer.getParent())) {
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rootParams.setMargins(0, 0, 0, 0);

            // The container is added last, so it is drawn above the host's existing children.
            rootView.addView(keyboardContainer, rootParams);
        }
    }

    public final void deleteCharacter(@NonNull EditText editText) {
        Editable editable = editText.getText();
        // min/max order the selection, because its start can exceed its end after a backward
        // selection.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());

        // A start of -1 means the field has no selection, so nothing is deleted.
        if (Objects.nonNull(editable) && editable.length() > 0 && start >= 0) {
            // With "abc" and the cursor at 2, "b" is deleted; a selection from 1 to 3 deletes
            // "bc"; a cursor at 0 deletes nothing.
            if (start > 0 && start == end) {
                editable.delete(start - 1, start);
            } else if (start != end) {
                editable.delete(start, end);
            }
        }
    }

    public final void insertKey(@NonNull EditText editText, int primaryCode, int[] keyCodes, @Nullable CharSequence keyText) {
        Editable editable = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());

        // Codes below 1000 are inserted as one character, e.g. 65 becomes "A"; larger codes insert
        // the key's label text, or nothing if that is empty.
        if (primaryCode < 1000) {
            editable.replace(start, end, Character.toString((char) primaryCode));
        } else {
            if (!TextUtils.isEmpty(keyText))
                editable.replace(start, end, keyText);
        }
    }

    /**
     * switch type then refresh UI
     */
    public final void switchKeyboardType(KeyboardType type) {
        if (Objects.isNull(keyboardView) || Objects.isNull(type)) return;

        if (getCurrentKeyboardType() != type) {
            Keyboard keyboard = keyboards.get(type);
            keyboardView.setKeyboard(keyboard);
            // Switching to a different type only refreshes the keys and height; it does not show a
            // hidden keyboard.
            notifyHeightChanged();
        } else {
            // 同一个键盘且未显示时，重新显示
            if (!isShowing()) {
                // Re-showing needs a field's context, so nothing happens before the first attach.
                if (Objects.isNull(currentEditText)) return;
                addContainerToRoot(currentEditText.getContext());
                notifyHeightChanged();
                showKeyboard();
            }
        }
    }


    public boolean isShowing() {
        // INVISIBLE counts as neither showing nor hidden.
        return Objects.nonNull(keyboardLayout) && keyboardLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isHidden() {
        return Objects.nonNull(keyboardLayout) && keyboardLayout.getVisibility() == View.GONE;
    }

    /**
     * 隐藏键盘（动画或立即）
     *
     * @param immediately true 表示立即隐藏（无动画）
     */
    public final void dismiss(boolean immediately) {
        if (Objects.isNull(hideAnimation)) {
            hideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f  // 从当前位置下沉到隐藏区域
            );
            // The hide animation slides the layout down by its own full height.
            hideAnimation.setDuration(animationDuration);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only after the slide ends does the layout become GONE and the container
                    // leave rootView.
                    keyboardLayout.clearAnimation();
                    if (keyboardLayout.getVisibility() != View.GONE) {
                        keyboardLayout.setVisibility(View.GONE);
                    }
                    rootView.removeView(keyboardContainer);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        if (immediately) {  //立刻隐藏
            // The immediate path skips the animation and does the same end-state work at once.
            if (keyboardLayout.getVisibility() != View.GONE) {
                keyboardLayout.setVisibility(View.GONE);
            }
            rootView.removeView(keyboardContainer);
        } else { //使用动画效果
            keyboardLayout.clearAnimation();
            // The layout stays VISIBLE while sliding out, so isShowing remains true until the
            // animation ends.
            keyboardLayout.startAnimation(hideAnimation);
        }
    }

    /**
     * 显示键盘（带动画）
     */
    public final void showKeyboard() {
        if (Objects.isNull(showAnimation)) {
            // The show animation starts one full height below and slides up into place.
            showAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,  // 从当前位置上移到视图中
                    Animation.RELATIVE_TO_SELF, 0f
            );
            showAnimation.setDuration(animationDuration);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    keyboardLayout.clearAnimation();
                    //检查可见性（避免重复设置 View 可见性）
                    if (keyboardLayout.getVisibility() != View.VISIBLE) {
                        keyboardLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // The layout is set VISIBLE before animating, so isShowing is true at once; the same check
        // at animation end only repeats it.
        keyboardLayout.setVisibility(View.VISIBLE);
        keyboardLayout.clearAnimation();
        keyboardLayout.startAnimation(showAnimation);
    }

    public final void setupFocusListener(@NonNull Context context) {
        // 监听焦点改变
        if (Objects.isNull(rootView)) return;
        focusListener = (oldFocus, newFocus) -> {
            // 当焦点控件是 EditText 且由管理器托管时，需要显示自定义键盘
            if (newFocus instanceof EditText && manager.isManaged((EditText) newFocus)) {
                // The system keyboard is hidden before the custom one attaches, so the two are not
                // visible together.
                Utils.hideKeyboard(context, (EditText) newFocus);//先隐藏手机键盘
            }
            if (newFocus instanceof EditText && manager.isManaged((EditText) newFocus)) {
                attachToEditText((EditText) newFocus);
            } else {
                // 其他控件获得焦点时，仅在键盘未隐藏时才隐藏
                if (!isHidden()) {
                    resetAndHide(true);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    public final void resetAndHide(boolean immediately) {
        // Resetting means the next show reports its height even if unchanged. For example, after
        // hiding at 600, a re-show measuring 600 still calls onKey(600).
        lastKeyboardHeight = 0;
        dismiss(immediately);
        // 回调关闭
        if (Objects.nonNull(listener)) {
            listener.onClose();
        }
    }

    /**
     * 触发键盘振动（用于按键反馈）
     */
    public final void vibrateOnKey() {
        if (!isVibrationEnabled()) return;  // 未启用振动，直接返回

        // 惰性初始化 VibratorHelper（首次使用时创建）
        if (Objects.isNull(vibratorHelper)) {
            // The helper is built from the current field's context on the first vibrating key
            // press, then reused.
            vibratorHelper = new VibratorHelper(currEditText().getContext());
        }

        vibratorHelper.vibrate(vibrateDuration);
    }

    /**
     * 监听根布局可见区域变化（用于感知键盘高度变化）
     */
    public final void setupLayoutListener(@NonNull Context context) {
        if (Objects.isNull(rootView)) return;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                // 获取应用区域总高度
                int appHeight = ScreenUtils.getAppViewHeight(context);

                // 计算当前可见区域的底部偏移（键盘高度）
                int keyboardHeight = appHeight - rect.bottom;

                // Layout passes that leave the visible bottom unchanged are ignored.
                if (lastWindowBottom == rect.bottom) return;

                //取两种计算方式中的较大值
                keyboardHeight = Math.max(keyboardHeight, lastWindowBottom - rect.bottom);
                // The bottom is recorded before the threshold check, so small changes still update
                // the baseline.
                lastWindowBottom = rect.bottom;

                //过滤掉较小的高度变化
                if (keyboardHeight > 300) {
                    // Stores the latest height above 300 pixels; for example, 800 is stored while
                    // 120 leaves the value unchanged.
                    maxKeyboardHeight = keyboardHeight;
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 通知键盘容器高度变化（并触发回调）
     */
    public void notifyHeightChanged() {
        int newHeight = measureContainerHeight();

        // The same height is reported only once, so repeated shows of one type do not call onKey
        // again.
        if (lastKeyboardHeight == newHeight) return;
        lastKeyboardHeight = newHeight;
        if (Objects.nonNull(listener)) {
            listener.onKey(lastKeyboardHeight);
        }
    }


    /**
     * 切换大写/小写状态
     */
    public final void toggleShift() {
        if (Objects.isNull(keyboardView)) return;
        // The shift state is flipped first, then the view's key case is refreshed to match it.
        keyboardView.setShifted(!keyboardView.isShifted());
        keyboardView.updateCase();
    }

    /*----------------------------------- 供内部类使用的静态访问方法 ================================*/

    public static void vibrateKey(XbdKeyboard keyboard) {
        // These static helpers let the anonymous key listener reach instance members through
        // XbdKeyboard.this; each one forwards directly.
        keyboard.vibrateOnKey();
    }

    public static View getKeyboardLayoutOf(XbdKeyboard keyboard) {
        return keyboard.keyboardLayout;
    }

    public static RelativeLayout getContainerOf(XbdKeyboard keyboard) {
        return keyboard.keyboardContainer;
    }

    public static EditText getEditTextOf(XbdKeyboard keyboard) {
        return keyboard.currentEditText;
    }

    public static void handleShiftKey(XbdKeyboard keyboard) {
        keyboard.toggleShift();
    }

    public static void handleModeSwitch(XbdKeyboard keyboard) {
        keyboard.switchToAlternateKeyboard();
    }

    public static KeyboardListener getListener(XbdKeyboard keyboard) {
        return keyboard.listener;
    }

    public static int setLastWindowBottom(XbdKeyboard keyboard, int lastWindowBottom) {
        keyboard.lastWindowBottom = lastWindowBottom;
        // Returns the value it was given, not the previous one.
        return lastWindowBottom;
    }

    public static ViewGroup getRootViewOf(XbdKeyboard keyboard) {
        return keyboard.rootView;
    }

    public static void deleteChar(XbdKeyboard keyboard, EditText editText) {
        keyboard.deleteCharacter(editText);
    }

    public static void insertKeyCode(XbdKeyboard keyboard, EditText editText, int primaryCode, int[] keyCodes, CharSequence keyText) {
        keyboard.insertKey(editText, primaryCode, keyCodes, keyText);
    }

    public static void switchTo(XbdKeyboard keyboard, KeyboardType type) {
        keyboard.switchKeyboardType(type);
    }

    public static void hide(XbdKeyboard keyboard, boolean immediately) {
        keyboard.resetAndHide(immediately);
    }

    public static int getLastWindowBottom(XbdKeyboard keyboard) {
        return keyboard.lastWindowBottom;
    }

    public static int setMaxKeyboardHeight(XbdKeyboard keyboard, int maxKeyboardHeight) {
        keyboard.maxKeyboardHeight = maxKeyboardHeight;
        // Returns the value it was given; it overwrites maxKeyboardHeight without comparing it to
        // the current value.
        return maxKeyboardHeight;
    }

    public static void clearFocusAction(XbdKeyboard keyboard) {
        keyboard.clearFocusOrHide();
    }

    /*----------------------------------- set&get ================================*/

    /**
     * 获取绑定的当前输入框
     */
    public @Nullable EditText currEditText() {
        return currentEditText;
    }

    /**
     * 获取指定类型的 {@link Keyboard} 对象
     *
     * @param type 键盘类型
     * @return 键盘对象，未配置时返回 null
     */
    public @Nullable Keyboard getKeyboard(@NonNull KeyboardType type) {
        // Returns null for types skipped during preload or after release.
        return keyboards.get(type);
    }


    /**
     * 获取当前显示的自定义键盘视图实例
     */
    public @Nullable XbdKeyboardView getKeyboardView() {
        return keyboardView;
    }

    /**
     * 设置键盘事件监听器
     */
    public void setListener(@Nullable KeyboardListener listener) {
        // The listener receives onKey with the container height, onClose on hide and onFinish
        // after the confirm key.
        this.listener = listener;
    }


    /**
     * 启用或禁用按键振动反馈
     *
     * @param enabled true=启用，false=禁用
     */
    public void setVibrationEnabled(boolean enabled) {
        // Takes effect on the next key press, because vibrateOnKey checks this flag each time.
        this.vibrationEnabled = enabled;
    }

    /**
     * 获取当前是否启用振动
     *
     * @return true=启用，false=禁用
     */
    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    /**
     * 设置按键振动反馈的持续时长
     *
     * @param vibrateDuration 振动时长
     */
    public void setVibrateDuration(int vibrateDuration) {
        // Used on the next vibration; the value is passed to the helper unchanged.
        this.vibrateDuration = vibrateDuration;
    }
}
