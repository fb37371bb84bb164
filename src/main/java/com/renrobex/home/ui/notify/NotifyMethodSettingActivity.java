/*
 * Offers the send types (SMS, call, SMS plus call, and call falling back to SMS) as a one-choice
 * list and returns the chosen type's value. The current choice comes in as INTENT_KEY_SELECTED_ID
 * and marks the matching row. A tap closes the screen with the tapped type's value under the same
 * key. It uses the same layout and view-model type as NotifyBatchMethodSettingActivity but lists
 * Enums.SendType values.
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

@Route(path = "/home/notify/settingMethod")
public class NotifyMethodSettingActivity extends BaseActivity<ActivityNotifyMethodSettingBinding, NotifyStockViewModel> {

    /**
     * Value of the send type chosen before this screen opened. It stays -1 when the extra is
     * absent, and then only a type whose value is -1 would be marked.
     */
    public int selectedId = -1;
    /**
     * Created in setupTypeList from initView and filled in initData, so initView must run first or
     * setItems fails on null.
     */
    public SimpleMultiTypeAdapter<Enums.SendType> sendTypeAdapter;

    public NotifyMethodSettingActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_method_setting;
    }

    @Override
    public void initData() {
        super.initData();
        selectedId = getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", -1);
        List<Enums.SendType> sendTypes = new ArrayList<>();
        sendTypes.add(Enums.SendType.SMS);
        sendTypes.add(Enums.SendType.CALL);
        sendTypes.add(Enums.SendType.SMS_CALL);
        sendTypes.add(Enums.SendType.CALL_FAIL_TO_SMS);
        // Four fixed options, shown in this order.
        sendTypeAdapter.setItems(sendTypes);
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
        setupTypeList();
    }

    public final void setupTypeList() {
        SimpleItemViewBinder<Enums.SendType> itemViewBinder =
                new SimpleItemViewBinder<>(R.layout.item_notify_method_setting_list,
                        (helper, entity, position) -> bindType(helper, entity, position));
        sendTypeAdapter = new SimpleMultiTypeAdapter<>();
        sendTypeAdapter.register(Enums.SendType.class, itemViewBinder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, totalCount, outRect)
                -> applyItemSpacing(position, totalCount, outRect));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(sendTypeAdapter);
    }

    private void applyItemSpacing(int position, int totalCount, Rect outRect) {
        // All rows except the last get a bottom gap from R.dimen.m_dp_10. With four rows, rows 0
        // to 2 get the gap.
        if (position != totalCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_10);
        }
    }

    private void bindType(ViewHolderHelper helper, Enums.SendType entity, int position) {
        // The row shows the type's name, and rl_item gets true only when the type's value equals
        // selectedId.
        helper.setTextValue(R.id.tv_title, entity.getName())
                .setBooleanValue(R.id.rl_item, entity.getValue() == selectedId);
        helper.setVisible(R.id.rl_item);
        helper.setOnItemChildClickListener((adapter, view1, position1)
                -> onTypeClick(entity, adapter, view1, position1));
    }

    private void onTypeClick(Enums.SendType entity, ViewGroup adapter, View view, int position) {
        int viewId = view.getId();
        // Only taps on rl_item count. The result returns entity.getValue() under the key the
        // caller used to pass the current choice.
        if (R.id.rl_item == viewId) {
            sendTypeAdapter.notifyDataSetChanged();
            finishWithExtra("INTENT_KEY_SELECTED_ID", entity.getValue());
        }
    }
}
