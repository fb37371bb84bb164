/*
 * Non-cancelable centered confirmation dialog with an optional header, plain or styled body text,
 * an optional checkable row and one or two buttons. Constructors fix title, body, button labels, a
 * style number and a downLevel flag; setters for colours, font size, row text and click listener
 * take effect only if called before initView, which reads them. initView chooses visibility,
 * colours and corner radii, then posts a minimum-height check for after layout. Either button
 * reports through OnReminderClickListener and then dismisses.
 */
package com.renrobex.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.R;
import com.pelvaren.custom.thread.UiUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseCenterDialog;

public class ReminderDialog extends BaseCenterDialog {
    /**
     * 2 and 3 left-align the body. With a title, 0 and 2 fill the header with the primary colour
     * and use a white title; 1 and 3 use a white header without bottom padding and a
     * primary-coloured title. Other values keep layout defaults.
     */
    public final int style;
    public final String title;
    public final boolean downLevel;
    public final String content;
    /**
     * Each constructor sets exactly one of content and spannableContent; the other is null.
     */
    public final Spannable spannableContent;
    public final String cancelText;
    public final String confirmText;
    public boolean checked;
    public String notShowText;
    /**
     * Zero means unset for confirmColor and onlyTitleColor, so the colour value 0 itself cannot be
     * chosen.
     */
    public int confirmColor = 0;
    public int onlyTitleColor = 0;
    /**
     * In pixels; zero or negative keeps the layout's text size.
     */
    public float contentFontSize = 0;
    public OnReminderClickListener clickListener;

    public ReminderDialog(Context context, int style, String title, String content, String cancelText, String confirmText) {
        this(context, style, title, content, cancelText, confirmText, false);
    }

    public ReminderDialog(Context context, int style, String title, String content, String cancelText, String confirmText, boolean downLevel) {
        super(context);
        this.style = style;
        this.title = title;
        this.content = content;
        this.spannableContent = null;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.downLevel = downLevel;
        // Blocking back and outside touches leaves the buttons, or a caller's dismiss, as the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ReminderDialog(Context context, int style, String title, Spannable spannableContent, String cancelText, String confirmText, boolean downLevel) {
        super(context);
        this.style = style;
        this.title = title;
        this.content = null;
        this.spannableContent = spannableContent;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.downLevel = downLevel;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void ensureMinHeight(TextView contentView) {
        // Compares measured body height plus vertical margins with m_dp_60, e.g. 40px text with
        // 8px and 8px margins against 60px sets height to 60px; the forced height excludes
        // margins.
        int minHeight = (int) getContext().getResources().getDimension(R.dimen.m_dp_60);
        int contentHeight = contentView.getMeasuredHeight();
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        if (contentHeight + contentParams.topMargin + contentParams.bottomMargin < minHeight) {
            contentParams.height = minHeight;
            contentView.setLayoutParams(contentParams);
        }
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        ShapeLinearLayout headView = contentView.findViewById(R.id.ll_head);
        TextView titleView = contentView.findViewById(R.id.tv_title);
        TextView contentTextView = contentView.findViewById(R.id.tv_content);
        LinearLayout notShowLayout = contentView.findViewById(R.id.ll_not_show);
        TextView notShowView = contentView.findViewById(R.id.tv_not_show);
        ShapeTextView cancelView = contentView.findViewById(R.id.tv_cancel);
        ShapeTextView confirmView = contentView.findViewById(R.id.tv_confirm);

        // toggleChecked flips the row's selected state and mirrors it in checked.
        notShowLayout.setOnClickListener(v -> toggleChecked(notShowLayout, v));
        cancelView.setOnClickListener(v -> cancelClick(v));
        confirmView.setOnClickListener(v -> confirmClick(v));

        titleView.setText(title);

        // Non-empty content wins; otherwise the spannable is shown, which is null when the String
        // constructor got empty content.
        if (!TextUtils.isEmpty(this.content)) {
            contentTextView.setText(this.content);
        } else {
            contentTextView.setText(this.spannableContent);
        }
        if (style == 2 || style == 3) {
            contentTextView.setGravity(Gravity.START);
        }
        if (contentFontSize > 0) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
        }
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        if (TextUtils.isEmpty(notShowText)) {
            notShowLayout.setVisibility(View.GONE);
        } else {
            notShowView.setText(notShowText);
            notShowLayout.setVisibility(View.VISIBLE);
        }

        float radius = getContext().getResources().getDimension(R.dimen.m_dp_8);
        // confirmColor overrides the colorPrimary resource for the header fill, title tint and
        // confirm button fill.
        int androidColorPrimary = confirmColor != 0 ? confirmColor : CompatUtils.getColorSafe(getContext(), R.color.colorPrimary);

        ShapeLinearLayout contentLayout = contentView.findViewById(R.id.ll_content);
        // Without a title the header is hidden and the body takes the rounded top corners; with a
        // title the body's top corners are squared under the header.
        if (TextUtils.isEmpty(title)) {
            headView.setVisibility(View.GONE);
            contentLayout.getShapeDrawableBuilder()
                    .setTopLeftRadius(radius)
                    .setTopRightRadius(radius)
                    .intoBackground();
        } else {
            headView.setVisibility(View.VISIBLE);
            contentLayout.getShapeDrawableBuilder()
                    .setTopLeftRadius(0)
                    .setTopRightRadius(0)
                    .intoBackground();
            if (style == 0) {
                headView.getShapeDrawableBuilder()
                        .setSolidColor(androidColorPrimary)
                        .intoBackground();
                titleView.setTextColor(onlyTitleColor != 0 ? onlyTitleColor : Color.WHITE);
            } else if (style == 1) {
                headView.getShapeDrawableBuilder()
                        .setSolidColor(Color.WHITE)
                        .intoBackground();
                headView.setPadding(
                        headView.getPaddingLeft(),
                        headView.getPaddingTop(),
                        headView.getPaddingRight(),
                        0);
                titleView.setTextColor(onlyTitleColor != 0 ? onlyTitleColor : androidColorPrimary);
            } else if (style == 2) {
                headView.getShapeDrawableBuilder()
                        .setSolidColor(androidColorPrimary)
                        .intoBackground();
                titleView.setTextColor(onlyTitleColor != 0 ? onlyTitleColor : Color.WHITE);
            } else if (style == 3) {
                headView.getShapeDrawableBuilder()
                        .setSolidColor(Color.WHITE)
                        .intoBackground();
                headView.setPadding(
                        headView.getPaddingLeft(),
                        headView.getPaddingTop(),
                        headView.getPaddingRight(),
                        0);
                titleView.setTextColor(onlyTitleColor != 0 ? onlyTitleColor : androidColorPrimary);
            }
        }

        // If either label is empty its button is hidden and the other gets both bottom corners
        // rounded; only confirm is filled with the primary colour. If both are empty, cancel is
        // hidden and confirm stays.
        if (TextUtils.isEmpty(cancelText) || TextUtils.isEmpty(confirmText)) {
            if (TextUtils.isEmpty(cancelText)) {
                cancelView.setVisibility(View.GONE);
                confirmView.getShapeDrawableBuilder()
                        .setBottomLeftRadius(radius)
                        .setBottomRightRadius(radius)
                        .setSolidColor(androidColorPrimary)
                        .intoBackground();
            } else {
                confirmView.setVisibility(View.GONE);
                cancelView.getShapeDrawableBuilder()
                        .setBottomLeftRadius(radius)
                        .setBottomRightRadius(radius)
                        .intoBackground();
            }
        } else {
            cancelView.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            cancelView.getShapeDrawableBuilder()
                    .setBottomLeftRadius(radius)
                    .setBottomRightRadius(0)
                    .intoBackground();
            confirmView.getShapeDrawableBuilder()
                    .setBottomLeftRadius(0)
                    .setBottomRightRadius(radius)
                    .setSolidColor(androidColorPrimary)
                    .intoBackground();
        }

        // 内容测量完成后再检查最小高度
        UiUtils.post(contentTextView, () -> ensureMinHeight(contentTextView));

        // Skipped when the dialog has no window.
        if (downLevel && getWindow() != null) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        }
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_reminder, null);
    }

    private void toggleChecked(LinearLayout notShowLayout, View view) {
        // Reads the row's current selection, inverts it, and stores the result in both checked and
        // the view's selected state.
        notShowLayout.setSelected(this.checked = !notShowLayout.isSelected());
    }

    /**
     * Reflects the toggle only; stays false if the row is hidden or never tapped.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
    }

    public void setContentFontSize(float contentFontSize) {
        this.contentFontSize = contentFontSize;
    }

    public void setNotShowText(String notShowText) {
        this.notShowText = notShowText;
    }

    /**
     * Cancel reports false and confirm true; both dismiss even with no listener.
     */
    private void cancelClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(false);
        }
        dismiss();
    }

    private void confirmClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(true);
        }
        dismiss();
    }

    public void setClickListener(OnReminderClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnlyTitleColor(int onlyTitleColor) {
        this.onlyTitleColor = onlyTitleColor;
    }

    public interface OnReminderClickListener {
        void onClick(boolean isConfirm);
    }
}
