/*
 * Shows the batch send methods (immediate, delayed and no notification) as a one-choice list and
 * returns the picked method to the caller. The caller's current choice comes in as the
 * INTENT_KEY_SELECTED_ID int extra and marks the row whose value equals it. Tapping a row closes
 * the screen with that method's value under the same key.
 */
package com.renrobex.home.ui.notify;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifyMethodSettingBinding;
import com.renrobex.home.viewmodel.notify.NotifyStockViewModel;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/notify/settingBatchMethod")
public class NotifyBatchMethodSettingActivity extends BaseActivity<ActivityNotifyMethodSettingBinding, NotifyStockViewModel> {

    /**
     * Value of the method chosen before this screen opened. It stays -1 when the extra is absent,
     * and then only a method whose value is -1 would be marked.
     */
    public int selectedId = -1;
    /**
     * Created in setupMethodList from initView and filled in initData, so initView must run before
     * initData or setItems fails on null.
     */
    public SimpleMultiTypeAdapter<Enums.BatchSendMethod> methodAdapter;

    public NotifyBatchMethodSettingActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_method_setting;
    }

    @Override
    public void initData() {
        super.initData();
        selectedId = getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", -1);
        List<Enums.BatchSendMethod> sendMethodList = new ArrayList<>();
        sendMethodList.add(Enums.BatchSendMethod.IMMEDIATE_DELIVERY);
        sendMethodList.add(Enums.BatchSendMethod.DELAYED_DELIVERY);
        sendMethodList.add(Enums.BatchSendMethod.NO_NOTIFICATION);
        // Three fixed options, shown in this order.
        methodAdapter.setItems(sendMethodList);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::closeActivity);
    }

    private void closeActivity(Object o) throws Exception {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("通知方式");
        setupMethodList();
    }

    public final void setupMethodList() {
        SimpleItemViewBinder<Enums.BatchSendMethod> itemViewBinder =
                new SimpleItemViewBinder<>(R.layout.item_notify_method_setting_list,
                        (helper, entity, position) -> bindMethod(helper, entity, position));
        methodAdapter = new SimpleMultiTypeAdapter<>();
        methodAdapter.register(Enums.BatchSendMethod.class, itemViewBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, totalCount, outRect)
                -> applyItemSpacing(position, totalCount, outRect));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(methodAdapter);
    }

    private void applyItemSpacing(int position, int totalCount, Rect outRect) {
        // All rows except the last get a bottom gap from R.dimen.m_dp_10. With three rows, rows 0
        // and 1 get the gap.
        if (position != totalCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void bindMethod(ViewHolderHelper helper, Enums.BatchSendMethod entity, int position) {
        // The row text joins the title and the description with no separator. rl_item gets true
        // only for the method whose value equals selectedId.
        helper.setTextValue(R.id.tv_title, entity.getTitle() + entity.getDescription())
                .setBooleanValue(R.id.rl_item, entity.getValue() == selectedId);
        helper.setVisible(R.id.rl_item);
        helper.setOnItemChildClickListener((adapter, view1, position1)
                -> onMethodClick(entity, adapter, view1, position1));
    }

    private void onMethodClick(Enums.BatchSendMethod entity, ViewGroup adapter, View view, int position) {
        int viewId = view.getId();
        // Only taps on rl_item count; other child views are ignored. The result carries
        // entity.getValue() back under the same key the caller sent.
        if (R.id.rl_item == viewId) {
            methodAdapter.notifyDataSetChanged();
            finishWithExtra("INTENT_KEY_SELECTED_ID", entity.getValue());
        }
    }
}
