// Stand-in for Toaster (com.hjq.toast, not served): dark text on a rounded light background.
package com.hjq.toast.style;

public class WhiteToastStyle extends BlackToastStyle {

    @Override
    protected int getTextColor() {
        return 0xFF222222;
    }

    @Override
    protected int getBackgroundColor() {
        return 0xFFEAEAEA;
    }
}
