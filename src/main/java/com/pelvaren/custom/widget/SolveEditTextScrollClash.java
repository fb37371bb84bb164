/*
 * Touch listener that stops an EditText's parent from intercepting touches while the text can
 * scroll, and returns false so the EditText still handles each event itself.
 */
package com.pelvaren.custom.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SolveEditTextScrollClash implements View.OnTouchListener {
    public EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    public final boolean canScroll(EditText edit) {
        int scrollY = edit.getScrollY();
        // Text height minus visible content height: a layout of 500, a view of 300 and paddings of
        // 20 and 20 give 500 - 260 = 240.
        int scrollRange = edit.getLayout().getHeight() - (edit.getHeight()
                - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            return (scrollY > 0 || scrollY < scrollRange - 1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        if (v.getId() == editText.getId() && canScroll(editText)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Lets the parent intercept again once the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

}
