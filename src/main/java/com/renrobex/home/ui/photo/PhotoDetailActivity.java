package com.renrobex.home.ui.photo;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.photo.PhotoDetailEntity;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPhotoDetailBinding;
import com.renrobex.home.viewmodel.photo.PhotoDetailViewModel;
import com.pelvaren.common.filter.utils.DatePickerUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.utils.TimeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 拍照明细：按入库日期列出拍照成功与失败（退回）的次数，可选开始/结束日期查询。
 */
@Route(path = "/home/photo/storageDetail")
public class PhotoDetailActivity extends BaseActivity<ActivityPhotoDetailBinding, PhotoDetailViewModel> {

    public SimpleMultiTypeAdapter<PhotoDetailEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvTitle.setText("拍照明细");
        // 默认查询最近7天
        binding.startTimeView.setText(TimeUtils.getDateByOffset(-6));
        binding.endTimeView.setText(TimeUtils.getDateByOffset(0));
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(PhotoDetailEntity.class, new SimpleItemViewBinder<PhotoDetailEntity>(R.layout.item_photo_detail_list,
                (helper, item, position) -> helper.setTextValue(R.id.tv_time, item.getInTime())
                        .setTextValue(R.id.tv_success, String.format(Locale.CHINA, "成功 %d", item.getChargeNum()))
                        .setTextValue(R.id.tv_fail, String.format(Locale.CHINA, "失败 %d", item.getRefundNum()))));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        getViewModel().getPhotoDetails().observe(this, this::showDetails);
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        loadDetails();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.llBack).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(o -> finish());
        RxView.clicks(binding.startTimeView).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(o -> pickDate("请选择开始时间", binding.startTimeView));
        RxView.clicks(binding.endTimeView).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(o -> pickDate("请选择结束时间", binding.endTimeView));
        RxView.clicks(binding.searchView).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(o -> loadDetails());
    }

    private void pickDate(String title, TextView target) {
        DatePickerUtils.showDatePicker(this, title, target.getText().toString(), 0,
                (year, month, day) -> target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day)));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadDetails();
    }

    private void loadDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put(FilterEntityHelper.START_TIME_KEY, binding.startTimeView.getText().toString());
        params.put(FilterEntityHelper.END_TIME_KEY, binding.endTimeView.getText().toString());
        getViewModel().loadPhotoDetail(params);
    }

    private void showDetails(List<PhotoDetailEntity> details) {
        adapter.setItems(details);
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }
}
