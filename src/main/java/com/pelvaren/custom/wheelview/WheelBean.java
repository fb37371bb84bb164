/*
 * Holds one wheel row: title is the text WheelView draws, measures and matches, and value is what
 * setSelectPositionByValue matches and getIntValue parses.
 */
package com.pelvaren.custom.wheelview;

import android.text.TextUtils;

public class WheelBean {
    public CharSequence title;
    public CharSequence value;

    public WheelBean() {
    }

    public WheelBean(CharSequence title, CharSequence value) {
        this.title = title;
        this.value = value;
    }

    /**
     * A null or empty value gives 0, as does text that is not a whole int, e.g. "12a" or
     * "99999999999".
     */
    public int getIntValue() {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getValue() {
        return value;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setValue(CharSequence value) {
        this.value = value;
    }
}
