/*
 * Shows the details of one merged send record. initData reads a record id and mobile number from
 * the launching intent, observes the view model's detail list and asks it to load that record.
 * Each emitted list goes into a multi-type adapter. The item at position 0 is drawn as a full card
 * with phone, content, notice status and merge savings, and every later item as a compact row with
 * waybill and send number. A throttled toolbar back button closes the screen.
 */
package com.renrobex.home.ui.sendrecord;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.sendrecord.SendRecordDetailEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendRecordMergeDetailBinding;
import com.renrobex.home.utils.SendRecordUtils;
import com.renrobex.home.viewmodel.sendrecord.SendRecordMergeDetailViewModel;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/sendRecord/mergeDetail")
public class SendRecordMergeDetailActivity extends BaseActivity<ActivitySendRecordMergeDetailBinding, SendRecordMergeDetailViewModel> {

    /**
     * Created in initView; updateList calls setItems on it, so initView must have run before the
     * first list arrives.
     */
    public SimpleMultiTypeAdapter<SendRecordDetailEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_record_merge_detail;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("查看合并详情");

        // One item layout serves both row styles, so every bind sets the visibility of the head,
        // content and sub-content sections again instead of relying on the recycled view's earlier
        // state.
        SimpleItemViewBinder itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_send_record_merge_item_list, new RecyclerViewItemViewBinder.ItemBindView<SendRecordDetailEntity>() {
            @Override
            public void bind(ViewHolderHelper helper, SendRecordDetailEntity data, int position) {
                String title = String.format("%s %s", data.getExpressName(), data.getWaybillNo());
                // Only the first item shows the head card; all other positions collapse to the
                // sub-row with their own waybill and send numbers.
                if (position == 0) {
                    helper.setIntAttribute(R.id.rl_head, View.VISIBLE);
                    helper.setIntAttribute(R.id.ll_content, View.VISIBLE);
                    helper.setIntAttribute(R.id.ll_content_sub, View.GONE);

                    helper.setTextValue(R.id.tv_title, title);
                    helper.setTextValue(R.id.tv_mobile, AppHelper.formatPhoneNumber(data.getMobile()));

                    String contentSend = String.format("发送内容：%s", data.getContent());
                    helper.setTextValue(R.id.tv_content, contentSend);

                    // Fills the notice and WeChat icon/text pairs from the record's send status.
                    SendRecordUtils.bindSendDetailStatus(SendRecordMergeDetailActivity.this,
                            data,
                            (AppCompatImageView) helper.getView(R.id.iv_notice),
                            (AppCompatTextView) helper.getView(R.id.tv_notice),
                            (AppCompatImageView) helper.getView(R.id.iv_wx),
                            (AppCompatTextView) helper.getView(R.id.tv_wx));

                    StringBuilder sb = new StringBuilder("该件为合并发送，");
                    sb.append(String.format("，仅扣费%s条。", data.getChargeNum() + ""));
                    if (data.getSaveCount() > 0) {
                        sb.append(String.format("此次为您节省%s条短信", data.getSaveCount() + ""));
                    }
                    helper.setTextValue(R.id.tv_save, sb);
                    // For merged sends, the text set just above is replaced. With saveCount 3 it
                    // reads as saving 3 notice fees, and with saveCount 0 only the merged-send
                    // sentence is shown. The merge section is hidden otherwise.
                    if (data.isMergeSend()) {
                        helper.setTextValue(R.id.tv_save, data.getSaveCount() > 0 ? String.format("该件为合并发送，为您节省%s条通知费用", data.getSaveCount() + "") : "该件为合并发送");
                        helper.setIntAttribute(R.id.ll_merge, View.VISIBLE);
                    } else {
                        helper.setIntAttribute(R.id.ll_merge, View.GONE);
                    }
                } else {
                    helper.setIntAttribute(R.id.rl_head, View.GONE);
                    helper.setIntAttribute(R.id.ll_content, View.GONE);
                    helper.setIntAttribute(R.id.ll_content_sub, View.VISIBLE);

                    helper.setTextValue(R.id.tv_express_waybill_no, title);
                    helper.setTextValue(R.id.tv_send_no, data.getSendNo());
                }
                // Enlarges the tap area of the call and copy icons by 10 so the small icons are
                // easier to hit.
                int callRadius = 10;
                CommonHelper.extendTouchArea(helper.getView(R.id.iv_call), callRadius);
                CommonHelper.extendTouchArea(helper.getView(R.id.iv_copy), callRadius);

                helper.setVisible(R.id.iv_copy_head);
                helper.setVisible(R.id.iv_call);
                helper.setVisible(R.id.iv_copy);
                // A single child-click listener dispatches by view id: the call icon dials the
                // record's mobile, and either copy icon copies its waybill number with a toast
                // label.
                helper.setOnItemChildClickListener((rootView, view, pos) -> {
                    if (R.id.iv_call == view.getId()) {
                        AppHelper.callWithExtension(SendRecordMergeDetailActivity.this, data.getMobile(), null);
                    } else if (R.id.iv_copy_head == view.getId() || R.id.iv_copy == view.getId()) {
                        AppHelper.copyTextWithLabel(SendRecordMergeDetailActivity.this, data.getWaybillNo(), "单号复制成功");
                    }
                });
            }
        });

        // Each SendRecordDetailEntity item is rendered through the binder above.
        adapter = new SimpleMultiTypeAdapter();
        adapter.register(SendRecordDetailEntity.class, itemViewBinder);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to id 0 if the extra is missing; mobile is null in that case.
        int id = getIntent().getIntExtra("INTENT_KEY_SELECTED_ID", 0);
        String mobile = getIntent().getStringExtra("INTENT_KEY_MOBILE");
        // The observer is registered before loading, and each emitted list replaces the adapter
        // contents.
        getViewModel().getDetails().observe(this, this::updateList);
        getViewModel().loadMergeDetail(id, mobile);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets only the first tap in each 800 ms window through, so rapid taps call
        // finish once, and bindLifecycle ties the subscription to this activity's lifecycle.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);
    }

    /**
     * Replaces the whole list rather than merging with earlier items.
     */
    private void updateList(List<SendRecordDetailEntity> list) {
        //更新列表
        adapter.setItems(list);
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }
}
