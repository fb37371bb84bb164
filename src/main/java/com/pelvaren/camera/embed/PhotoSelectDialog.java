/*
 * Shows a bottom-anchored dialog offering camera, photo or cancel, and reports the result to
 * caller-set listeners. show adds the fragment through a transaction that tolerates state loss;
 * onCreateView strips the title and background, and onStart sizes and places the window. A click
 * on either choice notifies the action listener unless silent is set, then clears pending; every
 * click dismisses. onDismiss passes pending to the dismiss listener, so true there means no choice
 * was made.
 */
package com.pelvaren.camera.embed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.library.R;

public class PhotoSelectDialog extends DialogFragment implements View.OnClickListener {

    public static final int CHOICE_CAMERA = 0;
    public static final int CHOICE_PHOTO = 1;

    /**
     * Stays true until a camera or photo click, so a cancel or any other dismissal leaves it true
     * when onDismiss reports it.
     */
    public boolean pending = true;
    /**
     * When true, choice clicks skip the action listener but still clear pending and dismiss.
     */
    public boolean silent = false;
    public OnActionClickListener actionClickListener;
    public OnDismissListener dismissListener;

    @NonNull
    public static PhotoSelectDialog newInstance() {
        return new PhotoSelectDialog();
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        actionClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Window features must be requested before the dialog's content is set, so this runs
            // while the view is still being created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // Replaces the default window background with a transparent one, so only the
                // inflated layout is drawn.
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.a_dialog_photo_select, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvCamera = view.findViewById(R.id.tv_camera);
        TextView tvPhoto = view.findViewById(R.id.tv_photo);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    // No-op.
    public void setDismissible(boolean dismissible) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the layout set here applies to the
        // visible window on every start.
        applyWindowLayout();
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        // Does an add plus commitAllowingStateLoss instead of the framework show, so showing after
        // the host has saved its state does not throw.
        FragmentTransaction transition = manager.beginTransaction();
        transition.add(this, tag);
        transition.commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "PhotoSelectDialog");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismissed(pending, dialog);
        }
    }

    public final void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Uses the app view width from ScreenUtils and a height that fits the content,
                // pinned to the bottom edge with the dialog animation style.
                dialogWindow.setLayout(ScreenUtils.getAppViewWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera) {
            if (!silent && actionClickListener != null) {
                actionClickListener.onAction(v, CHOICE_CAMERA);
            }
            pending = false;
        } else if (id == R.id.tv_photo) {
            if (!silent && actionClickListener != null) {
                actionClickListener.onAction(v, CHOICE_PHOTO);
            }
            pending = false;
        }
        // Reached for all three views, so cancel only dismisses and leaves pending true.
        dismissAllowingStateLoss();
    }

    public interface OnActionClickListener {
        void onAction(View view, int choice);
    }

    public interface OnDismissListener {
        /**
         * close receives the dialog's pending flag.
         */
        void onDismissed(boolean close, DialogInterface dialogInterface);
    }

}
