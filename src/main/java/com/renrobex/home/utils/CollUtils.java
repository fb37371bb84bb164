/*
 * Sets a TextView's label and colour from a collection entry's review status and its open flag.
 * Approved entries show as open or closed, except one case: when the entry is not third-party, has
 * a particular express name and opUserid is not "1", it still shows as under review.
 */
package com.renrobex.home.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.renrobex.base.request.entity.coll.CollListEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.utils.CompatUtils;

public class CollUtils {
    @SuppressLint("DefaultLocale")
    public static void bindExamineStatus(Context context, CollListEntity data, TextView tvExamineStatus) {
        // With any null argument the view is left untouched.
        if (context == null || data == null || tvExamineStatus == null) {
            return;
        }

        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        int yellow = CompatUtils.getColorSafe(context, R.color.yellow_E2A355);
        int green = CompatUtils.getColorSafe(context, R.color.green_06892F);
        int red = CompatUtils.getColorSafe(context, R.color.state_red_B63605);

        // A null status means review was never requested, so the view shows the prompt to open it
        // in the primary colour.
        if (data.getIsExamine() == null) {
            tvExamineStatus.setText("去开通");
            tvExamineStatus.setTextColor(colorPrimary);
        } else {
            switch (data.getIsExamine()) {
                case REVIEWING:
                    tvExamineStatus.setText("审核中");
                    tvExamineStatus.setTextColor(yellow);
                    break;
                case APPROVED:
                    if (data.isOpen()) {
                        // This case applies only when isThird is 0 and the express name matches
                        // exactly. Then an opUserid other than "1" shows the under-review label in
                        // yellow, and the break leaves the switch before the open label is set.
                        if (data.getIsThird() == 0 && "圆通快递".equals(data.getExpressName())) {
                            if (!"1".equals(data.getOpUserid())) {
                                tvExamineStatus.setText("审核中");
                                tvExamineStatus.setTextColor(yellow);
                                break;
                            }
                        }

                        tvExamineStatus.setText("已开通");
                        tvExamineStatus.setTextColor(green);
                    } else {
                        // An approved entry that is not open shows as closed in the primary
                        // colour.
                        tvExamineStatus.setText("已关闭");
                        tvExamineStatus.setTextColor(colorPrimary);
                    }
                    break;
                case REJECTED:
                    tvExamineStatus.setText("未通过");
                    tvExamineStatus.setTextColor(red);
                    break;
                default:
                    // Any other status leaves the view's current text and colour as they were.
                    break;
            }
        }
    }
}
