/*
 * An XEditText that can run pasted text through a PasteFilter and, like CompleteEditText, reports
 * its text to an OnEditListener. Pasted text arrives two ways: the context-menu paste item,
 * handled here from the clipboard, and IME commits, which MineInputConnection turns into onPaste
 * calls with the text around the cursor plus the commit. Either way the candidate text goes to
 * applyPasteFilter, which replaces the whole field with the filter's output and puts the cursor at
 * its end. Without a filter, pastes behave as in a plain EditText.
 */
package com.pelvaren.custom.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.XEditText;

/**
 * 可对粘贴的文字进行过滤的 EditText
 */

public class CompleteXEditText extends XEditText implements OnPasteListener {

    public OnEditListener editListener;
    public boolean listenable;
    public PasteFilter pasteFilter;

    public CompleteXEditText(Context context) {
        this(context, null);
    }

    public CompleteXEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    public CompleteXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        return new MineInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    public void setPasteFilter(PasteFilter pasteFilter) {
        this.pasteFilter = pasteFilter;
    }

    public final void applyPasteFilter(String text) {
        String filter = text;
        if (null != pasteFilter) {
            filter = pasteFilter.filterText(text);
            // setText goes through the override below, so an unfocused field with a listener also
            // reports the filtered text.
            setText(filter);
            setSelection(filter.length());
        }
    }

    public final void pasteFromClipboard() {
        String text = CommonHelper.getClipboardText(getContext());
        if (!TextUtils.isEmpty(text)) {
            // The clipboard text replaces the selection; the rest of the field is kept.
            Editable current = getText();
            String value = current != null ? current.toString() : "";
            // Min and max order the selection ends, and max with 0 turns a missing selection (-1)
            // into 0; e.g. "hello" with 1..3 selected and "XY" copied gives "hXYlo".
            int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
            int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
            applyPasteFilter(value.substring(0, start) + text + value.substring(end));
        }
    }

    /**
     * when text be pasted to EditText, onPaste be called.
     */
    @Override
    public void onPaste(String text) {
        Editable editable = getText();
        String oldValue = editable != null ? editable.toString() : "";
        // oldValue is the field before the commit lands, because MineInputConnection calls this
        // ahead of the real commit; the filter is posted so it runs after that commit. Typing into
        // "abc" gives "abcd", a difference of one, so nothing happens; committing "xyz" gives
        // "abcxyz", a difference of three, which is filtered.
        if (!TextUtils.isEmpty(text)) {
            // a change of exactly one character is ordinary editing, not a paste
            if (Math.abs(text.length() - oldValue.length()) != 1) {
                // paste a new text
                postDelayed(() -> applyPasteFilterDelayed(text), 0);
            }
        }
    }

    private void applyPasteFilterDelayed(String text) {
        applyPasteFilter(text);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
                // Without a filter the framework paste runs; with one, the clipboard splice is
                // filtered and true marks the item handled.
                if (null == pasteFilter) {
                    return super.onTextContextMenuItem(id);
                }
                pasteFromClipboard();
                return true;

            default:
                return super.onTextContextMenuItem(id);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (editListener != null) {
            editListener = null;
        }
    }

    public void setOnEditListener(OnEditListener listener) {
        this.editListener = listener;
        this.setOnXFocusChangeListener(this::onFocusChange);
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (!isFocused() && editListener != null) {
            Editable editable = getText();
            String param = editable != null ? editable.toString() : "";
            // A setTextListenable call reports true once and plain setText calls report false; the
            // flag is cleared below even when no report is made.
            if (listenable) {
                listenable = false;
                editListener.onTextChanged(param, true);
            } else {
                editListener.onTextChanged(param, false);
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
        if (editListener != null) {
            if (hasFocus) {
                CompatUtils.runSafely(this::notifyEditFinished);
            } else {
                // 失去焦点后输出EditText的String
                Editable editable = this.getText();
                String param = editable != null ? editable.toString() : "";
                //不在编辑了
                editListener.onTextChanged(param, true);
            }
        }
    }

    /**
     * 编辑完成
     */
    private void notifyEditFinished() {
        editListener.onEditFinished();
    }

    /**
     * Takes the candidate field text and returns what replaces the whole field; the result must
     * not be null, since its length is read.
     */
    public interface PasteFilter {
        String filterText(String text);
    }

}
