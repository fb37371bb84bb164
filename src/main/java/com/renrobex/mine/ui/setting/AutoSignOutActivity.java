/*
 * Lists auto-sign settings for each courier and lets the user turn auto-sign on or off and choose
 * its number of days. initData observes the view model's settings list and requests a load. Each
 * emitted list has one courier name filtered out and then replaces the adapter items. The switch
 * and the day row both check first that the entry is opened (isOpen equals 1) and approved before
 * calling addThirdSetting. Their callbacks change the entity and its views only when the server
 * reports success, so the entity fields always hold the last confirmed values for the next
 * request.
 */
package com.renrobex.mine.ui.setting;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.dialog.SelectValueDialog;
import com.renrobex.base.request.entity.coll.ThirdSettingEntity;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingAutoSignOutBinding;
import com.renrobex.mine.viewmodel.setting.ThirdSettingViewModel;
import com.pelvaren.custom.listener.OnNoDoubleTouchDownListener;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.wheelview.WheelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/setting/autoSignOut")
public class AutoSignOutActivity extends BaseActivity<ActivitySettingAutoSignOutBinding, ThirdSettingViewModel> {

    /**
     * Created in initSignAdapter and filled by onSignEntitiesChanged.
     */
    public SimpleMultiTypeAdapter<ThirdSettingEntity> signAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_auto_sign_out;
    }

    /**
     * The binder is an instance method reference because binding needs the activity for image
     * loading and for the click handlers.
     */
    public final void initSignAdapter() {
        SimpleItemViewBinder<ThirdSettingEntity> binder = new SimpleItemViewBinder<>(R.layout.item_third_delay_setting_list, this::bindSignItem);
        signAdapter = new SimpleMultiTypeAdapter<>();
        signAdapter.register(ThirdSettingEntity.class, binder);
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((
                position, itemCount, outRect) -> AutoSignOutActivity.this.offsetSignItem(position, itemCount, outRect));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(signAdapter);
    }

    private void bindSignItem(ViewHolderHelper helper, final ThirdSettingEntity entity, int position) {
        // A signDay of 5 gives the label "5 天", the same format the picker uses for its titles and
        // dialog header.
        String signTime = String.format("%d 天", entity.getSignDay());
        helper.setTextValue(R.id.tv_title, entity.getExpressName())
                .setTextValue(R.id.tv_time, signTime);
        GlideUtils.loadCachedRoundedImageForActivity(this, helper.getImageView(R.id.iv_icon), entity.getIconUrl(), 0, 0);
        // The time row is made visible on every bind; clicks on it go through the child click
        // listener to onSignTimeClicked.
        helper.setVisible(R.id.ll_time);
        helper.setOnItemChildClickListener((parent, childView, childPosition) ->
                AutoSignOutActivity.this.onSignTimeClicked(entity, helper, parent, childView, childPosition));
        SwitchCompat switchSave = helper.getView(R.id.switch_setting);
        // Only a signStatus of 1 shows the switch as on; any other value shows it off.
        boolean isOpen = entity.getSignStatus() == 1;
        switchSave.setChecked(isOpen);
        // A tap asks the server to change the status; the switch follows only on success.
        switchSave.setOnTouchListener(new OnNoDoubleTouchDownListener(300) {
            @Override
            public void onDebouncedClick(View v) {
                toggleSignStatus(entity, (SwitchCompat) helper.getView(R.id.switch_setting));
            }
        });
    }

    private void offsetSignItem(int position, int itemCount, Rect outRect) {
        // last item.
        if (position == itemCount - 1) {
            return;
        }
        // Every row except the last gets a bottom gap of the m_dp_8 dimension.
        outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
    }

    /**
     * When the entry is not opened, an info toast is shown; when it is not approved, an error
     * toast is shown. In both cases no request is sent. Otherwise the new status is the opposite
     * of the current one: 0 asks for 1 and any other value asks for 0. The current signDay is sent
     * as a string, so the day stays the same.
     */
    public final void toggleSignStatus(final @NonNull ThirdSettingEntity entity, SwitchCompat switchSave) {
        if (entity.getIsOpen() != 1) {
            ToasterHelper.showInfo("请先开通代收");
            return;
        }
        if (!entity.isApproved()) {
            ToasterHelper.showError("审核未通过或正在审核中");
            return;
        }
        getViewModel().addThirdSetting(entity.getId(), entity.getSignStatus() == 0 ? 1 : 0, entity.getSignDay() + "",
                (isSuccess, status) -> AutoSignOutActivity.applySignStatus(switchSave, entity, isSuccess, status));
    }

    /**
     * Has an effect only on success with a switch present. The entity takes the server's status,
     * so the next toggle flips from that value rather than from the old one.
     */
    public static void applySignStatus(SwitchCompat switchSave, ThirdSettingEntity entity,
                                       boolean isSuccess, Integer status) {
        if (isSuccess && switchSave != null) {
            switchSave.setChecked(status == 1);
            entity.setSignStatus(status);
        }
    }

    private void onSignTimeClicked(ThirdSettingEntity entity, ViewHolderHelper helper,
                                   ViewGroup parent, View child, int position) {
        // The listener fires for child clicks, and only the ll_time row opens the day picker.
        if (R.id.ll_time == child.getId()) {
            showSignDayPicker(entity, helper.getTextView(R.id.tv_time));
        }
    }

    /**
     * Runs the same open and approved checks as toggleSignStatus. The dialog header shows the
     * current day, and choosing an option saves it through saveSignDay.
     */
    public final void showSignDayPicker(@NonNull ThirdSettingEntity entity, @Nullable TextView textView) {
        if (entity.getIsOpen() != 1) {
            ToasterHelper.showInfo("请先开通代收");
            return;
        }
        if (!entity.isApproved()) {
            ToasterHelper.showError("审核未通过或正在审核中");
            return;
        }
        String currentMonth = String.format("%d 天", entity.getSignDay());
        SelectValueDialog dialog = new SelectValueDialog(this, buildSignDayOptions(entity));
        dialog.showWithTitle(currentMonth, (wheelBean) -> AutoSignOutActivity.this.saveSignDay(entity, textView, wheelBean));
    }

    /**
     * The range is inclusive and is 3 to 7 for any name not listed. For example, a name mapped to
     * 1..6 gives six options, "1 天" to "6 天", with values "1" to "6". A switch on a null String
     * throws NullPointerException, so getExpressName must not be null.
     */
    public final List<WheelBean> buildSignDayOptions(@NonNull ThirdSettingEntity entity) {
        int beginSignDay = 3;
        int endSignDay = 7;
        switch (entity.getExpressName()) {
            case "圆通快递":
            case "中通快递":
                beginSignDay = 3;
                endSignDay = 6;
                break;
            case "极兔快递":
                beginSignDay = 1;
                endSignDay = 6;
                break;
            case "EMS":
            case "中国邮政":
                beginSignDay = 2;
                endSignDay = 6;
                break;
            case "申通快递":
                beginSignDay = 1;
                endSignDay = 7;
                break;
            case "韵达快递":
                beginSignDay = 3;
                endSignDay = 8;
                break;
            default:
                break;
        }
        List<WheelBean> options = new ArrayList<>();
        for (int day = beginSignDay; day <= endSignDay ; day++) {
            String title = String.format("%d 天", day);
            // The title is the label shown on screen. The value is the day as a decimal string,
            // which saveSignDay sends and applySignDay reads back with getIntValue.
            WheelBean bean = new WheelBean(title, day + "");
            options.add(bean);
        }
        return options;
    }

    private void saveSignDay(final ThirdSettingEntity entity, TextView textView, WheelBean item) {
        // Sends the current sign status together with the chosen day, so only the day changes.
        getViewModel().addThirdSetting(entity.getId(), entity.getSignStatus(), item.getValue().toString(),
                (isSuccess, status) -> AutoSignOutActivity.applySignDay(textView, item, entity, isSuccess, status));
    }

    public static void applySignDay(TextView textView, WheelBean item, ThirdSettingEntity entity,
                                    boolean isSuccess, Integer status) {
        // On failure neither the label nor the entity day changes, so the UI stays at the last
        // confirmed value.
        if (!isSuccess) {
            return;
        }
        // If no TextView was found, the label update is skipped but the entity still records the
        // new day.
        if (textView != null) {
            textView.setText(item.getTitle());
        }
        // The stored day feeds the next dialog header and the day string that the next toggle
        // request sends.
        entity.setSignDay(item.getIntValue());
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("设置签收时间");
        initSignAdapter();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);
    }

    @Override
    public void initData() {
        super.initData();
        // The observer is attached before the load request so the loaded list reaches
        // onSignEntitiesChanged.
        getViewModel().getThirdSettings().observe(this, this::onSignEntitiesChanged);
        loadSignSettings();
    }

    public void loadSignSettings() {
        // Results arrive through the observer registered in initData, not as a return value.
        getViewModel().loadThirdSettings(0);
    }

    private void onSignEntitiesChanged(List<ThirdSettingEntity> settingEntities) {
        // Entries whose courier name equals one fixed value are removed before display. equals is
        // called on the constant, so an entry with a null name is kept rather than throwing.
        CollectionUtils.removeMatching(settingEntities, new CollectionUtils.IteratorListener<ThirdSettingEntity>() {
            @Override
            public boolean shouldRemove(ThirdSettingEntity item) {
                return "京东快递".equals(item.getExpressName());
            }
        });
        signAdapter.setItems(settingEntities);
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }
}
