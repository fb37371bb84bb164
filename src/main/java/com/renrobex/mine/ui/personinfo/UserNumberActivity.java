/*
 * User number screen driven by the cached user info; with no cached info it finishes at once. When
 * changing the username is allowed, it shows the current username and a reminder with three
 * phrases coloured red, and the edit button opens the edit screen for a result. Otherwise it shows
 * the time from which editing becomes possible and hides the edit button. A successful result from
 * the edit screen also finishes this screen with OK, so its caller learns of the change.
 */
package com.renrobex.mine.ui.personinfo;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityUserNumberBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;

@Route(path = "/mine/personInfo/number")
public class UserNumberActivity extends BaseActivity<ActivityUserNumberBinding, NoneViewModel> {
    /**
     * Loaded in initView rather than initData, which adds nothing beyond the base class here.
     */
    public UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_number;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both buttons go through RxUtils.clicks, bound to this activity, instead of raw view
        // listeners.
        RxUtils.clicks(this, binding.toolbarBinding.backLayout, this::onCloseClicked);
        RxUtils.clicks(this, binding.submitView, this::onEditClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("用户编号");

        // The reminder and the layouts depend on this entity, so the screen cannot be shown
        // without it.
        userInfo = StorageUtils.getUserInfo();
        if (userInfo == null) {
            // The return stops the rest of the method from dereferencing the null entity after
            // finish is requested.
            finish();
            return;
        }

        if (userInfo.isAllowUpdateUserName()) {
            binding.allowLayout.setVisibility(View.VISIBLE);
            binding.userNameView.setText(userInfo.getUsername());

            // Highlight the key phrases of the reminder in red
            String reminderText = binding.reminderView.getText().toString();
            SpannableString spanText = new SpannableString(reminderText);
            ForegroundColorSpan span;
            // One resolved colour value is shared by all three spans, but each span needs its own
            // object.
            int redColor = CompatUtils.getColorSafe(this, R.color.red_F60B0B);
            // indexOf gives -1 when the phrase is absent, so a span is added only for phrases that
            // are found. The end offset is start plus the phrase's character count: a phrase of 4
            // characters found at index 10 is coloured over 10 to 14, end exclusive.
            int start = reminderText.indexOf("唯一凭证");
            if (start >= 0) {
                span = new ForegroundColorSpan(redColor);
                spanText.setSpan(span, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Only the first occurrence of each phrase is coloured. This phrase is 2 characters
            // long, hence start + 2.
            start = reminderText.indexOf("一年");
            if (start >= 0) {
                span = new ForegroundColorSpan(redColor);
                spanText.setSpan(span, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This phrase is 4 characters long, matching start + 4.
            start = reminderText.indexOf("修改一次");
            if (start >= 0) {
                span = new ForegroundColorSpan(redColor);
                spanText.setSpan(span, start, start + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Replaces the plain layout text with the spanned copy so the colours become visible.
            binding.reminderView.setText(spanText);
        } else {
            binding.notAllowLayout.setVisibility(View.VISIBLE);
            binding.allowEditTimeView.setText(userInfo.getUserNameCanEditTime());

            // Without the edit button the edit screen cannot be opened while changing is not
            // allowed.
            binding.submitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the edit screen opened below, so a successful edit also finishes this
        // screen with OK.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    finishOk();
                    break;
            }
        }
    }

    /**
     * Closes without setting a result.
     */
    private void onCloseClicked(Object event) throws Exception {
        finish();
    }

    private void onEditClicked(Object event) throws Exception {
        // Request code 1 must match the case handled in onActivityResult, or a successful edit
        // would not close this screen.
        XbdRouter.forPath("/mine/personInfo/numberEdit").navigateForResult(this, 1);
    }
}
