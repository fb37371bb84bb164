/*
 * Screen for creating or editing an SMS template: the user types a title and content, toggles
 * insertable variables in a grid, and switches between normal and long SMS while the counted
 * content length is kept within the current type's limit. Every content change goes through
 * checkAndApplyContent, whether it is typed, comes from a variable toggle, or is re-checked when
 * the view model's SMS type emits. That method either updates the length and billing counters and
 * the grid selection, or, when content passes the normal limit, offers to enable long SMS. In edit
 * mode the view model loads the template and fillTemplate fills the fields. The view model's
 * operation-type result shows a review dialog, and confirming it returns RESULT_OK. The adapter
 * created in initView is read by loadVarList and refreshVarStates, so it must exist before either
 * runs.
 */
package com.renrobex.home.ui.template;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.home.R;
import com.renrobex.home.bean.TemplateVarBean;
import com.renrobex.home.databinding.ActivityTemplateCreateEditBinding;
import com.renrobex.home.utils.TemplateUtils;
import com.renrobex.home.viewmodel.template.TemplateCreateEditViewModel;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.helper.EditTextInputFilter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SolveEditTextScrollClash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/template/createOrEdit")
public class TemplateCreateEditActivity extends BaseActivity<ActivityTemplateCreateEditBinding, TemplateCreateEditViewModel> {
    /**
     * Last counted content length passed to updateCountText; the long-SMS switch reads it to
     * refuse turning long SMS off while the content is above the normal maximum.
     */
    public int inputLength = 0;

    public SimpleMultiTypeAdapter<TemplateVarBean> adapter;

    /**
     * Read from the intent in initData, defaulting to ADD; it picks the toolbar texts and whether
     * submit adds or edits.
     */
    public Enums.OpType opType;
    /**
     * Set only in EDIT mode, from the intent with 0 as default, and passed to loadTemplate and
     * editTemplate.
     */
    public int templateId;

    /**
     * Confirm callback of the charge dialog shown by checkAndApplyContent: it turns long SMS on
     * first, then writes the full, untruncated content back and re-marks the variables. Writing
     * the text fires onContentChanged again, which now checks against the long limit.
     */
    private void confirmLongSmsAndApply(String content, boolean isChangeSms) {
        getViewModel().setLongSms(true);
        setContentText(content, isChangeSms);
        refreshVarStates(content);
    }

    /**
     * The switch's selected state follows the view model's long flag. Re-running
     * checkAndApplyContent with isChangeSms false recounts the current text against the new limit
     * and refreshes the counters without rewriting the text.
     */
    private void onSmsTypeChanged(Enums.TemplateSmsType smsType) throws Exception {
        boolean isLongSms = getViewModel().isLongSms();
        binding.switchSetting.setSelected(isLongSms);
        String value = binding.etContent.getText().toString();
        checkAndApplyContent(null, value, false);
    }

    /**
     * Only ADD and EDIT results show the review dialog; its button calls notifyDialogResult.
     */
    private void showManualReviewTip(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType || Enums.OpType.ADD == opType) {
            DialogUtils.showConfirmDialog(this
                    , "您的模板已进入人工审核状态，人工审核时间为早8:00～晚23:00，审核时间在1～3分钟左右，请耐心等待。如有疑问，请联系客服。"
                    , null, "我知道了", DialogUtils.DialogStyle.WHITE_BLUE_CENTER
                    , this::notifyDialogResult, null);
        }
    }

    /**
     * Save button, shown only in EDIT mode; it creates a new template from the current fields
     * instead of editing templateId.
     */
    private void onCreateClick(Object o) throws Exception {
        String name = binding.etTitle.getText().toString();
        String value = binding.etContent.getText().toString();
        getViewModel().addTemplate(name, value);
    }

    /**
     * ADD adds and EDIT edits templateId; any other op type matches no case and does nothing.
     */
    private void onSubmitClick(Object o) throws Exception {
        String name = binding.etTitle.getText().toString();
        String value = binding.etContent.getText().toString();
        switch (opType) {
            case ADD: {
                getViewModel().addTemplate(name, value);
                break;
            }
            case EDIT: {
                getViewModel().editTemplate(templateId, name, value);
                break;
            }
        }
    }

    /**
     * Input filter for etContent: an edit that shortens the text is a deletion and is always
     * accepted; anything else is accepted only when the counted length after the edit fits the
     * long-SMS maximum, whatever the switch state, so the normal limit is enforced later by
     * checkAndApplyContent.
     */
    private boolean acceptInput(String oldValue, String newValue) {
        if (newValue.length() < oldValue.length()) {
            return true;
        }

        Enums.TemplateSmsType type = Enums.TemplateSmsType.LONG_SMS;

        // Measures the text as it would be after the edit (for setText, the whole new text), so
        // one insertion cannot push the content past the limit.
        int length = TemplateUtils.countTextLength(newValue);

        return length <= type.getMaxLength();
    }

    @SuppressLint("DefaultLocale")
    public void updateCountText(boolean isLongSms, int len, TextView textView, TextView numView) {
        inputLength = len;
        Enums.TemplateSmsType type = (isLongSms ? Enums.TemplateSmsType.LONG_SMS : Enums.TemplateSmsType.NORMAL);
        int maxLength = type.getMaxLength();
        int num = (len > Enums.TemplateSmsType.NORMAL.getMaxLength()
                ? Enums.TemplateSmsType.LONG_SMS.getNum()
                : Enums.TemplateSmsType.NORMAL.getNum());
        if (null != textView) {
            textView.setText(String.format("%d/%d", len, maxLength));
        }
        if (null != numView) {
            numView.setText(String.format("计费 %d 条", num));
        }
    }

    /**
     * The tapped item's selection flips only when toggleVar accepts the change, so a rejected
     * insert or removal leaves the item as it was.
     */
    private void onVarItemClick(TemplateVarBean bean, int position
            , ViewGroup parent, View itemView, int viewType) {
        boolean isSelected = !bean.isSelected();
        Enums.TemplateVar var = bean.getTemplateVar();
        if (toggleVar(var, isSelected)) {
            bean.setSelected(isSelected);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Each bind installs a click listener that captures this bean and position; the bean's
     * selected flag drives the item's state through setBooleanValue.
     */
    private void bindVarItem(ViewHolderHelper holder, TemplateVarBean bean, int position) {
        holder.setTextValue(R.id.tv_title, bean.getName())
                .setImageInt(R.id.iv_icon, bean.getValue())
                .setBooleanValue(R.id.ll_item, bean.isSelected())
                .setVisible(R.id.ll_item);
        holder.setOnItemChildClickListener((parent, view, viewType)
                -> onVarItemClick(bean, position, parent, view, viewType));
    }

    /**
     * With isChangeSms true the text is replaced, which fires onContentChanged, and the cursor
     * moves to the end. In both cases the soft keyboard is toggled for the field.
     */
    public final void setContentText(String value, boolean isChangeSms) {
        if (isChangeSms) {
            binding.etContent.setText(value);
            binding.etContent.setSelection(value.length());
        }
        CommonHelper.toggleViewSoftInput(this, binding.etContent, true);
    }

    /**
     * Returns true when the counted length fits the current limit. In that case isChangeSms true
     * writes the text and lets the text listener recount, while false updates the counters and
     * variable states directly. Above the long limit it returns false and changes nothing. Above
     * the normal limit with long SMS off, it truncates typed content and offers long SMS through
     * the charge dialog.
     */
    public final boolean checkAndApplyContent(String prevContent, String curContent, boolean isChangeSms) {
        boolean isLongSms = getViewModel().isLongSms();
        Enums.TemplateSmsType templateSmsType = (isLongSms
                ? Enums.TemplateSmsType.LONG_SMS
                : Enums.TemplateSmsType.NORMAL);
        int maxLength = templateSmsType.getMaxLength();

        int length = TemplateUtils.countTextLength(curContent);
        if (length > maxLength) {
            if (isLongSms) {
                return false;
            }
            if (!isChangeSms) {
                // The excess over the normal maximum is cut from the end of the string; for
                // example, a count 3 above the maximum drops the last 3 characters.
                int difference = length - Enums.TemplateSmsType.NORMAL.getMaxLength();
                String newContent = curContent.substring(0, curContent.length() - difference);
                // Setting the shortened text fires onContentChanged again, which now fits and
                // updates the counters.
                binding.etContent.setText(newContent);
                binding.etContent.setSelection(newContent.length());
            }

            // Confirming passes curContent, the text before truncation, so enabling long SMS
            // restores everything that was typed.
            DialogUtils.showTitledDialog(this, "收费提醒"
                    , "开启长短信后最多可输入134个字符，超出70字按两条计费，请确认是否开启"
                    , "取消", "确认开启"
                    , DialogUtils.DialogStyle.BLUE_WHITE_CENTER
                    , () -> confirmLongSmsAndApply(curContent, true), null);
        } else {
            if (isChangeSms) {
                setContentText(curContent, true);
            } else {
                updateCountText(isLongSms, length, binding.tvLength, binding.tvNum);
                refreshVarStates(curContent);
                binding.etContent.setEnabled(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Opening appends the variable's display name and closing removes its first occurrence; the
     * result is validated and applied by checkAndApplyContent with isChangeSms true. Returns false
     * for null or UNKNOWN, or when the new content would not fit.
     */
    public final boolean toggleVar(Enums.TemplateVar var, boolean isOpen) {
        if (null == var || var == Enums.TemplateVar.UNKNOWN) {
            return false;
        }

        String content = binding.etContent.getText().toString();

        String newContent;
        if (isOpen) {
            newContent = content + var.getDisplayName();
        } else {
            newContent = content.replaceFirst(var.getDisplayName(), "");
        }

        return checkAndApplyContent(null, newContent, true);
    }

    /**
     * Sets every grid item's selected flag from whether content contains that item's variable,
     * then redraws the whole grid. Enum values with no item are skipped. If two items shared a
     * variable, only the last one in the list would be updated.
     */
    public final void refreshVarStates(String content) {
        Map<Enums.TemplateVar, TemplateVarBean> map = new HashMap<>();
        List<TemplateVarBean> beans = adapter.getItems();
        for (TemplateVarBean bean : beans) {
            Enums.TemplateVar var = bean.getTemplateVar();
            map.put(var, bean);
        }

        Enums.TemplateVar[] vars = Enums.TemplateVar.values();
        for (Enums.TemplateVar var : vars) {
            boolean isFind = TemplateUtils.containsTemplateVar(content, var, false);
            if (map.containsKey(var)) {
                TemplateVarBean bean = map.get(var);
                if (null != bean) {
                    bean.setSelected(isFind);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each emission is handled by onSmsTypeChanged, and the subscription is tied to the activity
     * lifecycle.
     */
    public final void observeSmsType() {
        getViewModel().getSmsType()
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycle())
                .subscribe(this::onSmsTypeChanged);
    }

    /**
     * Replaces the adapter's items with seven fixed variable entries, each with a selected and an
     * unselected icon.
     */
    public final void loadVarList() {
        List<TemplateVarBean> list = new ArrayList<>();

        list.add(new TemplateVarBean("取件码"
                , R.drawable.icon_var_sendno_selected
                , R.drawable.icon_var_sendno_unselected));
        list.add(new TemplateVarBean("快递公司"
                , R.drawable.icon_var_express_selected
                , R.drawable.icon_var_express_unselected));
        list.add(new TemplateVarBean("单号"
                , R.drawable.icon_var_ticketno_selected
                , R.drawable.icon_var_ticketno_unselected));
        list.add(new TemplateVarBean("取件地址"
                , R.drawable.icon_var_address_selected
                , R.drawable.icon_var_address_unselected));
        list.add(new TemplateVarBean("联系方式"
                , R.drawable.icon_var_mobile_selected
                , R.drawable.icon_var_mobile_unselected));
        list.add(new TemplateVarBean("营业时间"
                , R.drawable.icon_var_worktime_selected
                , R.drawable.icon_var_worktime_unselected));
        list.add(new TemplateVarBean("单号后四位"
                , R.drawable.icon_var_ticketno_four_selected
                , R.drawable.icon_var_ticketno_four_unselected));

        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_create_edit;
    }

    @Override
    public void initData() {
        super.initData();

        opType = CompatUtils.getSerializableExtraOrDefault(getIntent()
                , "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.ADD);
        switch (opType) {
            // default sits with ADD, so any other op type gets the add layout.
            default:
            case ADD: {
                binding.includeToolbar.titleText.setText("新增模板");
                binding.tvSave.setVisibility(View.GONE);
                binding.tvSubmit.setText("提交");
                break;
            }
            case EDIT: {
                binding.includeToolbar.titleText.setText("修改模板");
                templateId = getIntent().getIntExtra("INTENT_KEY_TEMPLATE_ID", 0);
                binding.tvSave.setVisibility(View.VISIBLE);
                binding.tvSubmit.setText("修改当前模板");
                getViewModel().loadTemplate(templateId);
                break;
            }
        }

        getViewModel().getTemplate().observe(this, this::fillTemplate);
        getViewModel().getOpType().observe(this, this::showManualReviewTip);

        // Needs the adapter created in initView.
        loadVarList();
        observeSmsType();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.includeToolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxView.clicks(binding.tvSave)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCreateClick);
        RxView.clicks(binding.tvSubmit)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSubmitClick);
        RxView.clicks(binding.tvProtocol)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onDeclarationClick);
        RxTextView.textChanges(binding.etContent)
                .as(bindLifecycle())
                .subscribe(this::onContentChanged);
        // Touches are used instead of clicks so the logic runs on ACTION_DOWN; the switch's
        // selected state is set only in onSmsTypeChanged.
        RxView.touches(binding.switchSetting)
                .as(bindLifecycle())
                .subscribe(this::onLongSmsSwitchTouch);
    }

    @Override
    public void initView() {
        super.initView();

        binding.etContent.setOnTouchListener(new SolveEditTextScrollClash(binding.etContent));

        // 内容长度达到长短信上限时拦截新输入
        EditTextInputFilter.addXbdFilter(binding.etContent, 1
                , (EditTextInputFilter.EditTextChangeDelegate) (editText, oldValue, newValue) -> acceptInput(oldValue, newValue));

        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<TemplateVarBean> itemViewBinder = new SimpleItemViewBinder<>(
                R.layout.item_template_var_list, this::bindVarItem);
        adapter.register(TemplateVarBean.class, itemViewBinder);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(
                (int) getResources().getDimension(R.dimen.m_dp_8));
        binding.recyclerView.addItemDecoration(gridItemDecoration);
        binding.recyclerView.setAdapter(adapter);

        // Without an item animator, notifyItemChanged and notifyDataSetChanged redraw the grid
        // with no change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * 审核提示确认后返回列表，列表据此刷新
     */
    private void notifyDialogResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void onDeclarationClick(Object o) throws Exception {
        MineService.openWebPage(this, "https://static.example/file/template_declaration.html"
                , "关于严禁提交违法违规内容声明");
    }

    private void onContentChanged(CharSequence value) throws Exception {
        String newValue = value.toString();
        checkAndApplyContent(null, newValue, false);
    }

    /**
     * Only ACTION_DOWN is handled. With long SMS off, a confirm dialog offers to enable it. With
     * it on and the last counted length above the normal maximum, an informational dialog keeps it
     * on. Otherwise it is turned off. Only the view model's flag changes here.
     */
    private void onLongSmsSwitchTouch(MotionEvent motionEvent) throws Exception {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isLongSms = getViewModel().isLongSms();
            if (!isLongSms) {
                DialogUtils.showTitledDialog(this, "收费提醒"
                        , "开启长短信后最多可输入134个字符，超出70字按两条计费，请确认是否开启"
                        , "取消", "确认开启"
                        , DialogUtils.DialogStyle.BLUE_WHITE_CENTER
                        , this::enableLongSms, null);

            } else if (inputLength > Enums.TemplateSmsType.NORMAL.getMaxLength()) {
                DialogUtils.showTitledDialog(this, "收费提醒"
                        , "内容已达到70字，现不能关闭", "取消", null
                        , DialogUtils.DialogStyle.BLUE_WHITE_CENTER, null, null);
            } else {
                getViewModel().setLongSms(false);
            }
        }
    }

    private void enableLongSms() {
        getViewModel().setLongSms(true);
    }

    @SuppressLint("SetTextI18n")
    public final void fillTemplate(TemplateEntity entity) {
        if (null == entity) {
            return;
        }

        binding.etTitle.setText(entity.getTitle());

        getViewModel().setLongSms(entity.getLen() > Enums.TemplateSmsType.NORMAL.getMaxLength());

        String content = TemplateUtils.replaceTemplateVars(entity.getContent(), true);
        binding.etContent.setText(content);

        if (Enums.ExamineStatus.REJECTED == entity.getExamineStatus()) {
            binding.llReason.setVisibility(View.VISIBLE);
            binding.tvReason.setText("审核失败原因：" + entity.getReason());
        } else {
            binding.llReason.setVisibility(View.GONE);
        }
    }
}
