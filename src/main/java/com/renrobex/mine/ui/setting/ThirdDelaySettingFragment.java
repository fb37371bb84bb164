/*
 * Lists third-party settings, one row per ThirdSettingEntity, where the user can switch a row on
 * or off or pick its delay in minutes. The fragment argument sets the mode, collection (0) or
 * pickup-code return (1), and every row, check and request then uses that mode's status and minute
 * fields. Rows arrive through the ViewModel's observed settings, which reloadSettings refreshes.
 * Edits go out through the ViewModel, and the switch, text and entity change only in a callback
 * that reports success.
 */
package com.renrobex.mine.ui.setting;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.dialog.SelectValueDialog;
import com.renrobex.base.request.entity.coll.ThirdSettingEntity;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.FragmentThirdDelaySettingListBinding;
import com.renrobex.mine.viewmodel.setting.ThirdSettingViewModel;
import com.pelvaren.custom.listener.OnNoDoubleTouchDownListener;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.wheelview.WheelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：三方延迟设置
 */
public class ThirdDelaySettingFragment extends BaseFragment<FragmentThirdDelaySettingListBinding, ThirdSettingViewModel> {
    /**
     * Argument key under which newInstance stores the mode as an int.
     */
    public static final String ARGS_KEY_IS_THIRD = "ARGS_KEY_IS_THIRD";
    /**
     * The two mode values double as status values in toggleSwitch and the update callbacks: 1 is
     * shown as switched on, anything else as off.
     */
    public static final int TYPE_COLL = 0;
    public static final int TYPE_PICKUP_CODE = 1;

    public SimpleMultiTypeAdapter<ThirdSettingEntity> adapter;

    /**
     * Read from the arguments in initView; stays 0 (collection) when there are no arguments or
     * before initView runs.
     */
    public int type;

    public static ThirdDelaySettingFragment newInstance(int type) {
        ThirdDelaySettingFragment fragment = new ThirdDelaySettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_KEY_IS_THIRD, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_delay_setting_list;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            this.type = this.getArguments().getInt(ARGS_KEY_IS_THIRD);
        }

        setupRecyclerView();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().getThirdSettings().observe(this, this::submitList);
    }

    public final void setupRecyclerView() {
        SimpleItemViewBinder<ThirdSettingEntity> itemBinder = new SimpleItemViewBinder<>(
            R.layout.item_third_delay_setting_list,
            this::bindItem);

        this.adapter = new SimpleMultiTypeAdapter<>();
        this.adapter.register(ThirdSettingEntity.class, itemBinder);
        DividerSpaceDecoration spaceDecoration = new DividerSpaceDecoration(this::setDividerBottom);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        binding.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Gives every row but the last a bottom gap of R.dimen.m_dp_8; with three rows, positions 0
     * and 1 get the gap and position 2 gets none.
     */
    private void setDividerBottom(int position, int totalCount, @NonNull final Rect outRect) {
        if (position != totalCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
        }
    }

    private void bindItem(ViewHolderHelper helper, final ThirdSettingEntity entity, final int position) {
        // Minutes and switch state come from the field pair of the current mode, e.g. pickup-code
        // mode with pickupCodeMinute 30 shows "30 分钟".
        String timeStr = String.format("%d 分钟", type == TYPE_PICKUP_CODE ? entity.getPickupCodeMinute() : entity.getCollMinute());
        helper.setTextValue(R.id.tv_title, entity.getExpressName())
            .setTextValue(R.id.tv_time, timeStr);

        GlideUtils.loadCachedRoundedImageForFragment(this, helper.getImageView(R.id.iv_icon), entity.getIconUrl(), 0, 0);

        helper.setVisible(R.id.ll_time);
        helper.setOnItemChildClickListener((adapter, view, viewPosition) -> onItemChildClick(entity, helper, adapter, view, viewPosition));

        SwitchCompat switchCompat = helper.getView(R.id.switch_setting);
        switchCompat.setChecked(type == TYPE_PICKUP_CODE ? entity.getPickupCodeStatus() == 1 : entity.getCollStatus() == 1);
        // toggleSwitch does not set the checked state itself; updatePickupCodeStatus or
        // updateCollStatus does that once the request succeeds.
        switchCompat.setOnTouchListener(new OnNoDoubleTouchDownListener(300) {
            @Override
            public void onDebouncedClick(View v) {
                toggleSwitch(entity, helper.getView(R.id.switch_setting));
            }
        });
    }

    private void onItemChildClick(ThirdSettingEntity entity, ViewHolderHelper helper, ViewGroup adapter, View view, int viewPosition) {
        int viewId = view.getId();
        // Only taps on the time area react; the row's TextView goes along so a successful save can
        // update it in place.
        if (R.id.ll_time == viewId) {
            showMinuteDialog(entity, helper.getTextView(R.id.tv_time));
        }
    }

    /**
     * 点击 开关按钮
     */
    public final void toggleSwitch(@NonNull ThirdSettingEntity entity, SwitchCompat switchCompat) {
        //判断代收或取件码回传功能 是否开通
        if (entity.getIsOpen() != 1) {
            // Both checks return before any request, so a row that is not opened (isOpen other
            // than 1) or not approved only shows a toast.
            ToasterHelper.showInfo(type == TYPE_PICKUP_CODE ? "请先开通取件码回传" : "请先开通代收");
            return;
        }

        //判断代收或取件码 状态是否审核通过
        if (!entity.isApproved()) {
            ToasterHelper.showError("审核未通过或正在审核中");
            return;
        }

        // The new status is 1 when the current one is 0 and 0 for any other value, e.g.
        // pickupCodeStatus 1 sends 0; the current minutes go along unchanged as a string.
        if (type == TYPE_PICKUP_CODE) {
            //取件码回传
            getViewModel().removeThirdSetting(entity.getId(),
                entity.getThirdPlatformType(),
                entity.getPickupCodeStatus() == TYPE_COLL ? TYPE_PICKUP_CODE : TYPE_COLL, "" + entity.getPickupCodeMinute(), (status, integer) -> updatePickupCodeStatus(switchCompat, entity, status, integer));
        } else {
            //代收
            getViewModel().editThirdSetting(entity.getId(),
                entity.getCollStatus() == TYPE_COLL ? TYPE_PICKUP_CODE : TYPE_COLL, "" + entity.getCollMinute(), (status, integer) -> updateCollStatus(switchCompat, entity, status, integer));
        }
    }

    //更新取件码回传状态
    public static void updatePickupCodeStatus(SwitchCompat switchCompat, ThirdSettingEntity entity, boolean status, Integer showStatus) {
        // On failure or with no switch nothing changes, so screen and entity keep the old state;
        // the entity takes the server's status so the next toggle flips from it. showStatus is
        // unboxed for the comparison and must not be null when status is true.
        if (status && switchCompat != null) {
            switchCompat.setChecked(showStatus == TYPE_PICKUP_CODE);
            entity.setPickupCodeStatus(showStatus);
        }
    }

    //更新代收状态
    public static void updateCollStatus(SwitchCompat switchCompat, ThirdSettingEntity entity, boolean status, Integer showStatus) {
        // Same rule as updatePickupCodeStatus, applied to the collection status.
        if (status && switchCompat != null) {
            switchCompat.setChecked(showStatus == TYPE_PICKUP_CODE);
            entity.setCollStatus(showStatus);
        }
    }

    //更新取件码回传时间
    public static void updatePickupCodeMinute(TextView tvTime, WheelBean wheelBean, ThirdSettingEntity entity, boolean status, Integer showStatus) {
        // tvTime may be null; the entity is still updated so the next dialog opens on the new
        // value. Nothing changes when the request failed.
        if (!status) {
            return;
        }
        if (tvTime != null) {
            tvTime.setText(wheelBean.getTitle());
        }
        entity.setPickupCodeMinute(wheelBean.getIntValue());
    }

    //更新代收延迟时间
    public static void updateCollMinute(TextView tvTime, WheelBean wheelBean, ThirdSettingEntity entity, boolean status, Integer showStatus) {
        // Same rule as updatePickupCodeMinute, applied to the collection minutes.
        if (!status) {
            return;
        }
        if (tvTime != null) {
            tvTime.setText(wheelBean.getTitle());
        }
        entity.setCollMinute(wheelBean.getIntValue());
    }

    /**
     * 点击时间 显示时间选择dialog
     */
    @SuppressLint("DefaultLocale")
    public final void showMinuteDialog(@NonNull ThirdSettingEntity entity, @Nullable TextView tvTime) {
        // Same checks as toggleSwitch, so the picker never opens for a row that cannot be saved.
        if (entity.getIsOpen() != 1) {
            ToasterHelper.showInfo(type == TYPE_PICKUP_CODE ? "请先开通取件码回传" : "请先开通代收");
            return;
        }

        if (!entity.isApproved()) {
            ToasterHelper.showError("审核未通过或正在审核中");
            return;
        }

        List<WheelBean> list = new ArrayList<>();
        // Offers 24 choices, 10 to 240 minutes in steps of 10; each bean keeps the bare number as
        // its value, e.g. "30", which saveMinute sends as a string.
        for (int i = 10; i <= 240; i += 10) {
            String time = String.format("%d 分钟", i);
            list.add(new WheelBean(time, "" + i));
        }

        String time = String.format("%d 分钟", type == TYPE_PICKUP_CODE ? entity.getPickupCodeMinute() : entity.getCollMinute());

        //弹出选择框
        new SelectValueDialog(getContext(), list).showWithTitle(time, newValue -> {
            saveMinute(entity, tvTime, newValue);
        });
    }

    private void saveMinute(ThirdSettingEntity entity, TextView tvTime, WheelBean wheelBean) {
        if (type == TYPE_PICKUP_CODE) {
            // Sends the current status unchanged with the new minute value; the UI updates in the
            // callback only when the request succeeded.
            getViewModel().removeThirdSetting(entity.getId(),
                entity.getThirdPlatformType(),
                entity.getPickupCodeStatus(), wheelBean.getValue().toString(), (status, integer) -> updatePickupCodeMinute(tvTime, wheelBean, entity, status, integer));
        } else {
            getViewModel().editThirdSetting(entity.getId(),
                entity.getCollStatus(), wheelBean.getValue().toString(), (status, integer) -> updateCollMinute(tvTime, wheelBean, entity, status, integer));
        }
    }

    private void submitList(List<ThirdSettingEntity> list) {
        // Relies on the adapter created in setupRecyclerView during initView.
        adapter.setItems(list);
    }

    public void reloadSettings() {
        // The result arrives through the LiveData observed in initData; called before initView,
        // this loads collection settings because type is still 0.
        getViewModel().loadThirdSettings(this.type);
    }

}
