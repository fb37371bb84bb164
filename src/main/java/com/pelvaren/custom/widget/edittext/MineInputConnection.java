/*
 * Wraps an IME input connection so its EditText sees each commit as a possible paste and loses
 * focus when composing finishes. The EditText is held through a weak reference.
 */
package com.pelvaren.custom.widget.edittext;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.ref.WeakReference;

public class MineInputConnection extends InputConnectionWrapper {

    public final WeakReference<AppCompatEditText> editTextRef;

    public static final int CONTEXT_LENGTH = 100;

    public MineInputConnection(InputConnection target, boolean mutable, AppCompatEditText editText) {
        super(target, mutable);
        editTextRef = new WeakReference<>(editText);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Only views implementing OnPasteListener get the commit preview; others pass straight to
        // the target.
        if (null != editTextRef && editTextRef.get() instanceof OnPasteListener) {
            CharSequence before = getTextBeforeCursor(CONTEXT_LENGTH, 0);
            CharSequence after = getTextAfterCursor(CONTEXT_LENGTH, 0);
            // A composing region is replaced by this commit, so leave it out of the surrounding text.
            Editable editable = editTextRef.get().getText();
            if (null != editable) {
                int composeStart = BaseInputConnection.getComposingSpanStart(editable);
                int composeEnd = BaseInputConnection.getComposingSpanEnd(editable);
                // For "ab", composing "cd", then "ef", committing "CD" yields "ab" + "CD" + "ef" =
                // "abCDef", at most 100 characters on each side.
                if (composeStart >= 0 && composeEnd >= composeStart) {
                    before = editable.subSequence(Math.max(0, composeStart - CONTEXT_LENGTH), composeStart);
                    after = editable.subSequence(composeEnd, Math.min(editable.length(), composeEnd + CONTEXT_LENGTH));
                }
            }
            StringBuilder sb = new StringBuilder();
            if (null != before) {
                sb.append(before);
            }
            sb.append(text);
            if (null != after) {
                sb.append(after);
            }
            ((OnPasteListener) editTextRef.get()).onPaste(sb.toString());
        }

        // onPaste ran before this real commit, so the view still held the old text when it
        // compared lengths.
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public boolean finishComposingText() {
        boolean ret = super.finishComposingText();

        // Clearing focus when the IME finishes composing fires the view's focus-loss report.
        if(editTextRef.get().isFocused()){
            editTextRef.get().clearFocus();
        }

        return ret;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
