/*
 * Untitled progress dialog on a transparent background that optionally shows a message and ignores
 * touches outside. The message can be given at construction and applied in onCreate, or changed
 * later through setMessage.
 */
package com.renrobex.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrobex.base.R;

public class LoadingDialog extends Dialog {

    public String message = null;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);
        // requestWindowFeature has to precede setting content, which is why it runs in the
        // constructor ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, String message) {
        this(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = findViewById(R.id.tv_message);
            messageView.setText(message);
        }
        // On API 23 and above the indeterminate drawable is replaced with dialog_loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable progressDrawable = getContext().getApplicationContext().getResources().getDrawable(R.drawable.dialog_loading, null);
            ProgressBar progressBar = findViewById(R.id.progress_loading);
            progressBar.setIndeterminateDrawable(progressDrawable);
        }
    }

    public void setMessage(String message) {
        // Expects onCreate to have set the layout; an empty message is ignored.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = findViewById(R.id.tv_message);
            messageView.setText(message);
        }
    }
}
