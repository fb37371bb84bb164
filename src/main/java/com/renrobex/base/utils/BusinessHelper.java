/*
 * Shared dialogs for customer data. One either opens the customer create/edit page or asks for a
 * customer name; the other asks for a remark. Both refuse empty input in validate and pass
 * confirmed text to the optional callback.
 */
package com.renrobex.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renrobex.base.ToasterHelper;
import com.renrobex.base.callback.ResultStringCallback;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.InputDialogWithTip;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;

/**
 * 公共的业务辅助
 */
public class BusinessHelper {
    /**
     * 输入客户名称，或者去创建客户
     */
    public static void inputCustomerNameOrCreate(Context context, String mobile, String initialName, @Nullable ResultStringCallback resultCallback) {
        // A value that does not match the mobile pattern opens the create/edit page, carrying that
        // value and an ADD_EDIT_AUTO op type; a matching number instead prompts for a name.
        if (!RegexUtils.matchesMobile(mobile)) {
            XbdBundle xbdBundle = new XbdBundle().putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD_EDIT_AUTO).putString("INTENT_KEY_MOBILE", mobile);
            XbdRouter.forPath("/home/customer/createOrEdit").withBundle(xbdBundle).navigate(context);
        } else {
            // With no callback the name could not be delivered, so no dialog is shown.
            if (resultCallback == null) {
                return;
            }
            InputDialogWithTip inputDialogWithTip = new InputDialogWithTip(context, InputDialogWithTip.InputStyle.NO_LIMIT, 4, "客户备注", "请输入客户姓名", null, "取消", "确认", initialName);
            inputDialogWithTip.setConfirmListener(new InputDialogWithTip.OnInputConfirmListener() {
                @Override
                public void onConfirm(String value) {
                    if (resultCallback != null) {
                        resultCallback.onResult(value);
                    }
                }

                @Override
                public boolean validate(String value) {
                    // TextUtils.isEmpty is true for null and "", so both are refused with an error
                    // toast; whitespace-only text passes.
                    if (TextUtils.isEmpty(value)) {
                        ToasterHelper.showError("请输入客户姓名");
                        return false;
                    }
                    return true;
                }
            });
            inputDialogWithTip.show();
        }
    }

    public static void inputRemark(Context context, String initialRemark, @Nullable ResultStringCallback resultCallback) {
        InputDialogWithTip inputDialogWithTip = new InputDialogWithTip(context, InputDialogWithTip.InputStyle.NO_LIMIT, 20, "备注信息", "请输入1-20个字", null, "取消", "确认", initialRemark);
        inputDialogWithTip.setConfirmListener(new InputDialogWithTip.OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                if (resultCallback != null) {
                    resultCallback.onResult(value);
                }
            }

            @Override
            public boolean validate(String value) {
                // Same rule as the name dialog: null or empty text fails with a toast, while any
                // non-empty text, including spaces, is accepted.
                if (TextUtils.isEmpty(value)) {
                    ToasterHelper.showError("请输入备注信息");
                    return false;
                } else {
                    return true;
                }
            }
        });
        inputDialogWithTip.show();
    }
}
