// Stand-in for Toaster (com.hjq.toast, not served): how a toast looks and where it shows.
package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

import toaststyle.ToastStyleDefaults;

public interface IToastStyle<V extends View> {

    /** The toast's view; the message goes into its TextView (android:id/message or the first one). */
    V createView(Context context);

    default int getGravity() {
        return ToastStyleDefaults.getGravity(this);
    }

    default int getXOffset() {
        return ToastStyleDefaults.getXOffset(this);
    }

    default int getYOffset() {
        return ToastStyleDefaults.getYOffset(this);
    }

    default float getHorizontalMargin() {
        return ToastStyleDefaults.getHorizontalMargin(this);
    }

    default float getVerticalMargin() {
        return ToastStyleDefaults.getVerticalMargin(this);
    }
}
