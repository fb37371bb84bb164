// Stand-in for Toaster (com.hjq.toast, not served): what to show and in which style.
package com.hjq.toast;

import com.hjq.toast.config.IToastStyle;

public class ToastParams {

    public CharSequence text;

    public IToastStyle<?> style;
}
