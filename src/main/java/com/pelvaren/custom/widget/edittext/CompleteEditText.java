/*
 * An EditText that reports its text to an OnEditListener: when focus leaves, when text is set
 * while unfocused, and through onEditFinished when focus arrives. MineInputConnection clears focus
 * once the keyboard finishes composing, so ending input also yields the focus-loss report. The
 * listenable flag marks the single setText made by setTextListenable, whose report carries true
 * instead of false. Nothing is reported until setOnEditListener is called, and the listener is
 * dropped on detach.
 */
package com.pelvaren.custom.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.pelvaren.custom.utils.CompatUtils;

public class CompleteEditText extends AppCompatEditText {

    public OnEditListener listener;

    public boolean disableEvent;
    public boolean listenable;

    public CompleteEditText(Context context) {
        this(context, null);
    }

    public CompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {

    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // The wrapper holds this view weakly. This class does not implement OnPasteListener, so
        // commits pass straight through and only finishComposingText adds behavior.
        return new MineInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are reported as unhandled and none of TextView's touch handling
        // runs.
        if (disableEvent) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setDisableEvent(boolean disableEvent) {
        this.disableEvent = disableEvent;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener = null;
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
        this.setOnFocusChangeListener(this::onFocusChange);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // TextView.setText(CharSequence) routes here too, so the call in setTextListenable is
        // caught; reports fire only while unfocused.
        if (!isFocused() && listener != null) {
            Editable editable = getText();
            String param = editable != null ? editable.toString() : "";
            if (listenable) {
                listenable = false;
                listener.onTextChanged(param, true);
            } else {
                listener.onTextChanged(param, false);
            }
        }

        if (listenable) {
            listenable = false;
        }
    }

    /**
     * 主动设置有用的文字
     */
    public void setTextListenable(CharSequence text) {
        listenable = true;
        super.setText(text);
    }

    /**
     * 焦点变化时通知监听者
     */
    private void onFocusChange(View view, boolean hasFocus) {
        if (listener != null) {
            if (hasFocus) {
                CompatUtils.runSafely(this::notifyEditFinished);
            } else {
                // 失去焦点后输出EditText的String
                Editable editable = this.getText();
                String param = editable != null ? editable.toString() : "";
                //不在编辑了
                listener.onTextChanged(param, true);
            }
        }
    }

    /**
     * 编辑完成
     */
    private void notifyEditFinished() {
        listener.onEditFinished();
    }

}
