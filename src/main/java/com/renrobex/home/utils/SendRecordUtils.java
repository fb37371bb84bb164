/*
 * Turns send-record data into display state: the status icon, colored status text, read or unread
 * text, and a spannable daily send summary. The central routine, updateSendRecordStatus, takes raw
 * int codes and picks the icon, color and text from the send type, the detail type and the SMS and
 * call statuses. The bind methods first resolve three colors from the Context. Then each turns
 * nullable enums from a reply or detail entity into ints (null becomes 0) and hands them to that
 * routine, and the detail binders also fill a separate WeChat status line. The two summary methods
 * build the same "sent today (failed)" text from a list result or a single result.
 */
package com.renrobex.home.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.reply.UserReplyEntity;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordListResult;
import com.renrobex.base.request.entity.sendrecord.HttpSendRecordResult;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.utils.CompatUtils;

public class SendRecordUtils {
    /**
     * Decides which channel status to show. For SMS, CALL, SMS_CALL and WX sends, the detail type
     * selects whether the SMS status or the call status is used. A call-failed-then-SMS send uses
     * the call status, and the SMS status only after a call failure. Any other send type hides the
     * icon and clears the text. statusIconView may be null, and every icon step is skipped then;
     * statusTextView is always written.
     */
    public static void updateSendRecordStatus(int sendType, int detailType,
                                              int smsMsgStatus, int callMsgStatus, String failedReasonDetail,
                                              int colorPrimary, int colorGreen, int colorRed,
                                              @Nullable AppCompatImageView statusIconView,
                                              @NonNull AppCompatTextView statusTextView) {
        // The int codes go back through typeOf here so that callers holding only raw values, such
        // as the 0 used for a missing enum, can share this routine.
        switch (Enums.SendType.typeOf(sendType)) {
            case SMS:
            case CALL:
            case SMS_CALL:
            case WX:
                // The send types in this group differ only in which channel the detail type points
                // at, so the detail type selects the status to read.
                switch (Enums.SendDetailType.typeOf(detailType)) {
                    case SMS:
                        // The fallback branches set the icon GONE, so every branch that shows a
                        // state must make it visible again.
                        if (statusIconView != null) {
                            statusIconView.setVisibility(View.VISIBLE);
                        }
                        // The enum value is compared with the raw int. Any code that is neither
                        // FAILURE nor SUCCESS counts as pending in the else branch below.
                        if (Enums.MsgStatus.FAILURE.getValue() == smsMsgStatus) {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_sms_red);
                            }
                            statusTextView.setTextColor(colorRed);
                            // For a reason "X" the text becomes "SMS send failed (X)". A null or
                            // empty reason gives the bare failure text with no brackets.
                            statusTextView.setText(TextUtils.isEmpty(failedReasonDetail) ? "短信发送失败" : String.format("短信发送失败（%s）", failedReasonDetail));
                        } else if (Enums.MsgStatus.SUCCESS.getValue() == smsMsgStatus) {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_sms_green);
                            }
                            statusTextView.setTextColor(colorGreen);
                            statusTextView.setText("短信发送成功");
                        } else {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_sms_blue);
                            }
                            statusTextView.setTextColor(colorPrimary);
                            statusTextView.setText("短信待接收");
                        }
                        break;
                    case CALL:
                        if (statusIconView != null) {
                            statusIconView.setVisibility(View.VISIBLE);
                        }
                        // This is the same three-way split as the SMS case, but it reads
                        // callMsgStatus and uses the call icons.
                        if (Enums.MsgStatus.FAILURE.getValue() == callMsgStatus) {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_call_red);
                            }
                            statusTextView.setTextColor(colorRed);
                            statusTextView.setText(TextUtils.isEmpty(failedReasonDetail) ? "群呼发送失败" : String.format("群呼发送失败（%s）", failedReasonDetail));
                        } else if (Enums.MsgStatus.SUCCESS.getValue() == callMsgStatus) {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_call_green);
                            }
                            statusTextView.setTextColor(colorGreen);
                            statusTextView.setText("群呼发送成功");
                        } else {
                            if (statusIconView != null) {
                                statusIconView.setImageResource(R.drawable.icon_call_blue);
                            }
                            statusTextView.setTextColor(colorPrimary);
                            statusTextView.setText("群呼待接收");
                        }
                        break;
                    // For an unknown detail type, only the icon is hidden and the text cleared.
                    // The text color keeps whatever value it had before.
                    default:
                        if (statusIconView != null) {
                            statusIconView.setVisibility(View.GONE);
                        }
                        statusTextView.setText(null);
                }
                break;
            // The call is tried first. A successful call is reported as such, and the SMS status
            // is consulted only if the call failed.
            case CALL_FAIL_TO_SMS:
                if (statusIconView != null) {
                    statusIconView.setVisibility(View.VISIBLE);
                }
                // Here the code maps the status through MsgStatus.typeOf and switches on the enum,
                // while the branch above compares raw values.
                switch (Enums.MsgStatus.typeOf(callMsgStatus)) {
                    case SUCCESS:
                        if (statusIconView != null) {
                            statusIconView.setImageResource(R.drawable.icon_call_green);
                        }
                        statusTextView.setTextColor(colorGreen);
                        statusTextView.setText("群呼发送成功");
                        break;
                    case FAILURE:
                        // After a failed call, the SMS result decides the outcome. For example, a
                        // failed call with a successful SMS shows the green SMS icon and "call
                        // failed, switched to SMS, succeeded".
                        switch (Enums.MsgStatus.typeOf(smsMsgStatus)) {
                            case SUCCESS:
                                if (statusIconView != null) {
                                    statusIconView.setImageResource(R.drawable.icon_sms_green);
                                }
                                statusTextView.setTextColor(colorGreen);
                                statusTextView.setText("群呼失败转短信成功");
                                break;
                            case FAILURE:
                                if (statusIconView != null) {
                                    statusIconView.setImageResource(R.drawable.icon_sms_red);
                                }
                                statusTextView.setTextColor(colorRed);
                                // Only the final SMS failure attaches failedReasonDetail, in
                                // brackets, just as in the plain SMS and call cases.
                                statusTextView.setText(TextUtils.isEmpty(failedReasonDetail) ? "群呼失败转短信失败" : String.format("群呼失败转短信失败（%s）", failedReasonDetail));
                                break;
                            default:
                                if (statusIconView != null) {
                                    statusIconView.setImageResource(R.drawable.icon_sms_blue);
                                }
                                statusTextView.setTextColor(colorPrimary);
                                statusTextView.setText("群呼失败转短信待接收");
                        }
                        break;
                    // While the call status is neither success nor failure, the SMS status is
                    // ignored and the call is shown as pending.
                    default:
                        if (statusIconView != null) {
                            statusIconView.setImageResource(R.drawable.icon_call_blue);
                        }
                        statusTextView.setTextColor(colorPrimary);
                        statusTextView.setText("群呼待接收");
                }
                break;
            // Send types outside both groups leave no status: the icon is hidden and the text
            // cleared.
            default:
                if (statusIconView != null) {
                    statusIconView.setVisibility(View.GONE);
                }
                statusTextView.setText(null);
        }
    }

    /**
     * Binds a user reply's read state and send status. It passes no failure reason, so failure
     * texts never carry a bracketed detail here.
     */
    public static void bindUserReplyStatus(Context context, UserReplyEntity userReplyEntity,
                                           AppCompatImageView statusIconView,
                                           AppCompatTextView statusTextView,
                                           AppCompatTextView readStatusTextView) {
        // Only the context and entity are checked. The three view arguments are used without a
        // null check, although updateSendRecordStatus tolerates a null icon view.
        if (context == null || userReplyEntity == null) {
            return;
        }

        // getColorSafe resolves the three colors once per call, and they are passed down to
        // updateSendRecordStatus.
        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        int colorGreen = CompatUtils.getColorSafe(context, R.color.green_05B687);
        int colorRed = CompatUtils.getColorSafe(context, R.color.red_E12619);

        // Read state is shown in green and unread in red, independently of the send status.
        if (userReplyEntity.isRead()) {
            readStatusTextView.setTextColor(colorGreen);
            readStatusTextView.setText("已读");
        } else {
            readStatusTextView.setTextColor(colorRed);
            readStatusTextView.setText("未读");
        }

        // Each missing enum becomes 0. For example, a reply with no call status passes
        // callMsgStatus 0, which falls into the pending branch where a call status is read.
        int sendType = userReplyEntity.getSendType() == null ? 0 : userReplyEntity.getSendType().getValue();
        int detailType = userReplyEntity.getSendDetailType() == null ? 0 : userReplyEntity.getSendDetailType().getValue();
        int callMsgStatus = userReplyEntity.getCallMsgStatus() == null ? 0 : userReplyEntity.getCallMsgStatus().getValue();
        int smsMsgStatus = userReplyEntity.getSmsMsgStatus() == null ? 0 : userReplyEntity.getSmsMsgStatus().getValue();
        updateSendRecordStatus(sendType, detailType, smsMsgStatus, callMsgStatus, null, colorPrimary, colorGreen, colorRed, statusIconView, statusTextView);
    }

    /**
     * Binds a send-detail record to two status areas. The WeChat line is filled from
     * getWxMsgStatus, and the main line comes from updateSendRecordStatus, with the record's
     * reason appended to failure texts.
     */
    public static void bindSendDetailStatus(Context context, SendRecordDetailEntity sendRecordDetailEntity,
                                            AppCompatImageView statusIconView, AppCompatTextView statusTextView,
                                            AppCompatImageView wxStatusIconView, AppCompatTextView wxStatusTextView) {
        if (context == null || sendRecordDetailEntity == null) {
            return;
        }

        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        int colorGreen = CompatUtils.getColorSafe(context, R.color.green_05B687);
        int colorRed = CompatUtils.getColorSafe(context, R.color.red_E12619);
        // A missing WeChat status hides its icon and clears its text. The main status line is
        // still filled below.
        if (sendRecordDetailEntity.getWxMsgStatus() == null) {
            wxStatusIconView.setVisibility(View.GONE);
            wxStatusTextView.setText(null);
        } else {
            // The WeChat enum is switched on directly instead of going through an int code. Only
            // SUCCESS, FAILURE and PENDING_RECEIVE produce text.
            switch (sendRecordDetailEntity.getWxMsgStatus()) {
                case SUCCESS:
                    wxStatusIconView.setImageResource(R.drawable.icon_wx_green);
                    wxStatusTextView.setTextColor(colorPrimary);
                    wxStatusTextView.setText("微信发送成功");
                    break;
                case FAILURE:
                    wxStatusIconView.setImageResource(R.drawable.icon_wx_red);
                    wxStatusTextView.setTextColor(colorRed);
                    wxStatusTextView.setText("微信发送失败");
                    break;
                case PENDING_RECEIVE:
                    wxStatusIconView.setImageResource(R.drawable.icon_wx_green);
                    wxStatusTextView.setTextColor(colorPrimary);
                    wxStatusTextView.setText("微信待接收");
                    break;
                default:
                    wxStatusIconView.setVisibility(View.GONE);
                    wxStatusTextView.setText(null);
            }
        }

        // Missing enums are turned into 0 in the same way as in bindUserReplyStatus.
        int sendType = sendRecordDetailEntity.getSendType() == null ? 0 : sendRecordDetailEntity.getSendType().getValue();
        int detailType = sendRecordDetailEntity.getSendDetailType() == null ? 0 : sendRecordDetailEntity.getSendDetailType().getValue();
        int smsMsgStatus = sendRecordDetailEntity.getSmsMsgStatus() == null ? 0 : sendRecordDetailEntity.getSmsMsgStatus().getValue();
        int callMsgStatus = sendRecordDetailEntity.getCallMsgStatus() == null ? 0 : sendRecordDetailEntity.getCallMsgStatus().getValue();
        // The reason is passed unchanged. updateSendRecordStatus shows it only on a failure, and
        // only if it is non-empty.
        String reason = sendRecordDetailEntity.getReason();
        updateSendRecordStatus(sendType, detailType, smsMsgStatus, callMsgStatus, reason, colorPrimary, colorGreen, colorRed, statusIconView, statusTextView);
    }

    /**
     * Text-only version of bindSendDetailStatus: it writes the same texts and colors but touches
     * no icon views.
     */
    public static void bindSendDetailText(Context context, SendRecordDetailEntity sendRecordDetailEntity,
                                          AppCompatTextView statusTextView, AppCompatTextView wxStatusTextView) {
        if (context == null || sendRecordDetailEntity == null) {
            return;
        }

        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        int colorGreen = CompatUtils.getColorSafe(context, R.color.green_05B687);
        int colorRed = CompatUtils.getColorSafe(context, R.color.red_E12619);
        // With no image view in play, a missing or unknown WeChat status only clears the text.
        if (sendRecordDetailEntity.getWxMsgStatus() == null) {
            wxStatusTextView.setText(null);
        } else {
            switch (sendRecordDetailEntity.getWxMsgStatus()) {
                case SUCCESS:
                    wxStatusTextView.setTextColor(colorPrimary);
                    wxStatusTextView.setText("微信发送成功");
                    break;
                case FAILURE:
                    wxStatusTextView.setTextColor(colorRed);
                    wxStatusTextView.setText("微信发送失败");
                    break;
                case PENDING_RECEIVE:
                    wxStatusTextView.setTextColor(colorPrimary);
                    wxStatusTextView.setText("微信待接收");
                    break;
                default:
                    wxStatusTextView.setText(null);
            }
        }

        int sendType = sendRecordDetailEntity.getSendType() == null ? 0 : sendRecordDetailEntity.getSendType().getValue();
        int detailType = sendRecordDetailEntity.getSendDetailType() == null ? 0 : sendRecordDetailEntity.getSendDetailType().getValue();
        int smsMsgStatus = sendRecordDetailEntity.getSmsMsgStatus() == null ? 0 : sendRecordDetailEntity.getSmsMsgStatus().getValue();
        int callMsgStatus = sendRecordDetailEntity.getCallMsgStatus() == null ? 0 : sendRecordDetailEntity.getCallMsgStatus().getValue();
        String failedReasonDetail = sendRecordDetailEntity.getReason();
        // Passing null for the icon view makes updateSendRecordStatus skip every icon step, so
        // only the text and color change.
        updateSendRecordStatus(sendType, detailType, smsMsgStatus, callMsgStatus, failedReasonDetail, colorPrimary, colorGreen, colorRed, null, statusTextView);
    }

    /**
     * Writes the daily summary for a list result. Both counts are bold; the total is green and the
     * failure count red.
     */
    public static void showSendRecordListSummary(Context context, HttpSendRecordListResult<?> listResult,
                                                 AppCompatTextView targetView) {
        if (context == null || listResult == null || targetView == null) {
            return;
        }

        int colorGreen = CompatUtils.getColorSafe(context, R.color.green_05B687);
        int colorRed = CompatUtils.getColorSafe(context, R.color.red_E12619);

        // The text is built by appending, and each span's range is taken from the length before
        // and after an append. For total 12 and fail 3: after the 6-character prefix, "12条" covers
        // 6 to 9, "（失败" brings the length to 12, "3条" covers 12 to 14, and the closing bracket
        // makes 15.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("今日共发送 ");
        // The empty-string concatenation turns the count into text before the %s format is
        // applied.
        String extraCountText = String.format("%s条", "" + listResult.getTotalNum());
        int start = builder.length();
        builder.append(extraCountText);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it, so
        // the next bracket stays in the default color.
        builder.setSpan(new ForegroundColorSpan(colorGreen), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("（失败");
        String extraFailureCountText = String.format("%s条", "" + listResult.getFailNum());
        start = builder.length();
        builder.append(extraFailureCountText);
        end = builder.length();
        builder.setSpan(new ForegroundColorSpan(colorRed), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Closing bracket; it has no span, so it keeps the view's own text style.
        builder.append("）");

        targetView.setText(builder);
    }

    /**
     * Same summary as showSendRecordListSummary, built from a single send-record result instead of
     * a list result.
     */
    public static void showSendRecordSummary(Context context, HttpSendRecordResult<?> sendRecordSummary,
                                             AppCompatTextView targetView) {
        if (context == null || sendRecordSummary == null || targetView == null) {
            return;
        }

        int colorGreen = CompatUtils.getColorSafe(context, R.color.green_05B687);
        int colorRed = CompatUtils.getColorSafe(context, R.color.red_E12619);

        // The start and end offsets are traced the same way as in the list version: green for the
        // total, red for the failures, both bold.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("今日共发送 ");
        String extraCountText = String.format("%s条", "" + sendRecordSummary.getTotalNum());
        int start = builder.length();
        builder.append(extraCountText);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(colorGreen), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("（失败");
        String extraFailureCountText = String.format("%s条", "" + sendRecordSummary.getFailNum());
        start = builder.length();
        builder.append(extraFailureCountText);
        end = builder.length();
        builder.setSpan(new ForegroundColorSpan(colorRed), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("）");

        // Setting the builder as the text keeps its spans, so the count colors show in the view.
        targetView.setText(builder);
    }
}
