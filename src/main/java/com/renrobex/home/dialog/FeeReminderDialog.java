/*
 * Deprecated centre dialog that shows a fixed reminder picture with rounded corners and a close
 * button. initView binds the close click and schedules the image load 100 ms later on the image
 * view. setClickListener both shows the dialog if it is hidden and stores the callback that runs
 * when the close icon is tapped.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseCenterDialog;

/**
 * 描述：费用提醒弹窗
 */
@Deprecated
public class FeeReminderDialog extends BaseCenterDialog {

    public ViewBinder binder;

    public ImageView imageView;
    public OnClickListener listener;

    public FeeReminderDialog(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_fee_reminder, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binder = new ViewBinder(view);

        imageView = binder.findImageView(R.id.iv_content);

        binder.bindClick(R.id.iv_close);

        binder.setClickListener(this::onCloseClick);

        // Loading is posted to the image view with a 100 ms delay rather than run inline in
        // initView.
        imageView.postDelayed(this::loadImage, 100);
    }

    private void onCloseClick(View view) {
        // Any bound click dismisses at once; only the close icon also notifies the listener, after
        // which dismiss is called a second time.
        dismiss();

        if (R.id.iv_close == view.getId()) {
            if (null != listener) {
                listener.onClose();
            }
            dismiss();
        }
    }

    private void loadImage() {
        // The dimension resource is converted to whole pixels for Glide's RoundedCorners
        // transform.
        int cornerRadius = (int) getContext().getResources().getDimension(R.dimen.m_dp_10);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
        Glide.with(getContext())
                .load(R.drawable.bg_pic_reminder)
                .apply(options)
                .transition(GlideUtils.buildCrossFadeOptions())
                .into(imageView);
    }

    public void setClickListener(OnClickListener listener) {
        // Setting the listener also shows the dialog, so callers use this as the show call.
        if (!isShowing()) {
            show();
        }
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClose();
    }
}
