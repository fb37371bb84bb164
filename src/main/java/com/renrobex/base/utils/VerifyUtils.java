/*
 * Maps a review status to the text and look of two TextViews. The status label is coloured yellow,
 * green, red or gray. The submit button's enabled and selected states follow the status. A null or
 * unlisted status is treated as not yet verified.
 */
package com.renrobex.base.utils;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrobex.base.R;
import com.renrobex.base.constant.Enums;
import com.pelvaren.custom.utils.CompatUtils;

public class VerifyUtils {
    public static void setStatusText(@Nullable Enums.ExamineStatus examineStatus, final TextView tvStatus) {
        // A null view is ignored; all four colours are resolved from its context before the status
        // is checked.
        if (tvStatus == null) return;
        int colorYellow = CompatUtils.getColorSafe(tvStatus.getContext(), R.color.status_yellow_DF7000);
        int colorGreen = CompatUtils.getColorSafe(tvStatus.getContext(), R.color.status_green_05B687);
        int colorRed = CompatUtils.getColorSafe(tvStatus.getContext(), R.color.status_red_E12619);
        int colorGray = CompatUtils.getColorSafe(tvStatus.getContext(), R.color.gray_8B8B8B);
        if (examineStatus == Enums.ExamineStatus.REVIEWING) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(colorYellow);
        } else if (examineStatus == Enums.ExamineStatus.APPROVED) {
            tvStatus.setText("审核通过");
            tvStatus.setTextColor(colorGreen);
        } else if (examineStatus == Enums.ExamineStatus.REJECTED) {
            tvStatus.setText("审核不通过");
            tvStatus.setTextColor(colorRed);
        } else {
            tvStatus.setText("未实名");
            tvStatus.setTextColor(colorGray);
        }
    }

    public static void setSubmitButton(@Nullable Enums.ExamineStatus examineStatus, final TextView tvSubmit) {
        if (tvSubmit == null) return;
        if (examineStatus == Enums.ExamineStatus.REVIEWING) {
            tvSubmit.setText("审核中");
            // Only the reviewing state disables the button, so taps are blocked while a review is
            // pending.
            tvSubmit.setEnabled(false);
        } else if (examineStatus == Enums.ExamineStatus.APPROVED) {
            tvSubmit.setText("审核通过");
            tvSubmit.setEnabled(true);
            tvSubmit.setSelected(false);
        } else if (examineStatus == Enums.ExamineStatus.REJECTED) {
            tvSubmit.setText("审核不通过");
            tvSubmit.setEnabled(true);
            // Selected is true only for REJECTED; the approved and unverified branches clear it,
            // and the reviewing branch leaves it unchanged.
            tvSubmit.setSelected(true);
        } else {
            tvSubmit.setText("立即认证");
            tvSubmit.setEnabled(true);
            tvSubmit.setSelected(false);
        }
    }
}
