/*
 * Screen for choosing a pickup-code rule, a shelf and a starting number, then saving them as one
 * NumberConfigEntity in storage. initView reads the onlyWaybillNoIn flag from the intent and sets
 * up the shelf lists, speech and keyboard. initData subscribes to the view model's subjects, loads
 * the saved config into the view model and observes its LiveData. A config change lays out the
 * number fields in updateFieldsForType and then asks the view model for a number in
 * refreshNumberValue. Dialogs and routed screens report back through onActivityResult, where
 * request codes 16 to 20 choose what to reload.
 */
package com.renrobex.home.ui.sendno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.sendno.FixNumberEntity;
import com.renrobex.base.request.entity.sendno.NumberEntity;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.request.entity.sendno.NumberRuleEntity;
import com.renrobex.base.request.entity.sendno.ShelfHistoryEntity;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.base.utils.AppDataUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySendnoSettingBinding;
import com.renrobex.home.dialog.SelectNumberRuleDialog;
import com.renrobex.home.dialog.SelectShelfNoDialog;
import com.renrobex.home.viewmodel.sendno.SendNoSettingViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 设置编号
 */
@Route(path = "/home/sendno/setting")
public class SendNoSettingActivity extends BaseActivity<ActivitySendnoSettingBinding, SendNoSettingViewModel> {

    /**
     * Set from the intent extra in initView. It chooses which storage slot initData reads and
     * onSaveClick writes, is passed to the rule dialog and loadRules, and is inverted for the last
     * argument of fetchNumber.
     */
    public boolean onlyWaybillNoIn = false;//是否是只有运单录入
    /**
     * Built on the first tap, with its listener attached once, then reused for every later tap.
     */
    public SelectNumberRuleDialog numberRuleDialog;
    public SelectShelfNoDialog shelfNoDialog;

    /**
     * Both adapters share one item binder, so bindShelfItem tells the two lists apart by comparing
     * adapter identity.
     */
    public SimpleMultiTypeAdapter<ShelfHistoryEntity.ShelfData> shelfAdapter;
    public SimpleMultiTypeAdapter<ShelfHistoryEntity.ShelfData> shelfHistoryAdapter;

    /**
     * Only non-null when StorageUtils.isKeyboardEnabled() was true in initView.
     */
    public XbdKeyboardManager keyboardManager;

    /**
     * Created in initView, so initView must run before onShelfSelected can speak.
     */
    public TextToSpeechManager ttsManager;

    /**
     * Action 0 opens rule creation with the current layer number and action 1 opens type
     * management; both use request code 18, so onActivityResult reloads the rules. A selected rule
     * becomes the view model's config, which reaches onNumberConfigLoaded through the config
     * subject.
     */
    private void showNumberRuleDialog(Object o) throws Exception {
        if (numberRuleDialog == null) {
            numberRuleDialog = new SelectNumberRuleDialog(this, onlyWaybillNoIn);
            numberRuleDialog.setListener(new SelectNumberRuleDialog.OnSelectNumberRuleListener() {
                @Override
                public void onAction(int action) {
                    if (action == 0) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putString("INTENT_KEY_WHOLE_SHELF_NO", getViewModel().getLayerNo());
                        XbdRouter.forPath("/home/numberrule/create").withBundle(bundle).navigateForResult(SendNoSettingActivity.this, 18);
                    } else if (action == 1) {
                        XbdRouter.forPath("/home/numbertype/manager").navigateForResult(SendNoSettingActivity.this, 18);
                    }
                }

                @Override
                public void onRuleSelected(NumberRuleEntity item) {
                    NumberConfigEntity config = item.copyToNumberConfigEntity();
                    getViewModel().setConfig(config);
                }

                @Override
                public void onRuleIconClick(int position, int action) {
                    if (action == 0) {  //点击开关
                        getViewModel().toggleSwitch(position);
                    }
                }
            });
        }
        // The dialog is shown before loadRules because updateNumberRuleList only passes rules to a
        // dialog that is already showing; loading first could drop the result.
        numberRuleDialog.showForConfig(getViewModel().getConfig());
        getViewModel().loadRules(onlyWaybillNoIn);
    }

    /**
     * 选择编号格式
     */
    private void onNumberFormatChanged(Integer checkedId) throws Exception {
        // The id comes from the radio group stream. Any button other than the without-separator
        // one, including the with-separator one, gets the second tip.
        RadioButton radioButton = findViewById(checkedId);
        String title = "";
        if (binding.rbNumberStyleWithoutSeparate == radioButton) {
            title = "* 不区分编号格式，则编号格式前两位后不追加“-”，例：AABB";
        } else {
            title = "* 区分编号格式，则编号格式前两位后自动追加“-”，例：AA-BB";
        }
        binding.tvNumberStyleTips.setText(title);
    }

    /**
     * 打印架号
     */
    private void onPrintShelfClick(Object o) throws Exception {
        String shelfName = binding.tvShelfNo.getText().toString();
        // "不使用货架" is the placeholder onShelfNameLoaded shows for an empty shelf, so both cases
        // mean there is no shelf to print.
        if (!TextUtils.isEmpty(shelfName) && !"不使用货架".equals(shelfName)) {
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_PRINT_SHELF_TYPE", 1).putString("INTENT_KEY_PRINT_SHELF_VALUE", shelfName);
            XbdRouter.forPath("/home/print/shelf").withBundle(bundle).navigate(this);
        }
    }

    /**
     * Option 0 adds a shelf and option 1 opens shelf management with the dialog's current items;
     * both use request code 16, so onActivityResult calls loadShelfList.
     */
    private void onShelfNoClick(Object o) throws Exception {
        if (shelfNoDialog == null) {
            shelfNoDialog = new SelectShelfNoDialog(this);
            shelfNoDialog.setListener(new SelectShelfNoDialog.OnSelectShelfNoListener() {
                @Override
                public void onAction(int option) {
                    if (option == 0) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        XbdRouter.forPath("/home/shelf/createOrEdit").withBundle(bundle).navigateForResult(SendNoSettingActivity.this, 16);
                    } else if (option == 1) {
                        XbdBundle bundle = new XbdBundle();
                        bundle.putParcelableArrayList("INTENT_KEY_SHELF_DATA", (ArrayList<ShelfNoEntity>) shelfNoDialog.getAllItems());
                        XbdRouter.forPath("/home/shelf/manager").withBundle(bundle).navigateForResult(SendNoSettingActivity.this, 16);
                    }
                }

                @Override
                public void onItemSelected(ShelfNoEntity item) {
                    onShelfSelected(item.getWholeNo());
                }
            });
        }
        // The current label is passed as the preselected value. The list is then refreshed, and
        // updateShelfList fills the dialog only if the request succeeded.
        shelfNoDialog.showWithSelected(binding.tvShelfNo.getText().toString());
        loadShelfList();
    }

    private void onNumberSettingClick(Object o) throws Exception {
        // Only FILL (request 20, with the shelf label) and FIXED_BOX (request 19, with the current
        // number) open a screen; other types ignore the tap.
        if (getViewModel().getConfig() == null) return;
        if (Enums.NumberType.FILL == getViewModel().getConfig().getNumberType()) {  //进入填充编号管理
            XbdBundle bundle = new XbdBundle().putString("INTENT_KEY_WHOLE_SHELF_NO", binding.tvShelfNo.getText().toString());
            XbdRouter.forPath("/home/fill/manager").withBundle(bundle).navigateForResult(this, 20);
        } else if (Enums.NumberType.FIXED_BOX == getViewModel().getConfig().getNumberType()) {
            XbdBundle bundle = new XbdBundle();
            bundle.putString("INTENT_KEY_FIXED_BOX_NUMBER", getViewModel().getShelfNo());
            XbdRouter.forPath("/home/fixedbox/manager").withBundle(bundle).navigateForResult(this, 19);
        }
    }

    /**
     * Called by the edit listener on etNumber. The number is stored only when allOp is true, so
     * text that is still being typed does not reach the view model.
     */
    void applyShelfNo(String wholeNo, boolean allOp) {
        if (allOp) {
            getViewModel().setShelfNo(wholeNo);
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onHistoryDeleteClick(Object o) throws Exception {
        XbdRouter.forPath("/home/shelf/historyDelete").navigateForResult(this, 17);
    }

    private void onFirstModeClick(Object o) throws Exception {
        // The without-separator button stores false and the with-separator button stores true;
        // updateFieldsForType reads the flag back through isDayWeekEnabled to re-check the
        // matching button.
        getViewModel().saveDayWeekFlag(false);
    }

    private void onSecondModeClick(Object o) throws Exception {
        getViewModel().saveDayWeekFlag(true);
    }

    /**
     * Only a true update result reloads the rule list, such as after toggleSwitch from the dialog;
     * false or null does nothing.
     */
    private void onRefreshRequested(Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean))
            getViewModel().loadRules(onlyWaybillNoIn);
    }

    /**
     * Checks run in order (rule, then shelf label, then number), and the first failure shows a
     * toast and stops. For example, an INCREASE rule with shelf "A-01" and an empty number stops
     * at "请设置编号", while a rule where isLastFourMode is true passes with no number.
     */
    private void onSaveClick(Object o) throws Exception {
        NumberConfigEntity entity = getViewModel().getConfig();
        if (entity == null) {
            ToasterHelper.showInfo("请选择编号规则");
            return;
        } else if (TextUtils.isEmpty(binding.tvShelfNo.getText())) {
            ToasterHelper.showInfo("请选择货架");
            return;
        }
        String sendNo = getViewModel().getShelfNo();
        if (TextUtils.isEmpty(sendNo) && !entity.isLastFourMode()) {  //单号后四位不用输入编号，不为空即可
            ToasterHelper.showInfo("请设置编号");
            return;
        }
        // The saved entity holds the layer number, the number and the day/week flag as they are in
        // the view model at the moment of saving.
        entity.setShelfNo(getViewModel().getLayerNo());
        entity.setNumber(sendNo);
        entity.setDayWeek(getViewModel().getDayWeek());
        // The same flag picks the slot that initData reads back, so the two screen modes keep
        // separate saved configs.
        if (onlyWaybillNoIn) StorageUtils.saveDefaultNumberConfig(entity);
        else StorageUtils.saveNumberConfig(entity);
        finishOk();
    }

    /**
     * 更新货架列表
     */
    private void updateShelfList(boolean success, List<ShelfNoEntity> entities) {
        // A failed request, or a dialog that was never built, leaves the dialog's data unchanged.
        if (success) if (shelfNoDialog != null) shelfNoDialog.setData(entities);
    }

    /**
     * 规则加载后刷新界面
     */
    private void onNumberConfigLoaded(RxNullable<NumberConfigEntity> config) throws Exception {
        // An empty config leaves the current fields as they are.
        if (config.getValue() == null) return;
        NumberConfigEntity entity = config.getValue();
        binding.tvNumberType.setText(entity.getDisplayName());
        // The fields are laid out first because updateFieldsForType resets etNumber to "1"; the
        // fetch that follows then fills in the actual number.
        updateFieldsForType(entity);
        refreshNumberValue();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Subscribing before the saved config is pushed below lets onNumberConfigLoaded and the
        // label handlers see those values.
        bindViewModel();
        NumberConfigEntity entity = null;
        // In only-waybill mode, getNumberConfigOrDefault is used; otherwise getNumberConfig is
        // used. The result may be null, and then the view model keeps its own state.
        if (onlyWaybillNoIn) entity = StorageUtils.getNumberConfigOrDefault();
        else entity = StorageUtils.getNumberConfig();
        if (entity != null) {
            getViewModel().setShelfNo(entity.getNumber());
            getViewModel().setLayerNo(entity.getShelfNo());
            getViewModel().setConfig(entity);
        }
        // Sample labels showing the two formats, with and without the "-".
        binding.rbNumberStyleWithSeparate.setText("08-123");
        binding.rbNumberStyleWithoutSeparate.setText("08123");
        getViewModel().getRuleList().observe(this, this::updateNumberRuleList);
        getViewModel().getNumberResult().observe(this, this::onNumberResult);
        getViewModel().getUpdateResult().observe(this, this::onRefreshRequested);
        getViewModel().getCommonHistory().observe(this, this::updateShelfItems);
        getViewModel().getHistoryList().observe(this, this::updateHistoryList);
        // One history load feeds both observers, updateShelfItems for the common list and
        // updateHistoryList for the history list.
        getViewModel().loadHistory();
    }

    /**
     * 绑定view属性
     */
    @SuppressLint("SetTextI18n")
    public final void bindViewModel() {
        // The config subject drives onNumberConfigLoaded, the layer number drives the shelf label,
        // the shelf number drives the number fields, and the toast subject's strings are written
        // into tvNumber.
        RxUtils.subscribeNullable(this, getViewModel().getConfigSubject(), this::onNumberConfigLoaded);
        getViewModel().getLayerNoSubject().compose(RxJavaHelper::ioToMainEmptyOnError).as(bindLifecycle()).subscribe(this::onShelfNameLoaded);
        RxUtils.subscribeNullable(this, getViewModel().getShelfNoSubject(), this::onNumberStartLoaded);
        RxUtils.subscribe(this, getViewModel().getToastSubject(), this::onNumberTextChanged);
    }

    /**
     * 更新号码规则列表
     */
    private void updateNumberRuleList(List<NumberRuleEntity> entities) {
        // Rules that arrive while the dialog is hidden or was never built are dropped.
        if (numberRuleDialog != null && numberRuleDialog.isShowing()) numberRuleDialog.setRules(entities);
    }

    /**
     * 编号起始变化
     */
    private void onNumberTextChanged(String shelfNo) throws Exception {
        // Whatever string the toast subject emits replaces the tvNumber text.
        binding.tvNumber.setText(shelfNo);
    }

    /**
     * 获取编号回调
     */
    private void onNumberResult(HttpResult<NumberEntity> result) {
        // The view model interprets the result itself; the screen only forwards it.
        getViewModel().handleNumberResult(result);
    }

    /**
     * 架号变化
     */
    private void onShelfNameLoaded(RxNullable<String> shelfName) throws Exception {
        // A null or empty name shows "不使用货架", which onPrintShelfClick and the shelf dialog's
        // preselection then receive as the label.
        if (TextUtils.isEmpty(shelfName.getValue())) binding.tvShelfNo.setText("不使用货架");
        else binding.tvShelfNo.setText(shelfName.getValue());
    }

    /**
     * 编号Prefix
     */
    private void onNumberStartLoaded(RxNullable<String> shelfNo) throws Exception {
        // For INCREASE and DECREASE, a date-prefix rule shows the formatted day/week in tvNumber
        // and the value in etNumber. For the last-four types, etNumber keeps its fixed label. For
        // FILL and FIXED_BOX, the value goes to tvNumber because updateFieldsForType hides
        // etNumber for them.
        NumberConfigEntity entity = getViewModel().getConfig();
        if (entity == null) return;
        switch (entity.getNumberType()) {
            case NONE:
                break;
            case INCREASE:
            case DECREASE:
                if (Enums.NumberDateType.NONE != entity.getDateType())
                    binding.tvNumber.setText(getViewModel().getFormattedDayWeek());
                binding.etNumber.setText(shelfNo.getValue());
                break;
            case LAST_FOUR_MOBILE:
                if (Enums.NumberDateType.NONE != entity.getDateType())
                    binding.tvNumber.setText(getViewModel().getFormattedDayWeek());
                binding.etNumber.setText("手机后四位");
                break;
            case LAST_FOUR_WAYBILLNO:
                if (Enums.NumberDateType.NONE != entity.getDateType())
                    binding.tvNumber.setText(getViewModel().getFormattedDayWeek());
                binding.etNumber.setText("单号后四位");
                break;
            case FILL:
            case FIXED_BOX:
                binding.tvNumber.setText(shelfNo.getValue());
                break;
        }
    }

    /**
     * 货架自定义Item
     */
    private void bindShelfItem(ViewHolderHelper helper, ShelfHistoryEntity.ShelfData item, int position) {
        // The item's check flag is bound to the title view, so the selected shelf is marked after
        // notifyDataSetChanged.
        helper.setTextValue(R.id.tv_title, item.getShelfDisplayName()).setBooleanValue(R.id.tv_title, item.isCheck());
        helper.setVisible(R.id.tv_title);
        helper.setOnItemChildClickListener((parent, view, position1) -> {
            if (R.id.tv_title == view.getId()) {
                if (helper.getRecyclerView() != null && helper.getRecyclerView().getAdapter() != null) {
                    // The tapped item becomes the only checked one in its own list; the other
                    // list's marks are left as they are.
                    if (shelfAdapter == helper.getRecyclerView().getAdapter()) {    //常用架号
                        Iterable<ShelfHistoryEntity.ShelfData> iterable = shelfAdapter.getItems();
                        for (ShelfHistoryEntity.ShelfData shelf : iterable) {
                            shelf.setCheck(false);
                        }
                        item.setCheck(true);
                        shelfAdapter.notifyDataSetChanged();
                        onShelfSelected(item.getShelfNo());
                    } else if (shelfHistoryAdapter == helper.getRecyclerView().getAdapter()) {  //常用架号历史
                        Iterable<ShelfHistoryEntity.ShelfData> iterable = shelfHistoryAdapter.getItems();
                        for (ShelfHistoryEntity.ShelfData shelf : iterable) {
                            shelf.setCheck(false);
                        }
                        item.setCheck(true);
                        shelfHistoryAdapter.notifyDataSetChanged();
                        onShelfSelected(item.getShelfNo());
                    }
                }
            }
        });
    }

    /**
     * 选择了架号
     */
    public final void onShelfSelected(String wholeNo) {
        getViewModel().setLayerNo(wholeNo);
        refreshNumberValue();
        // An empty selection is spoken as "无货架"; otherwise the shelf number is turned into speech
        // text first.
        if (TextUtils.isEmpty(wholeNo)) ttsManager.speak("无货架");
        else ttsManager.speak(TextToSpeechManager.toSpeechText(wholeNo, false));
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbarBinding.titleText.setText("设置取件码");
        initShelfAdapters();
        // The flag is read here, and initData, showNumberRuleDialog and onSaveClick all depend on
        // it.
        onlyWaybillNoIn = getIntent().getBooleanExtra("INTENT_KEY_IS_ONLY_WAYBILL_NO_IN", false);
        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        if (StorageUtils.isKeyboardEnabled()) {
            // The custom alphabetic keyboard is attached only to etNumber and is tied to this
            // activity's lifecycle.
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(this, getLifecycle());
            keyboardManager.attach(binding.etNumber, KeyboardType.ALPHABETIC);
            keyboardManager.createKeyboard();
        }
    }

    public final void initShelfAdapters() {
        SimpleItemViewBinder<ShelfHistoryEntity.ShelfData> binder = new SimpleItemViewBinder<>(R.layout.item_shelf_history_list, this::bindShelfItem);
        shelfAdapter = new SimpleMultiTypeAdapter<>();
        shelfAdapter.register(ShelfHistoryEntity.ShelfData.class, binder);
        shelfHistoryAdapter = new SimpleMultiTypeAdapter<>();
        shelfHistoryAdapter.register(ShelfHistoryEntity.ShelfData.class, binder);
        // One decoration instance, 6dp from resources, is added to both grids.
        GridItemDecoration decoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_6));
        binding.recyclerPrimary.addItemDecoration(decoration);
        binding.recyclerPrimary.setAdapter(shelfAdapter);
        binding.recyclerSecondary.addItemDecoration(decoration);
        binding.recyclerSecondary.setAdapter(shelfHistoryAdapter);
    }

    private void updateHistoryList(List<ShelfHistoryEntity.ShelfData> entity) {
        shelfHistoryAdapter.setItems(entity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendno_setting;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click stream keeps the first tap in any 800 ms window, so a double tap cannot open
        // a dialog or routed screen twice.
        RxView.clicks(binding.toolbarBinding.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onBackClick);
        RxView.clicks(binding.llNumberType).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::showNumberRuleDialog);
        // Checked changes only update the tip text; the click streams of the two buttons store the
        // flag. performClick in updateFieldsForType fires both.
        RxRadioGroup.checkedChanges(binding.rgNumberStyle).as(bindLifecycle()).subscribe(this::onNumberFormatChanged);
        RxView.clicks(binding.rbNumberStyleWithoutSeparate).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onFirstModeClick);
        RxView.clicks(binding.rbNumberStyleWithSeparate).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onSecondModeClick);
        RxUtils.throttleClicks(this, binding.ivPrintShelf, this::onPrintShelfClick);
        RxView.clicks(binding.llShelfNo).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onShelfNoClick);
        RxView.clicks(binding.llNumberStart).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onNumberSettingClick);
        // Edits flow through applyShelfNo, which keeps only confirmed text.
        binding.etNumber.setOnEditListener((text, confirmed) -> applyShelfNo(text, confirmed));
        RxView.clicks(binding.tvSubmit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onSaveClick);
        RxView.clicks(binding.llDelete).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(this::onHistoryDeleteClick);
    }

    /**
     * 获取号码值
     */
    public final void refreshNumberValue() {
        NumberConfigEntity entity = getViewModel().getConfig();
        if (entity == null) return;
        // No fetch is made without a config, for last-four rules with no date part, or for NONE.
        // For example, LAST_FOUR_MOBILE with a WEEK date type still fetches, because hasDateType
        // is true.
        if (entity.isLastFourMode() && !entity.hasDateType()) return;
        if (entity.getNumberType() == Enums.NumberType.NONE) return;
        // tvNumber is cleared before the request so an old value is not shown while the new one
        // loads.
        binding.tvNumber.setText("");
        getViewModel().fetchNumber(entity.getId(), getViewModel().getLayerNo(), !onlyWaybillNoIn);
    }

    /**
     * 配置更新时同步UI
     */
    public final void updateFieldsForType(NumberConfigEntity config) {
        // Each number type sets the title, which of tvNumber and etNumber is shown, the input
        // limits and the arrow; the flags after the switch are applied for every type.
        switch (config.getNumberType()) {
            case NONE:
                break;
            case INCREASE:
            case DECREASE:
                binding.tvNumberTitle.setText("起始编号");
                if (Enums.NumberDateType.NONE == config.getDateType()) {
                    binding.tvNumber.setVisibility(View.GONE);
                    // The input length depends on the date part: 7 characters with no date part, 5
                    // for WEEK, 4 for any other date type.
                    InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(7)};
                    binding.etNumber.setFilters(filters);
                } else {
                    binding.tvNumber.setVisibility(View.VISIBLE);
                    binding.tvNumber.setHint("");
                    binding.tvNumber.setGravity(Gravity.CENTER);
                    InputFilter[] filters;
                    if (Enums.NumberDateType.WEEK == config.getDateType())
                        filters = new InputFilter[]{new InputFilter.LengthFilter(5)};
                    else filters = new InputFilter[]{new InputFilter.LengthFilter(4)};
                    binding.etNumber.setFilters(filters);
                }
                binding.etNumber.setVisibility(View.VISIBLE);
                binding.etNumber.setEnabled(true);
                // Every config change resets the start to "1" until a later shelf-number emission
                // overwrites it.
                binding.etNumber.setText("1");
                binding.ivNextNumber.setVisibility(View.INVISIBLE);
                break;
            case LAST_FOUR_MOBILE:
                binding.tvNumberTitle.setText("起始编号");
                if (Enums.NumberDateType.NONE == config.getDateType()) binding.tvNumber.setVisibility(View.GONE);
                else {
                    binding.tvNumber.setVisibility(View.VISIBLE);
                    binding.tvNumber.setHint("");
                    binding.tvNumber.setGravity(Gravity.CENTER);
                }
                binding.etNumber.setVisibility(View.VISIBLE);
                // An empty filter array removes any length limit left by INCREASE or DECREASE
                // before the fixed label is set.
                binding.etNumber.setFilters(new InputFilter[0]);
                binding.etNumber.setEnabled(false);
                binding.etNumber.setText("手机后四位");
                binding.ivNextNumber.setVisibility(View.INVISIBLE);
                break;
            case LAST_FOUR_WAYBILLNO:
                binding.tvNumberTitle.setText("起始编号");
                if (Enums.NumberDateType.NONE == config.getDateType()) binding.tvNumber.setVisibility(View.GONE);
                else {
                    binding.tvNumber.setVisibility(View.VISIBLE);
                    binding.tvNumber.setHint("");
                    binding.tvNumber.setGravity(Gravity.CENTER);
                }
                binding.etNumber.setVisibility(View.VISIBLE);
                binding.etNumber.setFilters(new InputFilter[0]);
                binding.etNumber.setEnabled(false);
                binding.etNumber.setText("单号后四位");
                binding.ivNextNumber.setVisibility(View.INVISIBLE);
                break;
            case FILL:
                binding.tvNumberTitle.setText("起始编号");
                binding.tvNumber.setVisibility(View.VISIBLE);
                binding.tvNumber.setHint("请设置起始编号");
                binding.tvNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                // etNumber is hidden, so for FILL the value is set only by the manager screen
                // opened from onNumberSettingClick.
                binding.etNumber.setVisibility(View.GONE);
                binding.ivNextNumber.setVisibility(View.VISIBLE);
                break;
            case FIXED_BOX:
                binding.tvNumberTitle.setText("固定编号");
                binding.tvNumber.setVisibility(View.VISIBLE);
                binding.tvNumber.setHint("请选择编号");
                binding.tvNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                binding.etNumber.setVisibility(View.GONE);
                binding.ivNextNumber.setVisibility(View.VISIBLE);
                break;
        }
        // Only INCREASE shows the next-day message; every other type hides it.
        if (Enums.NumberType.INCREASE == config.getNumberType()) {
            binding.tvDescNumberType.setVisibility(View.VISIBLE);
            binding.tvDescNumberType.setText(config.getNextDayModeMsg());
        } else binding.tvDescNumberType.setVisibility(View.GONE);
        if (Enums.NumberDateType.NONE == config.getDateType()) binding.llNumberStyle.setVisibility(View.GONE);
        else {
            binding.llNumberStyle.setVisibility(View.VISIBLE);
            // performClick re-checks the button that matches the stored flag and runs its click
            // handler, which stores the same flag again.
            if (getViewModel().isDayWeekEnabled()) binding.rbNumberStyleWithSeparate.performClick();
            else binding.rbNumberStyleWithoutSeparate.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 20, 16 and 18 accept Activity.RESULT_OK (-1) or 1. Code 20 refetches the
        // number, 16 reloads shelves and 18 reloads rules.
        if (Activity.RESULT_OK == resultCode || 1 == resultCode) {
            switch (requestCode) {
                case 20:
                    refreshNumberValue();
                    break;
                case 16:
                    loadShelfList();
                    break;
                case 18:
                    getViewModel().loadRules(onlyWaybillNoIn);
                    break;
            }
        }
        // Codes 19 and 17 act only on RESULT_OK, with no result code of 1.
        if (Activity.RESULT_OK == resultCode) {
            if (19 == requestCode) {    //返回固定号码数据
                if (data != null) {
                    FixNumberEntity entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_FIXED_BOX_DATA", FixNumberEntity.class);
                    // Setting the fixed-box number emits on the shelf-number subject, so
                    // onNumberStartLoaded shows it in tvNumber.
                    if (entity != null) getViewModel().setShelfNo(entity.getNumber());
                }
            } else if (17 == requestCode) {
                // After history entries are deleted, both shelf lists are refilled through their
                // observers.
                getViewModel().loadHistory();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is only dropped here; its teardown follows the lifecycle it was created
        // with.
        keyboardManager = null;
    }

    private void updateShelfItems(List<ShelfHistoryEntity.ShelfData> entity) {
        shelfAdapter.setItems(entity);
    }

    /**
     * 加载货架数据
     */
    public final void loadShelfList() {
        // The result goes to updateShelfList, which fills the shelf dialog only on success.
        AppDataUtils.requestShelfNos(getViewModel(), this::updateShelfList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
