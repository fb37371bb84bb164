package com.pelvaren.popup.dialog;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加多个显示、关闭监听的 Dialog
 */
public class ListenableDialog extends AppCompatDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    public final List<Listener.OnShowListener> showListeners = new ArrayList<>();
    public final List<Listener.OnDismissListener> dismissListeners = new ArrayList<>();

    public ListenableDialog(Context context) {
        super(context);
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    public void addOnShowListener(Listener.OnShowListener listener) {
        if (!showListeners.contains(listener)) {
            showListeners.add(listener);
        }
    }

    public void addOnDismissListener(Listener.OnDismissListener listener) {
        if (!dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (Listener.OnShowListener listener : new ArrayList<>(showListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (Listener.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }
}
