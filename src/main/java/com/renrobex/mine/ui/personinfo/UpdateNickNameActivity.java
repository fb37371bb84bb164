/*
 * Nickname editing screen. initData fills the field from the cached user info and observes the
 * view model's result, and initListener wires the back button, text changes and the save button.
 * Saving hands the field text to the view model. An EDIT result writes that text into the cached
 * user entity, persists it through StorageUtils and finishes with OK.
 */
package com.renrobex.mine.ui.personinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityUpdateNicknameBinding;
import com.renrobex.mine.viewmodel.personinfo.UpdateNickNameViewModel;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/personInfo/updateNickName")
public class UpdateNickNameActivity extends BaseActivity<ActivityUpdateNicknameBinding, UpdateNickNameViewModel> {
    /**
     * Cached user info read in initData; it stays null when nothing is stored, which keeps the
     * save button disabled.
     */
    public UserInfoEntity userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public void initData() {
        super.initData();

        userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            binding.contentEdit.setText(userInfo.getNickname());
        }

        // The view model reports its outcome as an OpType through this LiveData, and only EDIT
        // leads to a local save.
        getViewModel().getNickNameResult().observe(this, this::saveNickname);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets through only the first tap in each 800 ms window, so rapid double
        // taps cannot close twice.
        RxView.clicks(binding.toolbarBinding.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClicked);
        // Each edit recomputes whether saving is allowed, so the button follows the text as the
        // user types.
        RxTextView.textChanges(binding.contentEdit)
                .as(bindLifecycle())
                .subscribe(this::onNicknameChanged);
        // Throttled like the back button so that one burst of taps sends a single update request.
        RxView.clicks(binding.submitView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSaveClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("修改昵称");
    }

    private void onCloseClicked(Object event) throws Exception {
        finish();
    }

    private void onNicknameChanged(CharSequence text) throws Exception {
        updateSaveButtonState();
    }

    private void onSaveClicked(Object event) throws Exception {
        getViewModel().updateNickName(binding.contentEdit.getTextEx());
    }

    private void saveNickname(Enums.OpType opType) {
        // Any other operation type leaves the screen open and the cache untouched.
        if (Enums.OpType.EDIT != opType) {
            return;
        }

        // The stored nickname is taken again from the field at the time the result arrives.
        userInfo.setNickname(binding.contentEdit.getTextEx());

        StorageUtils.saveUserInfo(userInfo);

        finishOk();
    }

    // Saving is only possible when the nickname differs from the stored one
    public final void updateSaveButtonState() {
        String nickname = binding.contentEdit.getTextEx();
        boolean enabled = userInfo != null && !nickname.equals(userInfo.getNickname());
        binding.submitView.setEnabled(enabled);
    }
}
