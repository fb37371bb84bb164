/*
 * Lets a user view and open collection for either a station entry (INTENT_KEY_EID > 0) or a
 * third-party platform (INTENT_KEY_PLATFORM_TYPE > 0). The station id takes precedence when both
 * are positive, and initView, requestStatus and showCollInfo all apply that order. initView picks
 * the mode from the intent, and initData attaches ViewModel observers before requestStatus fetches
 * the current info. showCollInfo stores that info in collInfo, which the protocol link and submit
 * button need before they do anything. Submission goes through the ViewModel, and an EDIT op type
 * from it closes the screen through finishOk.
 */
package com.renrobex.home.ui.coll;

import android.annotation.SuppressLint;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.ErrorCodeEnum;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.coll.CollInfoEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCollStatusEditBinding;
import com.renrobex.home.viewmodel.coll.CollectionStatusEditViewModel;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/coll/open")
public class CollectionStatusEditActivity extends BaseActivity<ActivityCollStatusEditBinding, CollectionStatusEditViewModel> {
    /**
     * Positive only in station mode; otherwise 0 from the intent default.
     */
    public int entityId;
    public int platformType;   //平台代收类型
    /**
     * Null until the first response arrives, and reset to null by a null response; onProtocolClick
     * and submitOpen do nothing while it is null.
     */
    public CollInfoEntity collInfo;
    /**
     * Assigned only when entityId or platformType is positive.
     */
    public String protocolTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coll_status_edit;
    }

    @Override
    public void initView() {
        super.initView();
        //获取编辑信息
        entityId = getIntent().getIntExtra("INTENT_KEY_EID", 0);
        platformType = getIntent().getIntExtra("INTENT_KEY_PLATFORM_TYPE", 0);
        if (entityId > 0) {
            binding.toolbar.titleText.setText("开通驿站代收");
            protocolTitle = "驿站代收协议";
        } else if (platformType > 0) {
            binding.toolbar.titleText.setText("开通取件码回传");
            // Collection type and sign type rows apply only to station mode.
            binding.collTypeRow.setVisibility(View.GONE);
            binding.signTypeRow.setVisibility(View.GONE);
            protocolTitle = String.format("%s取件码回传协议", Enums.ThirdPlatformType.typeOf(platformType).getName());
        }
        binding.protocolText.setText(String.format("《%s》", protocolTitle));
        binding.protocolRow.setSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getCollInfo().observe(this, this::showCollInfo);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        getViewModel().getAuditResult().observe(this, this::handleAuditFailure);

        requestStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);

        RxView.clicks(binding.protocolText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onProtocolClick);

        RxView.clicks(binding.submitButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onOpenClick);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Other op types are ignored; only EDIT ends the screen.
        if (opType == Enums.OpType.EDIT) {
            finishOk();
        }
    }

    /**
     * @description 处理驿站和相片审核失败
     */
    private void handleAuditFailure(HttpResult result) {
        // Only these two error codes show a dialog, each using the server's message; any other
        // failure code is ignored here. Confirming opens the matching edit screen with argument 1.
        if (ErrorCodeEnum.STATION_INFO_AUDIT_FALSE.getCode() == result.getCode()) {
            DialogUtils.showConfirmDialog(this, result.getMsg(), "取消", "去完善",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::openStationInfoEdit, null);
        } else if (ErrorCodeEnum.PHOTO_INFO_AUDIT_FALSE.getCode() == result.getCode()) {
            DialogUtils.showConfirmDialog(this, result.getMsg(), "取消", "去完善",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::openPhotoInfoEdit, null);
        }
    }

    /**
     * @description 打开驿站信息编辑界面
     */
    private void openStationInfoEdit() {
        MineService.openStationEditInfo(this, 1);
    }

    /**
     * @description 打开相片信息编辑界面
     */
    private void openPhotoInfoEdit() {
        MineService.openStationImprove(this, 1);
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * @description 查看协议
     */
    private void onProtocolClick(Object obj) throws Exception {
        if (null == collInfo) {
            return;
        }
        MineService.openWebPage(this, collInfo.getCollUrl(), protocolTitle);
    }

    private void onOpenClick(Object obj) throws Exception {
        submitOpen();
    }

    /**
     * 请求状态
     */
    public final void requestStatus() {
        // Station mode requests with (0, entityId, 0) and platform mode with (1, 0, platformType);
        // if neither id is positive, no request is made and the screen stays empty.
        if (entityId > 0) {
            getViewModel().requestCollInfo(0, entityId, 0);
        } else if (platformType > 0) {
            getViewModel().requestCollInfo(1, 0, platformType);
        }
    }

    /**
     * 提交打开
     */
    public final void submitOpen() {
        if (null == collInfo) {
            return;
        }
        // Both ids are passed unchanged, so the ViewModel can tell the two modes apart the same
        // way this activity does.
        getViewModel().geocodeAndSubmit(this, collInfo, entityId, platformType);
    }


    /**
     * 数据显示
     */
    @SuppressLint("SetTextI18n")
    public final void showCollInfo(CollInfoEntity entity) {
        collInfo = entity;
        if (null == collInfo) {
            return;
        }
        // The reason is hidden first so that a rejection reason from an earlier response does not
        // stay visible after a new status arrives.
        binding.reasonText.setVisibility(View.GONE);
        if (entity.isDisable()) {
            //已关闭
            binding.statusText.setText("已关闭");
            binding.statusText.setTextColor(CompatUtils.getColorSafe(this, R.color.state_red_B63605));
            binding.submitButton.setText("开通权限");
            binding.submitButton.setVisibility(View.VISIBLE);
        } else {
            // This default text remains only when the examine status matches none of the cases
            // below.
            binding.statusText.setText("已关闭");
            if (null == entity.getIsExamine()) {
                binding.statusText.setText("去开通");
                binding.submitButton.setText("开通权限");
                binding.submitButton.setVisibility(View.VISIBLE);
            } else {
                switch (entity.getIsExamine()) {
                    case REVIEWING:
                        binding.statusText.setText("审核中");
                        binding.submitButton.setVisibility(View.GONE);
                        break;
                    case APPROVED:
                        //圆通快递且 opUserid 不为 1 时仍显示审核中
                        if ("圆通快递".equals(entity.getExpressName()) && !"1".equals(entity.getOpUserid())) {
                            binding.statusText.setText("审核中");
                            binding.submitButton.setVisibility(View.GONE);
                        } else {
                            binding.statusText.setText("已开通");
                            binding.submitButton.setVisibility(View.VISIBLE);
                        }
                        // The close label is set even when the button is hidden, so it is already
                        // correct if a later response shows the button.
                        if (entityId > 0) {
                            binding.submitButton.setText("关闭驿站代收点");
                        } else if (platformType > 0) {
                            binding.submitButton.setText("关闭取件码回传");
                        }
                        break;
                    case REJECTED:
                        binding.statusText.setText("审核未通过");
                        binding.reasonText.setVisibility(View.VISIBLE);
                        binding.reasonText.setText("审核失败原因：" + entity.getReason());
                        binding.submitButton.setVisibility(View.GONE);
                        break;
                }
            }
            // Every non-disabled path resets the colour, so the red from a previous disabled
            // response does not carry over.
            binding.statusText.setTextColor(CompatUtils.getColorSafe(this, R.color.text_default_545C6A));
        }
        binding.expressNameText.setText(entity.getExpressName());
    }
}
