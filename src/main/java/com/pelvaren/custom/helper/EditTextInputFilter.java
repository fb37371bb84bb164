/*
 * Lets callers attach an InputFilter to an EditText and let a delegate decide on each edit. An
 * EditTextInputDelegate judges the inserted text together with its destination range, while an
 * EditTextChangeDelegate judges the old and resulting full strings. addXbdFilter appends at most
 * one XbdInputFilter per filterId to the EditText's existing filters. Returning an empty string
 * drops the edit and null keeps it. A missing delegate, a collected EditText, or a delegate of
 * neither subtype lets every edit through.
 */
package com.pelvaren.custom.helper;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class EditTextInputFilter {
    /**
     * Marker type only; the filter acts only when the delegate implements one of the two
     * sub-interfaces.
     */
    public interface EditTextDelegate {
    }

    public interface EditTextInputDelegate extends EditTextDelegate {
        boolean acceptInput(EditText editText, CharSequence source, int dstart,
                            int dend);
    }

    public interface EditTextChangeDelegate extends EditTextDelegate {
        /**
         * @param editText  editText
         * @param oldStr    oldStr
         * @param newStr    newStr
         * @return 是否不拒绝这种改变
         */
        boolean acceptChange(EditText editText, String oldStr, String newStr);
    }

    public static class XbdInputFilter implements InputFilter {
        /**
         * Held weakly; once the EditText has been collected, filter accepts every edit.
         */
        public final WeakReference<EditText> editTextRef;
        /* 唯一标识此 filter */
        public final int filterId;
        public final EditTextDelegate delegate;

        public XbdInputFilter(EditText editText, int filterId, EditTextDelegate delegate) {
            editTextRef = new WeakReference<>(editText);
            this.filterId = filterId;
            this.delegate = delegate;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (delegate == null || editTextRef.get() == null) {
                return null;
            }
            source.toString();
            boolean accept = true;

            if (delegate instanceof EditTextInputDelegate) {
                accept = ((EditTextInputDelegate) delegate).acceptInput(editTextRef.get(), source, dstart, dend);
            } else if (delegate instanceof EditTextChangeDelegate) {
                /* 拼出改变后的完整内容，交给 delegate 判断 */
                String oldValue = dest.toString();
                // Example: dest "1234" with dstart 1, dend 3 and source "x" gives newValue "1x4".
                String newValue = oldValue.substring(0, dstart) + source.subSequence(start, end)
                        + oldValue.substring(dend);
                accept = ((EditTextChangeDelegate) delegate).acceptChange(editTextRef.get(), oldValue, newValue);
            }
            if (!accept) {
                // The empty replacement drops all of the inserted text, not only the characters
                // the delegate objects to.
                return "";
            } else {
                return null;
            }
        }

        public int getFilterId() {
            return filterId;
        }
    }

    public static void addXbdFilter(EditText editText, int filterId, EditTextDelegate delegate) {
        if (editText == null) {
            return;
        }
        InputFilter[] filters = editText.getFilters();
        for (InputFilter inputFilter : filters) {
            // A repeated id is ignored even if its delegate differs, so the first filter added
            // stays in place.
            if (inputFilter instanceof XbdInputFilter && filterId == ((XbdInputFilter) inputFilter).getFilterId()) {
                return;
            }
        }

        // The existing filters are copied into a larger array and the new filter goes last, so it
        // runs after them.
        InputFilter[] inputFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, inputFilters, 0, filters.length);
        inputFilters[filters.length] = new XbdInputFilter(editText, filterId, delegate);
        editText.setFilters(inputFilters);
    }


}
