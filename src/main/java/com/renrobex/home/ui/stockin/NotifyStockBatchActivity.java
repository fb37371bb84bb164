/*
 * Shows a list of batch stock-in records with a notification settings panel, and lets the user
 * send the whole list in one batch or delete chosen records. initData attaches observers and
 * starts loading; when the list arrives, onBatchListLoaded fills the adapter and asks the view
 * model for its settings, while bindViewModelObservers mirrors each chosen setting into its label.
 * Each setting row opens a picker page with a request code, and onActivityResult hands the picked
 * value back to the view model, whose streams then update the labels. The selectMode field is
 * shared by the toolbar toggle, the row binder and the delete and select-all handlers, and adapter
 * is created in setupRecyclerView, which every method that reads adapter relies on.
 */
package com.renrobex.home.ui.stockin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.auth.AuthUtils;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.other.MultiSelectUtils;
import com.renrobex.base.request.entity.express.ExpressEntity;
import com.renrobex.base.request.entity.notify.ChargeCountDataEntity;
import com.renrobex.base.request.entity.sign.SignDataEntity;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.template.TemplateEntity;
import com.renrobex.base.request.entity.thirdinfo.ThirdInfoEntity;
import com.renrobex.base.request.entity.verify.AuthInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ExpressUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityNotifyStockInBatchBinding;
import com.renrobex.home.dialog.ChargeCountDialog;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockin.NotifyBatchViewModel;
import com.pelvaren.architecture.base.manager.ActivityManager;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.RecyclerViewItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/stock/in/batchNotify")
public class NotifyStockBatchActivity extends BaseActivity<ActivityNotifyStockInBatchBinding, NotifyBatchViewModel> {
    /**
     * Holds the records on screen. Sending, printing, deleting and counting all read its item
     * list, so what is shown is exactly what gets submitted.
     */
    public SimpleMultiTypeAdapter<StockBatchInEntity> adapter;
    /**
     * True while the list is in selection mode. The row binder reads it only at bind time, so
     * after changing it the rows must be rebound for the check areas to show or hide;
     * setSelectMode does that.
     */
    public boolean selectMode;

    /**
     * Back press goes to exitPage, so leaving by the system back button ends the page the same way
     * as the toolbar back area and an ADD result.
     */
    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        exitPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_stock_in_batch;
    }

    /**
     * Writes the adapter's item count into the count label, e.g. 5 rows put 5 into the pattern. It
     * runs from updateButtonVisibility and after a deletion, so the label follows the adapter.
     */
    @SuppressLint("DefaultLocale")
    public final void updateRecordCount() {
        binding.countText.setText(String.format("共%d条记录", adapter.getItemCount()));
    }

    @Override
    public void initData() {
        // Observers are attached first, then the express list and the batch list are fetched. The
        // batch list comes back through onBatchListLoaded.
        super.initData();
        getViewModel().getBatchList().observe(this, this::onBatchListLoaded);
        getViewModel().getOpTypeLive().observe(this, this::onOpTypeChanged);
        getViewModel().getAuthInfo().observe(this, this::onAuthInfoChanged);
        getViewModel().getChargeCount().observe(this, this::showChargeCountDialog);

        // The row binder looks up express icons with ExpressUtils.getExpressById; a row whose
        // express is not found is shown without an icon.
        ExpressUtils.fetchExpressList(getViewModel(), null);
        getViewModel().loadBatchList();
    }

    @Override
    public void initListener() {
        // Most taps are throttled to the first click in each 800 ms window, so a double tap cannot
        // open a picker twice or send the batch twice.
        super.initListener();
        bindViewModelObservers();

        // The toolbar back area is wired to onAddClick, which only leaves the page.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAddClick);

        // The right toolbar action flips selection mode on and off.
        RxView.clicks(binding.toolbar.rightOpText2)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSelectModeToggle);

        RxUtils.bindClick(this, binding.sendBatchMethodLayout, this::onSendMethodSettingClick);

        RxView.clicks(binding.sendTypeLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSendTypeClick);

        RxView.clicks(binding.templateThirdLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSmsTemplateWithFlagClick);

        RxView.clicks(binding.templateSmsLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSmsTemplateClick);

        RxView.clicks(binding.templateCallLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCallTemplateClick);

        RxView.clicks(binding.signLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSignClick);

        RxView.clicks(binding.positionLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onPositionClick);

        RxUtils.bindClickOnce(this, binding.moreLayout, this::onExpandClick);
        RxUtils.bindClickOnce(this, binding.notCollLayout, this::toggleFirstOption);
        RxUtils.bindClickOnce(this, binding.smpsLayout, this::toggleSecondOption);

        // totalLayout and cancelLayout are not throttled and stay bound until destroy. totalLayout
        // calls updateSelectAll(false, false) and cancelLayout calls updateSelectAll(true, true).
        RxView.clicks(binding.totalLayout)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onDeselectClick);

        RxView.clicks(binding.cancelLayout)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSelectAllClick);

        RxUtils.bindClick(this, binding.deleteText, this::onDeleteClick);
        // Submitting sends every record in the adapter, not only checked ones.
        RxView.clicks(binding.submitText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onStockInClick);

        RxUtils.bindClick(this, binding.printIcon, this::onPrintButtonClick);
        // The scan icon leaves this page for the batch scan page.
        RxUtils.bindClick(this, binding.scanIcon, this::onRouteClick);
    }

    @Override
    public void initView() {
        super.initView();
        // The right toolbar action starts in its non-selection label; setSelectMode switches it
        // between the two labels.
        binding.toolbar.titleText.setText("批量入库");
        binding.toolbar.rightOpText2.setVisibility(View.VISIBLE);
        binding.toolbar.rightOpText2.setText("删除");
        // Creates adapter, which the handlers and observers above read.
        setupRecyclerView();
    }

    private void onAddClick(Object unused) throws Exception {
        exitPage();
    }

    private void onSelectModeToggle(Object unused) throws Exception {
        setSelectMode(!selectMode);
    }

    /**
     * In selection mode the bottom bar shows and the submit button hides, so the batch cannot be
     * sent while rows are being picked. The full rebind makes every row show or hide its check
     * area.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        binding.toolbar.rightOpText2.setText(selectMode ? "取消" : "删除");
        binding.bottomLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.submitText.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void toggleFirstOption(Object unused) throws Exception {
        // The option's state lives only in the selected state of notCollLayout.
        boolean isChecked = !binding.notCollLayout.isSelected();
        binding.notCollLayout.setSelected(isChecked);
    }

    private void toggleSecondOption(Object unused) throws Exception {
        // The option's state lives only in the selected state of smpsLayout.
        boolean isChecked = !binding.smpsLayout.isSelected();
        binding.smpsLayout.setSelected(isChecked);
    }

    private void onDeselectClick(Object unused) throws Exception {
        updateSelectAll(false, false);
    }

    private void onSelectAllClick(Object unused) throws Exception {
        updateSelectAll(true, true);
    }

    private void onDeleteClick(Object unused) throws Exception {
        // Deleting is only possible in selection mode; outside it the tap does nothing.
        if (!selectMode) {
            return;
        }
        List<Integer> idList = new ArrayList<>();
        List<StockBatchInEntity> itemList = adapter.getItems();
        // Collects the ids of checked rows. For three rows with the first and third checked, those
        // two ids go to deleteBatches. The rows leave the adapter only later, when the view model
        // posts DELETE to onOpTypeChanged, which removes the rows that are still checked, so check
        // flags must not change in between.
        for (StockBatchInEntity entity : itemList) {
            if (entity.isCheck()) {
                idList.add(entity.getId());
            }
        }
        // With nothing checked, a hint is shown and no request is made.
        if (idList.isEmpty()) {
            ToasterHelper.showInfo("请选择需要删除的数据！");
            return;
        }
        getViewModel().deleteBatches(idList);
    }

    private void onStockInClick(Object unused) throws Exception {
        // Every row's id is collected. isSingleWaybill becomes true if any one row reports
        // canReenter.
        List<StockBatchInEntity> itemList = adapter.getItems();
        List<Integer> idList = new ArrayList<>();
        boolean isSingleWaybill = false;
        for (StockBatchInEntity entity : itemList) {
            idList.add(entity.getId());
            if (entity.canReenter()) {
                isSingleWaybill = true;
            }
        }
        // An empty list shows a hint and sends nothing.
        if (idList.isEmpty()) {
            ToasterHelper.showInfo("没有要入库的数据");
            return;
        }
        // The confirmation dialog appears only when all three hold: some row can be re-entered,
        // the view model reports a notification, and StorageUtils.shouldShowBatchSubmit allows it.
        // E.g. two rows, one re-enterable, notification on, reminder not suppressed, gives the
        // dialog; if any of the three fails, the list is sent at once. The dialog gets
        // stockInWithList for this id list, doNothing, and saveNoRemindToday as its callbacks.
        if (isSingleWaybill && getViewModel().hasNotification() && StorageUtils.shouldShowBatchSubmit()) {
            // 本批次数据有“单号入库”的数据，请确认两次入库的数据选择的驿站是否一致。避免出现物流信息和发送通知信息不一致的问题。
            DialogUtils.showDialogWithNotShowOption(this,
                "本批次数据有“单号入库”的数据，请确认两次入库的数据选择的驿站是否一致。" +
                    "避免出现物流信息和发送通知信息不一致的问题。",
                "取消", "继续入库", "今日不再提醒",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> stockInWithList(idList), NotifyStockBatchActivity::doNothing,
                NotifyStockBatchActivity::saveNoRemindToday);
        } else {
            // The two flags come from the selected state of binding.switchAllNotColl and binding.switchAllSmps at the moment
            // of sending. They are not the toggles that toggleFirstOption and toggleSecondOption
            // change.
            getViewModel().sendBatch(idList, binding.switchAllNotColl.isSelected(), binding.switchAllSmps.isSelected());
        }
    }

    /**
     * No-op callback for the dialog; on that path the list is not sent.
     */
    public static void doNothing() {

    }

    /**
     * The isSubmit argument is not read. The date is stored through StorageUtils, the same helper
     * whose shouldShowBatchSubmit gates the dialog.
     */
    public static void saveNoRemindToday(boolean isSubmit) {
        StorageUtils.saveBatchSubmitDate();
    }

    private void stockInWithList(List<Integer> idList) {
        // Same call as the direct path in onStockInClick, so both paths read the two switches at
        // the moment of sending, not when the dialog opened.
        getViewModel().sendBatch(idList, binding.switchAllNotColl.isSelected(), binding.switchAllSmps.isSelected());
    }

    private void onPrintButtonClick(Object unused) throws Exception {
        // Forwards the tap to onPrintClick, which builds the print list.
        onPrintClick();
    }

    private void onRouteClick(Object unused) throws Exception {
        // When MainService reports the scan path as the current route, the activity below this one
        // is finished first. Then this page opens the scan path and finishes itself, so it does
        // not stay in the back stack.
        String batchInScanPath = StockUtils.getBatchInScanPath();
        if (MainService.isCurrentRoute(this, batchInScanPath)) {
            ActivityManager.getInstance().getPreviousActivity().finish();
        }
        XbdRouter.forPath(batchInScanPath).navigate(this);
        finish();
    }

    private void onAuthInfoChanged(AuthInfoEntity info) {
        // Every emitted auth info is passed to AuthUtils, which decides what dialog to show.
        AuthUtils.showAuthRequiredDialog(this, info);
    }

    private void showChargeCountDialog(ChargeCountDataEntity entity) {
        // A null value shows nothing.
        if (entity != null) {
            ChargeCountDialog dialog = new ChargeCountDialog(this, entity);
            dialog.setClickListener(new ChargeCountDialog.OnClickListener() {
                @Override
                public void onSubmit() {
                    // On submit the dialog closes and every row's id goes to sendBatchNotify, a
                    // different view model call from the sendBatch used by the submit button; the
                    // switches are read at this moment.
                    dialog.dismiss();
                    List<Integer> idList = new ArrayList<>();
                    for (StockBatchInEntity item : adapter.getItems()) {
                        idList.add(item.getId());
                    }
                    getViewModel().sendBatchNotify(idList, binding.switchAllNotColl.isSelected(), binding.switchAllSmps.isSelected());
                }

                @Override
                public void onCharge() {
                    // Opens recharge with request code 368. onActivityResult has no case for 368,
                    // so coming back from recharge changes nothing here.
                    MineService.openRecharge(NotifyStockBatchActivity.this, 368, null);
                }
            });
            dialog.show();
        }
    }

    private void onSendMethodSettingClick(Object unused) throws Exception {
        // Passes the current send method id so the picker can preselect it. The send-method stream
        // must already hold a value, since its current value is unwrapped without a check. The
        // choice returns under request code 343.
        XbdBundle bundle = new XbdBundle()
            .putInt("INTENT_KEY_SELECTED_ID", getViewModel().getSendMethod().getValue().getValue());
        XbdRouter.forPath("/home/notify/settingBatchMethod")
            .withBundle(bundle)
            .navigateForResult(this, 343);
    }

    private void updateSendMethod(Enums.BatchSendMethod method) throws Exception {
        // The label takes the method's title on every emission.
        binding.sendBatchMethodText.setText(method.getTitle());
        // Delayed delivery and no-notification hide binding.notifyLayout, since those methods have no
        // immediate notification settings to show. Every other method shows it.
        switch (method) {
            case DELAYED_DELIVERY:
            case NO_NOTIFICATION:
                binding.notifyLayout.setVisibility(View.GONE);
                break;
            default:
                binding.notifyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onSendTypeClick(Object obj) throws Exception {
        // Passes the current send type id for preselection; the stream must already hold a value.
        // The choice returns under request code 337.
        XbdBundle bundle = new XbdBundle()
            .putInt("INTENT_KEY_SELECTED_ID",
                getViewModel().getSendTypeSubject().getValue().getValue());
        XbdRouter.forPath("/home/notify/settingMethod")
            .withBundle(bundle)
            .navigateForResult(this, 337);
    }

    private void updateSendType(Enums.SendType type) throws Exception {
        // Template rows depend on the send type, so the visibility pass runs again after the label
        // changes.
        binding.sendMethodText.setText(type.getName());
        updateButtonVisibility();
    }

    private void onSmsTemplateWithFlagClick(Object obj) throws Exception {
        // Opens the same template manager page as onSmsTemplateClick, with the third flag set to 1
        // added. The result comes back under 338 and goes to dispatchTemplate. A selected id is
        // passed only when a third-party template is set.
        XbdBundle bundle = new XbdBundle()
            .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT)
            .putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", Enums.SendDetailType.SMS)
            .putInt("INTENT_KEY_THIRD_FLAG", 1);
        if (!getViewModel().getThirdSmsTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID",
                getViewModel().getThirdSmsTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager")
            .withBundle(bundle)
            .navigateForResult(this, 338);
    }

    private void onSmsTemplateClick(Object obj) throws Exception {
        // SMS template picker. An id is passed only when a template is set, and the result comes
        // back under 339 to dispatchSmsTemplate.
        XbdBundle bundle = new XbdBundle()
            .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT)
            .putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", Enums.SendDetailType.SMS);
        if (!getViewModel().getSmsTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID",
                getViewModel().getSmsTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager")
            .withBundle(bundle)
            .navigateForResult(this, 339);
    }

    private void updateThirdSmsTemplateTitle(RxNullable<TemplateEntity> nullable) throws Exception {
        // A null value leaves the label as it is, so clearing the template does not blank the
        // shown title.
        if (!nullable.isNull()) {
            binding.templateThirdText.setText(nullable.getValue().getTitle());
        }
    }

    private void onCallTemplateClick(Object obj) throws Exception {
        // Call template picker, with the CALL detail type. The result comes back under 340 to
        // dispatchCallTemplate.
        XbdBundle bundle = new XbdBundle()
            .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT)
            .putSerializable("INTENT_KEY_SEND_DETAIL_TYPE", Enums.SendDetailType.CALL);
        if (!getViewModel().getCallTemplateSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getCallTemplateSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/template/manager")
            .withBundle(bundle)
            .navigateForResult(this, 340);
    }

    private void updateSmsTemplateTitle(RxNullable<TemplateEntity> nullable) throws Exception {
        // A null value leaves the SMS template label unchanged.
        if (!nullable.isNull()) {
            binding.templateSmsText.setText(nullable.getValue().getTitle());
        }
    }

    private void onSignClick(Object obj) throws Exception {
        // Sign picker, preselecting the current sign when one is set; the result comes back under
        // 341 to setSign.
        XbdBundle bundle = new XbdBundle()
            .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT);
        if (!getViewModel().getSignSubject().getValue().isNull()) {
            bundle.putInt("INTENT_KEY_SELECTED_ID", getViewModel().getSignSubject().getValue().getValue().getId());
        }
        XbdRouter.forPath("/home/sign/manager")
            .withBundle(bundle)
            .navigateForResult(this, 341);
    }

    private void updateCallTemplateTitle(RxNullable<TemplateEntity> nullable) throws Exception {
        // A null value leaves the call template label unchanged.
        if (!nullable.isNull()) {
            binding.templateCallText.setText(nullable.getValue().getTitle());
        }
    }

    private void onPositionClick(Object obj) throws Exception {
        // The station picker gets no preselected id. Its result comes back under 306 and goes to
        // setAddress.
        XbdBundle bundle = new XbdBundle()
            .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.SELECT);
        XbdRouter.forPath("/home/position/main")
            .withBundle(bundle)
            .navigateForResult(this, 306);
    }

    private void updateSignName(RxNullable<SignDataEntity.SignEntity> nullable) throws Exception {
        // A null value leaves the sign label unchanged.
        if (!nullable.isNull()) {
            binding.signText.setText(nullable.getValue().getName());
        }
    }

    private void onExpandClick(Object obj) throws Exception {
        // The selected state of binding.moreLayout is the single record of whether the panel is expanded;
        // the arrow turns 180 degrees and settingLayout is shown to match it.
        boolean expand = !binding.moreLayout.isSelected();
        binding.moreLayout.setSelected(expand);
        binding.moreIcon.setRotation(expand ? 180 : 0);
        binding.settingLayout.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    private void updateStationName(RxNullable<ThirdInfoEntity> nullable) throws Exception {
        // A null value leaves the station label unchanged.
        if (!nullable.isNull()) {
            binding.positionText.setText(nullable.getValue().getStationName());
        }
    }

    /**
     * Each stream is moved to the main thread and ends quietly on error, so one failing stream
     * stops updating only its own label. Note the pairings: the third-party SMS subject fills
     * templateThirdText through updateThirdSmsTemplateTitle, the SMS subject fills templateSmsText,
     * and the call subject fills templateCallText.
     */
    public final void bindViewModelObservers() {
        getViewModel().getSendMethod()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateSendMethod);

        getViewModel().getSendTypeSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateSendType);

        getViewModel().getThirdSmsTemplateSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateThirdSmsTemplateTitle);

        getViewModel().getSmsTemplateSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateSmsTemplateTitle);

        getViewModel().getCallTemplateSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateCallTemplateTitle);

        getViewModel().getSignSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateSignName);

        getViewModel().getAddressSubject()
            .compose(RxJavaHelper::ioToMainEmptyOnError)
            .as(bindLifecycle())
            .subscribe(this::updateStationName);
    }

    public final void setupRecyclerView() {
        adapter = new SimpleMultiTypeAdapter<>();
        // Binds one record per row. Each bind reads selectMode and the record's check flag, so a
        // rebind is needed after either changes.
        SimpleItemViewBinder<StockBatchInEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_stock_in_batch_list,
            new RecyclerViewItemViewBinder.ItemBindView<StockBatchInEntity>() {
                @Override
                public void bind(ViewHolderHelper helper, StockBatchInEntity data, int position) {
                    ImageView ivIcon = helper.getImageView(R.id.iv_icon);
                    ExpressEntity expressEntity = ExpressUtils.getExpressById(data.getEid());
                    // The icon loads only when the row has the image view and the express id is
                    // found.
                    if (ivIcon != null && expressEntity != null) {
                        GlideUtils.loadImageForActivity(NotifyStockBatchActivity.this, ivIcon, expressEntity.getIconUrl(), 0);
                    }
                    helper.setIntAttribute(R.id.ll_select, selectMode ? View.VISIBLE : View.GONE)
                        .setBooleanValue(R.id.ll_select, data.isCheck())
                        .setTextValue(R.id.tv_waybill_no, data.getWaybillNo())
                        .setTextValue(R.id.tv_mobile, data.getMobile())
                        .setTextValue(R.id.tv_send_no, data.getSendNo());

                    helper.setVisible(R.id.cl_item);
                    // The click handler captures this bind's data and position. In selection mode
                    // it flips the check, redraws just that row and refreshes the footer;
                    // otherwise it opens the detail page under request code 544, whose OK result
                    // reloads the list.
                    helper.setOnItemChildClickListener((parent, view, viewType) -> {
                        if (R.id.cl_item == view.getId()) {
                            if (selectMode) {
                                data.setCheck(!data.isCheck());
                                adapter.notifyItemChanged(position);
                                updateSelectAllState();
                            } else {
                                XbdBundle bundle = new XbdBundle()
                                    .putSerializable("INTENT_KEY_STOCK_IN_BATCH_DATA", data);
                                XbdRouter.forPath("/home/stock/in/batchDetail")
                                    .withBundle(bundle)
                                    .navigateForResult(NotifyStockBatchActivity.this, 544);
                            }
                        }
                    });
                }
            });
        adapter.register(StockBatchInEntity.class, itemViewBinder);
        // Adds bottom spacing under every row but the last. With 4 rows, positions 0 to 2 get the
        // m_dp_12 gap and position 3 gets none.
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            if (position != itemCount - 1) {
                outRect.bottom = (int) NotifyStockBatchActivity.this.getResources().getDimension(R.dimen.m_dp_12);
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a toggled row without an animation.
        binding.recyclerView.setItemAnimator(null);
    }

    public final void updateSelectAll(boolean selectAll, boolean hideSelectMode) {
        // MultiSelectUtils.toggleAll gets the inverse of selectAll and the adapter's list; its
        // returned flag drives the footer.
        boolean selected = MultiSelectUtils.toggleAll(!selectAll, adapter.getItems());

        binding.checkIcon.setSelected(selected);
        // When the flag is set, the label shows the total row count, not a checked count; e.g. 4
        // rows gives 4.
        binding.totalText.setText(selected ? String.format("已选(%s)", adapter.getItemCount() + "") : "全选");
        binding.cancelText.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Only cancelLayout passes true for both. That path leaves selection mode, and
        // setSelectMode rebinds the rows itself; every other path rebinds here.
        if (selectAll && hideSelectMode) {
            setSelectMode(false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateSelectAllState() {
        // The footer is computed from the check flags. E.g. 2 of 3 checked: the icon is not
        // selected, the label shows 2 and the cancel text shows; 3 of 3: the icon is selected.
        int checkedCount = MultiSelectUtils.countChecked(adapter.getItems());

        // The non-zero guard keeps an empty list from counting as all selected.
        boolean selectAll = (checkedCount == adapter.getItemCount()) && (checkedCount != 0);

        binding.checkIcon.setSelected(selectAll);
        binding.totalText.setText(checkedCount > 0
            ? String.format("已选(%s)", checkedCount + "")
            : "全选");
        binding.cancelText.setVisibility(checkedCount == 0 ? View.GONE : View.VISIBLE);
    }

    private void onBatchListLoaded(List<StockBatchInEntity> list) {
        // The adapter is filled first, because updateButtonVisibility counts its rows.
        // updateMobileTypeFlags runs before the visibility pass, which reads isSmsChecked and
        // isCallChecked.
        adapter.setItems(list);
        getViewModel().updateMobileTypeFlags(list);
        updateButtonVisibility();
        // Settings and template ids are requested again on every list load, including the reload
        // after the detail page.
        getViewModel().loadSettings(false, null);
        getViewModel().submitTemplateIds();
    }

    public final void updateButtonVisibility() {
        updateRecordCount();
        // binding.sendTypeLayout shows when SMS is enabled. Both binding.sendTypePrivacyLayout and binding.templateThirdLayout follow the call flag,
        // even though binding.templateThirdLayout opens the third-party SMS template picker.
        binding.sendTypeLayout.setVisibility(getViewModel().isSmsChecked() ? View.VISIBLE : View.GONE);
        binding.sendTypePrivacyLayout.setVisibility(getViewModel().isCallChecked() ? View.VISIBLE : View.GONE);
        binding.templateThirdLayout.setVisibility(getViewModel().isCallChecked() ? View.VISIBLE : View.GONE);
        if (getViewModel().isSmsChecked()) {
            // With SMS enabled, the send type picks the template rows. SMS shows only the SMS
            // template, CALL shows only the call template, and any other type shows both.
            if (Enums.SendType.SMS == getViewModel().getSendTypeSubject().getValue()) {
                binding.templateSmsLayout.setVisibility(View.VISIBLE);
                binding.templateCallLayout.setVisibility(View.GONE);
            } else if (Enums.SendType.CALL == getViewModel().getSendTypeSubject().getValue()) {
                binding.templateSmsLayout.setVisibility(View.GONE);
                binding.templateCallLayout.setVisibility(View.VISIBLE);
            } else {
                binding.templateSmsLayout.setVisibility(View.VISIBLE);
                binding.templateCallLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With SMS disabled, both template rows hide, and the sign row below hides too.
            binding.templateSmsLayout.setVisibility(View.GONE);
            binding.templateCallLayout.setVisibility(View.GONE);
        }
        binding.signLayout.setVisibility(getViewModel().isSmsChecked() ? View.VISIBLE : View.GONE);
        // The station row is shown in every case.
        binding.positionLayout.setVisibility(View.VISIBLE);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // DELETE removes the still-checked rows from the adapter's own list in place, then rebinds
        // and refreshes the footer and the count. ADD leaves the page, and any other value is
        // ignored.
        if (Enums.OpType.DELETE == opType) {
            List<StockBatchInEntity> batchList = adapter.getItems();
            CollectionUtils.removeMatching(batchList, new CollectionUtils.IteratorListener<StockBatchInEntity>() {
                @Override
                public boolean shouldRemove(StockBatchInEntity entity) {
                    return entity.isCheck();
                }
            });
            adapter.notifyDataSetChanged();
            updateSelectAllState();
            updateRecordCount();
        } else if (Enums.OpType.ADD == opType) {
            exitPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored for every request code, including 544.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 306: // station selected
                if (data != null) {
                    ThirdInfoEntity infoEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_THIRD_INFO_DATA", ThirdInfoEntity.class);
                    getViewModel().setAddress(infoEntity);
                }
                break;
            case 343: // batch send method selected
                if (data != null) {
                    // A missing extra reads as -1 and is skipped. The method accepts 0 and above,
                    // while the send type case below requires above 0, so id 0 is taken only for
                    // the method.
                    int selectedId = data.getIntExtra("INTENT_KEY_SELECTED_ID", -1);
                    if (selectedId >= 0) {
                        Enums.BatchSendMethod method = Enums.BatchSendMethod.methodOf(selectedId);
                        getViewModel().setSendMethod(method);
                    }
                }
                break;
            case 337: // send type selected
                if (data != null) {
                    int sendType = data.getIntExtra("INTENT_KEY_SELECTED_ID", -1);
                    if (sendType > 0) {
                        Enums.SendType type = Enums.SendType.typeOf(sendType);
                        getViewModel().setSendType(type);
                    }
                }
                break;
            case 338: // third-party sms template selected
                if (data != null) {
                    TemplateEntity textEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA", TemplateEntity.class);
                    getViewModel().dispatchTemplate(textEntity);
                }
                break;
            case 339: // sms template selected
                if (data != null) {
                    TemplateEntity textEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA", TemplateEntity.class);
                    getViewModel().dispatchSmsTemplate(textEntity);
                }
                break;
            case 340: // call template selected
                if (data != null) {
                    TemplateEntity voiceEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_TEMPLATE_DATA", TemplateEntity.class);
                    getViewModel().dispatchCallTemplate(voiceEntity);
                }
                break;
            case 341: // sign selected
                if (data != null) {
                    SignDataEntity.SignEntity signData = CompatUtils.getSerializableExtra(data, "INTENT_KEY_SIGN_DATA", SignDataEntity.SignEntity.class);
                    getViewModel().setSign(signData);
                }
                break;
            case 544://批次详情页触发 刷新列表
                // Reloading brings the list back through onBatchListLoaded, which redoes the
                // visibility pass and the settings load.
                getViewModel().loadBatchList();
                break;
            default:
                break;
        }
    }

    public final void onPrintClick() {
        List<StockBatchInEntity> list = adapter.getItems();
        ArrayList<StockEntity> printList = new ArrayList<>();
        // Copies five fields of each row into a print record.
        for (StockBatchInEntity entity : list) {
            StockEntity printEntity = new StockEntity();
            printEntity.setShelfNo(entity.getShelfNo());
            printEntity.setNumber(entity.getNumber());
            printEntity.setExpressName(entity.getExpressName());
            printEntity.setWaybillNo(entity.getWaybillNo());
            printEntity.setMobile(entity.getMobile());
            printList.add(printEntity);
        }
        // An empty adapter shows a hint and opens nothing.
        if (printList.isEmpty()) {
            ToasterHelper.showInfo("没有需要打印的数据");
            return;
        }
        // An ArrayList is used because the bundle takes it as Serializable.
        XbdBundle bundle = new XbdBundle()
            .putInt("INTENT_KEY_ID_VALUE", 2)
            .putSerializable("INTENT_KEY_PRINT_STOCK_BATCH_DATA_LIST", printList);
        XbdRouter.forPath("/home/print/setting")
            .withBundle(bundle)
            .navigate(this);
    }

    /**
     * Every way out of this page (back press, the toolbar back area, an ADD result) goes through
     * here and ends with finishOk.
     */
    public final void exitPage() {
        finishOk();
    }
}
