/*
 * Edits which of four items the watermark shows, either for one image (setting passed in the
 * intent and handed back on exit) or for all (setting read from StorageUtils and saved back on
 * every toggle). Each switch has its own throttled ACTION_DOWN stream whose handler flips the
 * switch, writes the matching flag into the shared setting bean and marks the page changed.
 * exitPage uses fromLocal and changed to choose between returning the bean, reporting OK or just
 * finishing, and toolbar back and system back both go through it.
 */
package com.renrobex.mine.ui.setting;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.bean.WaterMarkSettingBean;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingWaterMarkBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

/**
 * 描述：水印设置页面（全局设置与单个设置）
 */
@Route(path = "/mine/setting/waterMark")
public class WaterMarkSettingActivity extends BaseActivity<ActivitySettingWaterMarkBinding, NoneViewModel> {
    /**
     * 是否为单个编辑
     * true 单个编辑
     * false  全局编辑
     */
    public boolean fromLocal;

    /**
     * Edited in place by all four handlers; when null the switches keep their layout state and the
     * handlers only flip the switch.
     */
    public WaterMarkSettingBean setting;

    // 数据是否发生过变化
    public boolean changed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_water_mark;
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.throttleClick(this, binding.includeToolbar.backLayout, this::onBackNavClick);
        // Throttling runs before the ACTION_DOWN filter: a tap's DOWN opens an 800 ms window that
        // drops that tap's later events and any second tap inside it, so each tap toggles at most
        // once.
        RxView.touches(binding.switchWaterMarkOne)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .filter(WaterMarkSettingActivity::isActionDownSendNo)
            .as(bindLifecycle())
            .subscribe(this::onSendNoClick);
        RxView.touches(binding.switchWaterMarkTwo)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .filter(WaterMarkSettingActivity::isActionDownPosition)
            .as(bindLifecycle())
            .subscribe(this::onPositionClick);
        RxView.touches(binding.switchWaterMarkThree)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .filter(WaterMarkSettingActivity::isActionDownStationName)
            .as(bindLifecycle())
            .subscribe(this::onStationNameClick);
        RxView.touches(binding.switchWaterMarkFour)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .filter(WaterMarkSettingActivity::isActionDownOpName)
            .as(bindLifecycle())
            .subscribe(this::onOpNameClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("水印设置");

        // Global mode is the default when the extra is absent.
        fromLocal = getIntent().getBooleanExtra("INTENT_KEY_IMAGE_WATER_IS_LOCAL", false);
        if (fromLocal) {
            setting = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_IMAGE_WATER_SETTING", WaterMarkSettingBean.class);
        } else {
            setting = StorageUtils.getWaterMarkSetting();
        }

        String msg = fromLocal ? "修改后，该底单水印将显示开启的内容" : "修改后，所有底单水印将显示开启的内容";
        SpannableString spannableString = new SpannableString(msg);
        String keyword = fromLocal ? "该底单" : "所有底单";
        int keywordColor = CompatUtils.getColorSafe(this, R.color.red_F60B0B);
        // With the global text the keyword "所有底单" starts at index 4, so the red span covers 4 to
        // 8; the check skips the span when the keyword is missing.
        int startIndex = msg.indexOf(keyword);

        if (startIndex >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(keywordColor), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.waterMarkTextView.setText(spannableString);

        if (setting != null) {
            binding.switchWaterMarkOne.setChecked(setting.isSendNo());
            binding.switchWaterMarkTwo.setChecked(setting.isPosition());
            binding.switchWaterMarkThree.setChecked(setting.isStationName());
            binding.switchWaterMarkFour.setChecked(setting.isOpName());
        }
    }

    // 返回上级页面
    private void onBackNavClick(Object o) throws Exception {
        exitPage();
    }

    /**
     * The four ACTION_DOWN predicates are identical; each feeds one switch's stream.
     */
    public static boolean isActionDownSendNo(MotionEvent event) throws Exception {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    private void onSendNoClick(MotionEvent o) throws Exception {
        // Set before the null check and even when a second tap restores the original value, so
        // exitPage treats any tap as a change.
        changed = true;
        // The new state is the opposite of what the switch shows, not of the bean.
        boolean isChecked = !binding.switchWaterMarkOne.isChecked();
        binding.switchWaterMarkOne.setChecked(isChecked);
        if (setting == null) {
            return;
        }
        setting.setSendNo(isChecked);
        // Global mode saves on every tap, so the edits persist however the page is left; local
        // mode only changes the bean, which exitPage hands back.
        if (!fromLocal) {
            StorageUtils.saveWaterMarkSetting(setting);
        }
    }

    public static boolean isActionDownPosition(MotionEvent event) throws Exception {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same steps as onSendNoClick, for the position flag.
     */
    private void onPositionClick(MotionEvent o) throws Exception {
        changed = true;
        boolean isChecked = !binding.switchWaterMarkTwo.isChecked();
        binding.switchWaterMarkTwo.setChecked(isChecked);
        if (setting == null) {
            return;
        }
        setting.setPosition(isChecked);
        if (!fromLocal) {
            StorageUtils.saveWaterMarkSetting(setting);
        }
    }

    public static boolean isActionDownStationName(MotionEvent event) throws Exception {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same steps as onSendNoClick, for the station name flag.
     */
    private void onStationNameClick(MotionEvent o) throws Exception {
        changed = true;
        boolean isChecked = !binding.switchWaterMarkThree.isChecked();
        binding.switchWaterMarkThree.setChecked(isChecked);
        if (setting == null) {
            return;
        }
        setting.setStationName(isChecked);
        if (!fromLocal) {
            StorageUtils.saveWaterMarkSetting(setting);
        }
    }

    public static boolean isActionDownOpName(MotionEvent event) throws Exception {
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Same steps as onSendNoClick, for the operator name flag.
     */
    private void onOpNameClick(MotionEvent o) throws Exception {
        changed = true;
        boolean isChecked = !binding.switchWaterMarkFour.isChecked();
        binding.switchWaterMarkFour.setChecked(isChecked);
        if (setting == null) {
            return;
        }

        setting.setOpName(isChecked);
        if (!fromLocal) {
            StorageUtils.saveWaterMarkSetting(setting);
        }
    }

    @Override
    public void handleBackPress(OnBackPressedCallback onBackPressedCallback) {
        // System back takes the same exit path as the toolbar, so the result is set either way.
        exitPage();
    }

    public final void exitPage() {
        // Local mode returns the edited bean under the key it arrived with; global mode only
        // reports OK since storage already holds the edits; without a change the page just
        // finishes.
        if (fromLocal) {
            if (changed) {
                finishWithExtra("INTENT_KEY_IMAGE_WATER_SETTING", setting);
            } else {
                finish();
            }
        } else {
            if (changed) {
                finishOk();
            } else {
                finish();
            }
        }
    }

}
