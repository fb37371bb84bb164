/*
 * Bottom dialog that asks the user to confirm a notification send. It shows the account balance
 * and, from the charge-count entity, up to two cost lines plus an always-present total, with
 * counts and amounts styled as bold spans. Its three buttons lead to a top-up callback, a submit
 * callback or a plain dismiss. The listener can be set at any time before a click, and autoDismiss
 * decides whether submitting also closes the dialog.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renrobex.base.AppHelper;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.ViewBinder;
import com.pelvaren.popup.dialog.BaseBottomDialog;

/**
 * 描述：通知计费弹窗
 */
public class ChargeCountDialog extends BaseBottomDialog {

    public OnClickListener listener;
    public final ChargeCountDataEntity entity;
    public ViewBinder binder;

    public ChargeCountDialog(@NonNull Context context, ChargeCountDataEntity entity) {
        this(context, entity, false);
    }

    /**
     * Back and outside taps are disabled, so the dialog closes only through its buttons;
     * autoTipCharge is kept as autoDismiss for the submit path.
     */
    public ChargeCountDialog(@NonNull Context context, ChargeCountDataEntity entity, boolean autoTipCharge) {
        super(context);
        this.entity = entity;
        autoDismiss = autoTipCharge;

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_charge_count, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        binder = new ViewBinder(view);
        // With a null entity none of the texts are set and the layout's own text stays; the
        // buttons are still bound below.
        if (null != entity) {
            String accountStr = String.format("(%s元)", AppHelper.toPlainNumber(entity.getAccount()));
            binder.setText(R.id.tv_balance, accountStr);

            int primary = CompatUtils.getColorSafe(getContext(), R.color.colorPrimary);
            int red = CompatUtils.getColorSafe(getContext(), R.color.state_red_D92D2D);

            SpannableStringBuilder ssb;
            // The normal-number line is written only when its count is positive; otherwise
            // tv_total_normal keeps its layout text. For example, smsCount 12 and mergeNum 3 build
            // the sentence pieces "12条" and "3条" in primary colour and the amount in red.
            if (entity.getSmsCount() > 0) {
                ssb = new SpannableStringBuilder();
                ssb.append("普通号码通知共");
                String numStr = String.format("%s条", entity.getSmsCount() + "");
                // start and end bracket only the appended number, and EXCLUSIVE_EXCLUSIVE keeps
                // later appends from extending the span, so the following plain text is not
                // coloured.
                int start = ssb.length();
                ssb.append(numStr);
                int end = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(primary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The merged-send clause is inserted only when mergeNum is positive, between the
                // count and the deduction amount.
                if (entity.getMergeNum() > 0) {
                    ssb.append("，其中合并发送");
                    numStr = String.format("%s条", entity.getMergeNum() + "");
                    start = ssb.length();
                    ssb.append(numStr);
                    end = ssb.length();
                    ssb.setSpan(new ForegroundColorSpan(primary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                ssb.append("，预计扣费：");
                String priceStr = String.format("%s元", AppHelper.toPlainNumber(entity.getTotalSmsPayAmount()));
                start = ssb.length();
                ssb.append(priceStr);
                end = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(red), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binder.setText(R.id.tv_total_normal, ssb);
            }

            // The private-number line follows the same pattern with its own count and amount, with
            // no merge clause.
            if (entity.getThirdCount() > 0) {
                ssb = new SpannableStringBuilder();
                ssb.append("隐私号码通知共");
                String numStr = String.format("%s条", entity.getThirdCount() + "");
                int start = ssb.length();
                ssb.append(numStr);
                int end = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(primary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.append("，预计扣费：");
                String priceStr = String.format("%s元", AppHelper.toPlainNumber(entity.getThirdSmsTotalPayAmount()));
                start = ssb.length();
                ssb.append(priceStr);
                end = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(red), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binder.setText(R.id.tv_total_third, ssb);
            }

            // The actual-charge summary is always built, using the total pay amount and charge
            // count even when both are zero.
            ssb = new SpannableStringBuilder();
            ssb.append("实际扣费 ");
            String priceStr = String.format("%s元", AppHelper.toPlainNumber(entity.getTotalPayAmount()));
            int start = ssb.length();
            ssb.append(priceStr);
            int end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(red), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append("，共 ");
            String numStr = String.format("%s条", entity.getChargeNum() + "");
            start = ssb.length();
            ssb.append(numStr);
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(primary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.append(" 数据，确认发送？");

            binder.setText(R.id.tv_total_all, ssb);
        }

        // All three buttons share onActionClick, which tells them apart by view id.
        binder.bindClick(R.id.tv_charge);
        binder.bindClick(R.id.tv_cancel);
        binder.bindClick(R.id.tv_submit);
        binder.setClickListener(this::onActionClick);
    }

    /**
     * Assigned in the constructor from autoTipCharge.
     */
    public final boolean autoDismiss;

    private void onActionClick(View view) {
        // Top-up dismisses first and then notifies, so the callback runs with the dialog already
        // closed.
        if (R.id.tv_charge == view.getId()) {
            dismiss();
            if (null != listener) {
                listener.onCharge();
            }
        } else if (R.id.tv_submit == view.getId()) {
            // On submit the listener runs first; the dialog stays open unless autoDismiss is true,
            // leaving the caller to close it otherwise.
            if (null != listener) {
                listener.onSubmit();
            }
            if (autoDismiss) {
                dismiss();
            }
        } else if (R.id.tv_cancel == view.getId()) {
            dismiss();
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onSubmit();

        void onCharge();
    }
}
