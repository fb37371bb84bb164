/*
 * Read-only page that shows one storage position. It takes the id from the intent, asks
 * PositionSearchViewModel to load that position, and fills the six text rows when getThirdInfo
 * emits. The toolbar back button and the system back both go through closePage, which finishes
 * with an OK result.
 */
package com.renrobex.home.ui.position;

import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPositionDetailBinding;
import com.renrobex.home.viewmodel.position.PositionSearchViewModel;

@Route(path = "/home/position/detail")
public class PositionDetailActivity extends BaseActivity<ActivityPositionDetailBinding, PositionSearchViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is registered before the load request, so the result cannot arrive
        // unobserved.
        getViewModel().getThirdInfo().observe(this, this::showThirdInfo);
        // A missing extra yields 0, which is passed to the loader unchanged.
        int thirdInfoId = getIntent().getIntExtra("INTENT_KEY_ID_VALUE", 0);
        getViewModel().loadThirdInfo(thirdInfoId);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.bindClick(this, binding.toolbar.backLayout, this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("存放位置");
    }

    private void onBackClick(Object obj) throws Exception {
        closePage();
    }

    /**
     * System back is routed here so it ends the page the same way as the toolbar button.
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        closePage();
    }

    public final void closePage() {
        finishOk();
    }

    public final void showThirdInfo(ThirdInfoEntity entity) {
        // A null entity leaves the rows as they are.
        if (null == entity) {
            return;
        }
        binding.firstText.setText(entity.getStationName());
        binding.secondText.setText(entity.getContactNumber());
        binding.thirdText.setText(entity.getBusinessStartTime());
        binding.fourthText.setText(entity.getBusinessEndTime());

        String regionText;
        // An empty street drops the last part: "P-C-D" instead of "P-C-D-S", which is the same
        // format as the create/edit form's region text.
        if (TextUtils.isEmpty(entity.getStreet())) {
            regionText = String.format("%s-%s-%s"
                    , entity.getProvince()
                    , entity.getCity()
                    , entity.getDistrict());
        } else {
            regionText = String.format("%s-%s-%s-%s"
                    , entity.getProvince()
                    , entity.getCity()
                    , entity.getDistrict()
                    , entity.getStreet());
        }
        binding.fifthText.setText(regionText);
        binding.sixthText.setText(entity.getDetailAddress());
    }
}
