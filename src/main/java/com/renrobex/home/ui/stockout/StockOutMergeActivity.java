/*
 * Runs a merged pickup screen for one customer's parcels. It shows two lists, a primary list and a
 * secondary list, each filled with pages from StockOutMergeViewModel. Each list is drawn by a
 * multi-type adapter that holds the passed-in first record as a header card, the data rows, and a
 * footer that reads "更多数据" or "刷新数据". initData takes the opening pages and the customer mobile
 * from the intent, and that mobile then keys every later page load. Row buttons send an out-stock
 * or a cancel request to the view model. Its LiveData results come back through
 * onStockOutSucceeded and onStockOutCancelled, which update the matching rows in both lists, the
 * footers and the counts. On leaving, finishWithSelection returns every seen record whose
 * isInStock() is false, including rows saved in pendingEntities before a refresh.
 */
package com.renrobex.home.ui.stockout;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.request.entity.stockout.StockOutEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssUploadHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.home.R;
import com.renrobex.home.bean.StockOutHeadFootBean;
import com.renrobex.home.databinding.ActivityStockOutMergeBinding;
import com.renrobex.home.databinding.IncludeCustomerInfoBinding;
import com.renrobex.home.databinding.ItemStockOutMergeListBinding;
import com.renrobex.home.databinding.ItemStockOutMergeListHeadBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockout.StockOutMergeViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter2;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recyclerlistener.ItemClickListeners;

@Route(path = "/home/stock/outMerge")
public class StockOutMergeActivity extends BaseActivity<ActivityStockOutMergeBinding, StockOutMergeViewModel> {

    /**
     * Drives binding.firstList with StockOutDataEntity rows plus StockOutHeadFootBean header and
     * footer items. onMergeSubmit, the upload events and the customer-change event act only on
     * this adapter.
     */
    public SimpleMultiTypeAdapter2<StockOutDataEntity, StockOutHeadFootBean> primaryAdapter;
    public SimpleMultiTypeAdapter2<StockOutDataEntity, StockOutHeadFootBean> secondaryAdapter;

    /**
     * Read from the intent. It matters only when finishWithSelection finds nothing to return: then
     * it chooses finishOk() over finish().
     */
    public boolean selectMode;
    /**
     * The record the screen was opened with, or null. It fills the header card, can trigger the
     * automatic photo in initData, and is put first in the returned list when its isInStock() is
     * false.
     */
    public StockOutDataEntity firstEntity;
    public TextToSpeechManager ttsManager;
    /**
     * Passed to every loadPrimary and loadSecondary call and shown in row text. It comes from
     * firstEntity, or failing that from the first row of the opening primary page, and stays empty
     * if neither has one.
     */
    public String customerMobile;
    /**
     * Rows whose isInStock() is false, copied out of a list just before a footer-driven refresh so
     * finishWithSelection can still return them. It is created in initView and only ever appended
     * to, so one record can appear several times. finishWithSelection removes repeats by id.
     */
    public List<StockOutDataEntity> pendingEntities;

    public ImageDownloadManager imageDownloadManager;
    /**
     * Registered in initView and launched by openCamera. Its callback hands the captured photo
     * paths to onPhotosPicked.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_out_merge;
    }

    @Override
    public void initData() {
        // The adapters are used below, so setupAdapters, which initView calls, must already have
        // run when this executes.
        super.initData();
        selectMode = getIntent().getBooleanExtra("INTENT_KEY_OUT_STOCK_IS_SELECT", false);
        boolean needPhoto = getIntent().getBooleanExtra("INTENT_KEY_OUT_STOCK_NEED_PHOTO", false);
        firstEntity = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA", StockOutDataEntity.class);
        if (firstEntity != null) {
            customerMobile = firstEntity.getMobile();
        }

        // The opening primary page goes straight into the view model. If firstEntity gave no
        // mobile, the first row of this page supplies it, so later page loads still have a key.
        HttpListResult<StockOutDataEntity> primaryResult = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE", HttpListResult.class);
        if (primaryResult != null) {
            getViewModel().appendPrimaryPage(primaryResult);
            if (TextUtils.isEmpty(customerMobile) && primaryResult.hasList()) {
                customerMobile = primaryResult.getList().get(0).getMobile();
            }
        }

        HttpListResult<StockOutDataEntity> secondaryResult = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE", HttpListResult.class);
        if (secondaryResult != null) {
            getViewModel().appendSecondaryPage(secondaryResult);
        }

        // The header card goes to the list that has rows. For example, with a primary total of 0
        // the header sits on top of the secondary list and the submit button is hidden, because
        // onMergeSubmit only looks at primary rows.
        if (getViewModel().getPrimaryTotalCount() > 0) {
            primaryAdapter.addHeader(new StockOutHeadFootBean(firstEntity));
        } else {
            secondaryAdapter.addHeader(new StockOutHeadFootBean(firstEntity));
        }

        if (getViewModel().getPrimaryTotalCount() == 0) {
            binding.submitButton.setVisibility(View.GONE);
        }

        // The camera is opened automatically only when there is a first record, the caller asked
        // for a photo, and the config enables automatic photos on out-stock.
        if (firstEntity != null && needPhoto && ConfigUtils.isOutAutoPhotoEnabled()) {
            requestCameraPermission(firstEntity.copyToStockEntity(), firstEntity.getOutPicCount());
        }

        // Each list LiveData replaces the adapter's items. Each has-more flag rebuilds the footer.
        // Each total triggers a redraw of the first row, which shows the count-based hint.
        getViewModel().getPrimaryHasMore().observe(this, this::updatePrimaryFooter);
        getViewModel().getPrimaryList().observe(this, this::updatePrimaryList);
        getViewModel().getPrimaryTotalLive().observe(this, this::onPrimaryRemoved);

        getViewModel().getSecondaryHasMore().observe(this, this::updateSecondaryFooter);
        getViewModel().getSecondaryList().observe(this, this::updateSecondaryList);
        getViewModel().getSecondaryTotalLive().observe(this, this::onSecondaryRemoved);

        // Out-stock results arrive on getStockOut and cancel results on getStockOutData. The two
        // Enums.StockStatus values these handlers set are what the row buttons and footers read
        // next.
        getViewModel().getStockOut().observe(this, this::onStockOutSucceeded);
        getViewModel().getStockOutData().observe(this, this::onStockOutCancelled);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
    }

    private void updatePrimaryList(List<StockOutDataEntity> entities) {
        primaryAdapter.setItems(entities);
    }

    /**
     * The new count is not used. Redrawing position 0 is enough because only the first data row
     * shows headLayout, where bindItemView writes the hint built from both totals.
     */
    private void onPrimaryRemoved(Integer count) {
        primaryAdapter.notifyRealItemChanged(0);
    }

    private void updateSecondaryList(List<StockOutDataEntity> entities) {
        secondaryAdapter.setItems(entities);
    }

    private void onSecondaryRemoved(Integer count) {
        secondaryAdapter.notifyRealItemChanged(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both back controls go through finishWithSelection, and the toolbar one is throttled to
        // one click per 800 ms, so quick repeat taps end the screen only once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(unused -> finishWithSelection());
        RxUtils.throttleClick(this, binding.backButton, unused -> finishWithSelection());
        // The submit button is throttled the same way, so a double tap cannot submit the merge
        // twice.
        RxView.clicks(binding.submitButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(unused -> onMergeSubmit(unused));

        // Both bus streams are disposed when the activity is destroyed. Events are delivered on
        // the main thread because the handlers touch adapters.
        RxBus.getInstance().from(this)
                .observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent, StockOutMergeActivity::onMsgError);

        RxBus.getInstance().from(this)
                .observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, StockOutMergeActivity::onUploadError);
    }

    // Bus errors are ignored.
    private static void onMsgError(Throwable throwable) throws Exception {
    }

    private static void onUploadError(Throwable throwable) throws Exception {
    }

    /**
     * Submits only primary rows whose isInStock() is true, and notes whether any row wants the
     * reminder dialog. For example, with three primary rows of which two are in stock, those two
     * ids are sent. If none are in stock, the "已全部出库" toast is shown instead. Secondary rows are
     * never included.
     */
    private void onMergeSubmit(Object object) throws Exception {
        List<Integer> stockIds = new ArrayList<>();
        boolean hasPsReminder = false;
        for (StockOutDataEntity item : primaryAdapter.getItems()) {
            if (item.isInStock()) {
                stockIds.add(item.getId());
            }
            if (item.isShowSmPsDialog()) {
                hasPsReminder = true;
            }
        }
        if (stockIds.isEmpty()) {
            ToasterHelper.showBlack("已全部出库");
        } else {
            getViewModel().selectSignTypeAndSubmit(this, stockIds, ConfigUtils.getDoorSignValue(), ConfigUtils.getDoorSignMode(), hasPsReminder);
        }
    }

    public void requestCameraPermission(@NonNull StockEntity entityExtra, int outPicCount) {
        // Two photos are taken per out-stock; nothing to do once none are left.
        int photoCount = 2;
        // The remaining count drops below 2 only when the record already has pictures. For
        // example, outPicCount 1 gives 1 and the camera opens, while outPicCount 2 gives 0 and the
        // method returns. With no pictures, outPicCount is ignored and the count stays 2.
        if (entityExtra.getPicList() != null && !entityExtra.getPicList().isEmpty()) {
            photoCount = 2 - outPicCount;
        }
        if (photoCount == 0) {
            return;
        }
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // The camera opens only after the CAMERA permission callback runs.
        AppHelper.requestPermissions(this, perms, () -> openCamera(entityExtra));
    }

    /**
     * The slide-menu callback loads the record's out-stock picture into the header's image view.
     * The layout argument is not used.
     */
    void handleHeadSlide(StockOutDataEntity entity, ItemStockOutMergeListHeadBinding head, SlideMenuScrollView layout) {
        StockUtils.showOutEntityPicForActivity(this, getViewModel(), entity, head.imageView);
    }

    void handleItemSlide(StockOutDataEntity entity, ItemStockOutMergeListBinding item, SlideMenuScrollView layout) {
        // The same as handleHeadSlide, but for a list row's image view.
        StockUtils.showOutEntityPicForActivity(this, getViewModel(), entity, item.imageView);
    }

    @Override
    public void initView() {
        super.initView();
        // Built on the application instance. It speaks the out-stock and cancel confirmations.
        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        binding.toolbar.titleText.setText("合并出库");
        imageDownloadManager = new ImageDownloadManager(this, "yzzyb");
        // An activity result launcher has to be registered while the activity is being created,
        // before it starts. That is why this happens here and not in openCamera. Results that are
        // not OK, or that carry no data, are dropped.
        photoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != RESULT_OK) {
                        return;
                    }
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                    String[] paths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                    // The record comes back under the same extra key openCamera used to send it,
                    // which ties the photos to the right stock record.
                    StockEntity stockEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                    AppExecutors.getInstance().runOnUiThread(() -> onPhotosPicked(paths, stockEntity));
                });
        // The adapters and the pending list are created here and must exist before initData and
        // the click handlers run.
        setupAdapters();
        pendingEntities = new ArrayList<>();
    }

    /**
     * Both adapters share the same row layout and the same header binder instance. Each has its
     * own footer binder, so a footer click reloads only its own list.
     */
    public final void setupAdapters() {
        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutMergeListBinding> primaryItemBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_merge_list, this::bindPrimaryItem);
        SimpleDataBindingItemViewBinder<StockOutHeadFootBean, ItemStockOutMergeListHeadBinding> headBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_merge_list_head, this::bindHeadItem);
        SimpleItemViewBinder<StockOutHeadFootBean> primaryFooterBinder = new SimpleItemViewBinder<>(R.layout.footer_stock_out_load_more, this::bindPrimaryFooter);
        primaryAdapter = new SimpleMultiTypeAdapter2<>();
        primaryAdapter.register(StockOutDataEntity.class, primaryItemBinder);
        primaryAdapter.registerOneToMany(StockOutHeadFootBean.class).withDelegates(
                headBinder, primaryFooterBinder).register(StockOutMergeActivity::primaryItemViewType);
        binding.firstList.setAdapter(primaryAdapter);

        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutMergeListBinding> secondaryItemBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_merge_list, this::bindSecondaryItem);
        SimpleItemViewBinder<StockOutHeadFootBean> secondaryFooterBinder = new SimpleItemViewBinder<>(R.layout.footer_stock_out_load_more, this::bindSecondaryFooter);
        secondaryAdapter = new SimpleMultiTypeAdapter2<>();
        secondaryAdapter.register(StockOutDataEntity.class, secondaryItemBinder);
        secondaryAdapter.registerOneToMany(StockOutHeadFootBean.class).withDelegates(
                headBinder, secondaryFooterBinder).register(StockOutMergeActivity::secondaryItemViewType);
        binding.secondList.setAdapter(secondaryAdapter);
    }

    // Type 2 beans use the head binder, all others the footer binder.
    public static int primaryItemViewType(int index, StockOutHeadFootBean item) {
        return item.getType() == 2 ? 0 : 1;
    }

    private void bindPrimaryItem(ItemStockOutMergeListBinding binding, StockOutDataEntity entity, int position) {
        // Only the first data row shows headLayout, the block that carries the count hint. That is
        // why the total observers redraw position 0.
        binding.headLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        bindItemView(binding, entity, false);
    }

    private void bindPrimaryFooter(ViewHolderHelper holder, StockOutHeadFootBean item, int index) {
        holder.setTextValue(R.id.tv_load_text, item.getText());
        holder.setVisible(R.id.rl_footer);
        holder.setOnItemChildClickListener((parent, view, code) -> onPrimaryFooterClick(item, parent, view, code));
    }

    /**
     * The footer's own text picks the action. "更多数据" asks for more with true. "刷新数据" first copies
     * the rows whose isInStock() is false into pendingEntities, then reloads with false. Rows
     * already taken out are then still returned by finishWithSelection even if the reload leaves
     * them out.
     */
    private void onPrimaryFooterClick(StockOutHeadFootBean item, ViewGroup parent, View view, int position) {
        if (R.id.rl_footer != view.getId()) {
            return;
        }
        String text = item.getText();
        if ("更多数据".equals(text)) {
            getViewModel().loadPrimary(customerMobile, true);
        } else if ("刷新数据".equals(text)) {
            collectUnstockedEntities(false);
            getViewModel().loadPrimary(customerMobile, false);
        }
    }

    /**
     * Maps the bean type to the delegate position in the same way as primaryItemViewType.
     */
    public static int secondaryItemViewType(int index, StockOutHeadFootBean item) {
        return item.getType() == 2 ? 0 : 1;
    }

    private void bindSecondaryItem(ItemStockOutMergeListBinding binding, StockOutDataEntity entity, int position) {
        binding.headLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Passing true switches the hint text that StockUtils builds for the secondary list.
        bindItemView(binding, entity, true);
    }

    private void bindSecondaryFooter(ViewHolderHelper holder, StockOutHeadFootBean item, int index) {
        holder.setTextValue(R.id.tv_load_text, item.getText());
        holder.setVisible(R.id.rl_footer);
        holder.setOnItemChildClickListener((parent, view, code) -> onSecondaryFooterClick(item, parent, view, code));
    }

    /**
     * Mirrors onPrimaryFooterClick, but saves and reloads the secondary list.
     */
    private void onSecondaryFooterClick(StockOutHeadFootBean item, ViewGroup parent, View view, int code) {
        if (R.id.rl_footer != view.getId()) {
            return;
        }
        String text = item.getText();
        if ("更多数据".equals(text)) {
            getViewModel().loadSecondary(customerMobile, true);
        } else if ("刷新数据".equals(text)) {
            collectUnstockedEntities(true);
            getViewModel().loadSecondary(customerMobile, false);
        }
    }

    /**
     * Rows in both lists are bound here. The pickupStatusView label, "出库" when the row is in stock
     * and "撤销出库" otherwise, is read back in the click handler to choose the action. Any change to
     * these strings must be made in both places.
     */
    public final void bindItemView(ItemStockOutMergeListBinding binding, StockOutDataEntity entity, boolean isSecondary) {
        binding.descText.setText(StockUtils.buildSimilarPackageHint(this, customerMobile, getViewModel().getPrimaryTotalCount(), getViewModel().getSecondaryTotalCount(), isSecondary));
        String mobileLabel = String.format("（请核对包裹信息%s息是否一致）", customerMobile);
        binding.sendNoText.setText(mobileLabel);
        binding.stayDaysText.setText(String.format("取件码：%s", entity.getSendNo()));
        binding.waybillText.setText(String.format("联系人：%s", AppHelper.formatPhoneNumber(entity.getMobile())));
        bindCustomerInfo(binding, entity);
        binding.totalText.setText(String.format("运单号：%s %s ", entity.getExpressName(), entity.getWaybillNo()));
        binding.createTimeText.setText(String.format("在库天数：%s天 ", entity.getInStockDay() + ""));
        StockUtils.bindStockOutStatus(this, entity, binding.mobileText);
        binding.pickupStatusView.setText(entity.isInStock() ? "出库" : "撤销出库");
        binding.slideScrollView.setSlideEnabled(true);
        // The row's slide menu loads its out-stock picture when its state changes.
        binding.slideScrollView.setOnMenuStateChangeListener(view -> handleItemSlide(entity, binding, view));
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                if (R.id.ll_customer_info == view.getId()) {
                    BusinessHelper.inputCustomerNameOrCreate(StockOutMergeActivity.this, entity.getMobile(), null, null);
                } else if (R.id.tv_submit == view.getId()) {
                    // The button label, not the entity, decides whether the tap means out-stock or
                    // cancel.
                    String submitText = binding.pickupStatusView.getText().toString();
                    if ("出库".equals(submitText)) {
                        // The out-stock request is sent only after PhotoHelper's quota check
                        // passes.
                        PhotoHelper.checkOutboundPhotoQuota(StockOutMergeActivity.this, getViewModel(), Enums.StockStatus.PICKUP_OUT,
                                () -> confirmStockOut(entity));
                    } else if ("撤销出库".equals(submitText)) {
                        // Confirming the dialog calls loadStockOutData. Its result comes back
                        // through getStockOutData to onStockOutCancelled, which marks the row
                        // PENDING_OUT.
                        DialogUtils.showReminderDialog(StockOutMergeActivity.this, null, StockUtils.buildCancelConfirmMessage(StockOutMergeActivity.this, entity),
                                "取消", "撤销", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> reloadStockOut(entity), null);
                    }
                } else if (R.id.iv_photo == view.getId()) {
                    ImageViewerUtils.showStockImages(StockOutMergeActivity.this, entity.copyToStockEntity(), imageDownloadManager);
                }
            }

            private void confirmStockOut(StockOutDataEntity item) {
                // The success LiveData updates the list. This callback only decides whether to
                // take photos afterwards.
                getViewModel().confirmStockOut(StockOutMergeActivity.this, item, false, Enums.StockStatus.PICKUP_OUT, (signTypeChecked, outStockEntity) -> onSignTypeResult(item, signTypeChecked, outStockEntity));
            }

            private void onSignTypeResult(StockOutDataEntity item, boolean signTypeChecked, StockOutEntity outStockEntity) {
                if (ConfigUtils.isOutAutoPhotoEnabled()) {
                    // The photo count comes from the server's stock info in the response, not from
                    // the row, so photos added since the list loaded are counted.
                    requestCameraPermission(item.copyToStockEntity(), outStockEntity.getStockInfo().getOutPicCount());
                }
            }

            private void reloadStockOut(StockOutDataEntity item) {
                // Guards the deferred dialog action in case the view model is gone by the time it
                // runs.
                if (getViewModel() != null) {
                    getViewModel().loadStockOutData(item.getId());
                }
            }

            @Override
            public void onItemClick(Object data, View view) {
                // Other click kinds are passed to the shared ItemClickListeners helpers.
                ItemClickListeners.onFooterClick(this, data, view);
            }

            @Override
            public void onItemPositionClick(ViewGroup parent, View view, int position) {
                ItemClickListeners.onGroupItemClick(this, parent, view, position);
            }
        });
    }

    /**
     * A bean without an entity leaves the header view unbound. spaceView is hidden when the
     * primary list is empty, which is exactly when initData put the header in the secondary list.
     * The header offers no out-stock or cancel button.
     */
    private void bindHeadItem(ItemStockOutMergeListHeadBinding binding, StockOutHeadFootBean item, int index) {
        final StockOutDataEntity entity = item.getEntity();
        if (entity == null) {
            return;
        }
        binding.spaceView.setVisibility(getViewModel().getPrimaryTotalCount() == 0 ? View.GONE : View.VISIBLE);
        binding.waybillText.setText(String.format("取件码：%s", entity.getSendNo()));
        binding.sendNoText.setText(String.format("联系人：%s", entity.getMobile()));
        bindHeadCustomerInfo(binding, entity);
        binding.mobileText.setText(String.format("运单号：%s %s ", entity.getExpressName(), entity.getWaybillNo()));
        binding.slideScrollView.setSlideEnabled(true);
        binding.slideScrollView.setOnMenuStateChangeListener(view -> handleHeadSlide(entity, binding, view));
        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemHolderClick(View view, @NonNull BaseBindViewHolder holder) {
                if (R.id.ll_customer_info == view.getId()) {
                    BusinessHelper.inputCustomerNameOrCreate(StockOutMergeActivity.this, entity.getMobile(), null, null);
                } else if (R.id.iv_photo == view.getId()) {
                    ImageViewerUtils.showStockImages(StockOutMergeActivity.this, entity.copyToStockEntity(), imageDownloadManager);
                }
            }

            @Override
            public void onItemClick(Object data, View view) {
                ItemClickListeners.onFooterClick(this, data, view);
            }

            @Override
            public void onItemPositionClick(ViewGroup parent, View view, int position) {
                ItemClickListeners.onGroupItemClick(this, parent, view, position);
            }
        });
    }

    /**
     * Does nothing when either argument is null. Otherwise it hands the customer info sub-view,
     * the mobile and the customer name to CustomerUtils.
     */
    public final void bindHeadCustomerInfo(ItemStockOutMergeListHeadBinding binding, StockOutDataEntity entity) {
        if (binding == null || entity == null) {
            return;
        }
        IncludeCustomerInfoBinding infoBinding = binding.customerInfo;
        CustomerUtils.bindCustomerInfo(this, infoBinding.rootLayout, infoBinding.iconView, infoBinding.customerNameView,
                infoBinding.groupFirstView, entity.getMobile(), entity.getCustomerName());
    }

    /**
     * The same as bindHeadCustomerInfo, but for a list row binding.
     */
    public final void bindCustomerInfo(ItemStockOutMergeListBinding binding, StockOutDataEntity entity) {
        if (binding == null || entity == null) {
            return;
        }
        IncludeCustomerInfoBinding infoBinding = binding.customerInfo;
        CustomerUtils.bindCustomerInfo(this, infoBinding.rootLayout, infoBinding.iconView, infoBinding.customerNameView,
                infoBinding.groupFirstView, entity.getMobile(), entity.getCustomerName());
    }

    /**
     * Appends every row of the chosen list whose isInStock() is false. Nothing is cleared first,
     * so refreshing twice without leaving adds the same records again.
     */
    public final void collectUnstockedEntities(boolean secondary) {
        if (secondary) {
            for (int index = 0; index < secondaryAdapter.getItems().size(); index++) {
                StockOutDataEntity entity = secondaryAdapter.getItems().get(index);
                if (!entity.isInStock()) {
                    pendingEntities.add(entity);
                }
            }
        } else {
            for (int index = 0; index < primaryAdapter.getItems().size(); index++) {
                StockOutDataEntity entity = primaryAdapter.getItems().get(index);
                if (!entity.isInStock()) {
                    pendingEntities.add(entity);
                }
            }
        }
    }

    /**
     * True removes the footer at index 0. False drops any existing footer and adds a new "更多数据"
     * one, so the list never holds two footers.
     */
    private void updatePrimaryFooter(Boolean hasMore) {
        if (hasMore) {
            primaryAdapter.removeFooter(0);
        } else {
            if (primaryAdapter.hasFooter()) {
                primaryAdapter.removeFooter(0);
            }
            primaryAdapter.addFooter(new StockOutHeadFootBean("更多数据"));
        }
    }

    /**
     * Rewrites the existing footer's text without adding one. For example, if any one of three
     * rows has isInStock() false, the footer reads "刷新数据". Otherwise it reads "更多数据", which
     * decides what the next footer tap does.
     */
    public final void refreshFooterState(boolean isSecondary) {
        SimpleMultiTypeAdapter2<StockOutDataEntity, StockOutHeadFootBean> adapter = isSecondary ? secondaryAdapter : primaryAdapter;
        if (!adapter.hasFooter()) {
            return;
        }
        StockOutHeadFootBean footerItem = adapter.getFooterExtension().getItem(0);
        boolean hasUnstocked = false;
        for (StockOutDataEntity item : adapter.getItems()) {
            if (!item.isInStock()) {
                hasUnstocked = true;
            }
        }
        footerItem.setText(hasUnstocked ? "刷新数据" : "更多数据");
        adapter.notifyFooterChanged(0);
    }

    /**
     * Mirrors updatePrimaryFooter for the secondary adapter.
     */
    private void updateSecondaryFooter(Boolean hasMore) {
        if (hasMore) {
            secondaryAdapter.removeFooter(0);
        } else {
            if (secondaryAdapter.hasFooter()) {
                secondaryAdapter.removeFooter(0);
            }
            secondaryAdapter.addFooter(new StockOutHeadFootBean("更多数据"));
        }
    }

    /**
     * The same record can appear in both lists, so each list is searched, and the first row with a
     * matching id is marked PICKUP_OUT and redrawn. Each hit also updates that list's footer and
     * passes true with the list's secondary flag to adjustCount. A list with no match is left
     * unchanged.
     */
    private void onStockOutSucceeded(StockOutEntity outEntity) {
        if (outEntity == null || outEntity.getStockInfo() == null) {
            return;
        }
        ttsManager.speak("出库成功");
        int primaryIndex = -1;
        for (int index = 0; index < primaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = primaryAdapter.getItems().get(index);
            if (outEntity.getStockInfo().getId() == item.getId()) {
                item.setStockStatus(Enums.StockStatus.PICKUP_OUT);
                primaryIndex = index;
                break;
            }
        }
        if (primaryIndex >= 0) {
            primaryAdapter.notifyRealItemChanged(primaryIndex);
            refreshFooterState(false);
            getViewModel().adjustCount(true, false);
        }
        int secondaryIndex = -1;
        for (int index = 0; index < secondaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = secondaryAdapter.getItems().get(index);
            if (outEntity.getStockInfo().getId() == item.getId()) {
                item.setStockStatus(Enums.StockStatus.PICKUP_OUT);
                secondaryIndex = index;
                break;
            }
        }
        if (secondaryIndex >= 0) {
            secondaryAdapter.notifyRealItemChanged(secondaryIndex);
            refreshFooterState(true);
            getViewModel().adjustCount(true, true);
        }
    }

    /**
     * Mirrors onStockOutSucceeded. Matches are set to PENDING_OUT, and adjustCount receives false
     * for each list where the id was found.
     */
    private void onStockOutCancelled(StockOutDataEntity outDataEntity) {
        if (outDataEntity == null) {
            return;
        }
        ttsManager.speak("撤销出库成功");
        int primaryIndex = -1;
        for (int index = 0; index < primaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = primaryAdapter.getItems().get(index);
            if (outDataEntity.getId() == item.getId()) {
                item.setStockStatus(Enums.StockStatus.PENDING_OUT);
                primaryIndex = index;
                break;
            }
        }
        if (primaryIndex >= 0) {
            primaryAdapter.notifyRealItemChanged(primaryIndex);
            refreshFooterState(false);
            getViewModel().adjustCount(false, false);
        }
        int secondaryIndex = -1;
        for (int index = 0; index < secondaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = secondaryAdapter.getItems().get(index);
            if (outDataEntity.getId() == item.getId()) {
                item.setStockStatus(Enums.StockStatus.PENDING_OUT);
                secondaryIndex = index;
                break;
            }
        }
        if (secondaryIndex >= 0) {
            secondaryAdapter.notifyRealItemChanged(secondaryIndex);
            refreshFooterState(true);
            getViewModel().adjustCount(false, true);
        }
    }

    /**
     * Used for the EDIT op type. Every primary row still in stock is marked PICKUP_OUT and the
     * whole list is redrawn. The secondary list and the counts are left unchanged here.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        if (Enums.OpType.EDIT == opType) {
            ttsManager.speak("出库成功");
            for (StockOutDataEntity item : primaryAdapter.getItems()) {
                if (item.isInStock()) {
                    item.setStockStatus(Enums.StockStatus.PICKUP_OUT);
                }
            }
            primaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects in a fixed order: firstEntity, then pendingEntities, then primary rows, then
     * secondary rows. It keeps only records whose isInStock() is false and skips ids already
     * taken. For example, first id 5, pending ids 5 and 7, and primary ids 7 and 9 (all with
     * isInStock() false) give 5, 7, 9.
     */
    public final void finishWithSelection() {
        List<StockOutDataEntity> selectedEntities = new ArrayList<>();
        List<Integer> selectedIds = new ArrayList<>();
        if (firstEntity != null && !firstEntity.isInStock()) {
            selectedEntities.add(firstEntity);
            selectedIds.add(firstEntity.getId());
        }
        for (StockOutDataEntity item : pendingEntities) {
            if (!item.isInStock() && !selectedIds.contains(item.getId())) {
                selectedEntities.add(item);
                selectedIds.add(item.getId());
            }
        }
        for (int index = 0; index < primaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = primaryAdapter.getItems().get(index);
            if (!item.isInStock() && !selectedIds.contains(item.getId())) {
                selectedEntities.add(item);
                selectedIds.add(item.getId());
            }
        }
        for (int index = 0; index < secondaryAdapter.getItems().size(); index++) {
            StockOutDataEntity item = secondaryAdapter.getItems().get(index);
            if (!item.isInStock() && !selectedIds.contains(item.getId())) {
                selectedEntities.add(item);
                selectedIds.add(item.getId());
            }
        }
        // A non-empty list is returned to the caller under the merge select key. Otherwise
        // selectMode decides between finishing with OK and a plain finish.
        if (!selectedEntities.isEmpty()) {
            finishWithExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST", selectedEntities);
        } else if (selectMode) {
            finishOk();
        } else {
            finish();
        }
    }

    /**
     * The path array from the capture result is wrapped as a list for attachPhotos.
     */
    private void onPhotosPicked(String[] paths, StockEntity stockEntity) {
        List<String> photoList = Arrays.asList(paths);
        attachPhotos(photoList, stockEntity);
    }

    /**
     * Nothing happens when the capture result carried no record. openCamera clears the photo-out
     * flag before sending the record, so a record echoed back with that flag still false is saved.
     */
    public final void attachPhotos(@NonNull List<String> photoList, StockEntity stockEntity) {
        if (stockEntity == null) {
            return;
        }
        if (!stockEntity.isPhotoOut()) {
            OssImageHelper.saveStockPhotos(this, photoList, stockEntity);
        }
    }

    /**
     * The capture screen is always asked for 2 photos. The remaining count worked out in
     * requestCameraPermission only decides whether it opens at all.
     */
    void openCamera(StockEntity stockEntity) {
        LogUtils.writeLog("跳转相机>" + this.getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 2);
        stockEntity.setPhotoOut(false);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", stockEntity);
        photoLauncher.launch(intent);
    }

    /**
     * Only the customer-changed flag matters here. It redraws the primary list so the customer
     * names and icons are bound again.
     */
    private void onMsgEvent(MsgEvent msgEvent) throws Exception {
        if (msgEvent.getFlag() != MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            return;
        }
        if (primaryAdapter != null) {
            primaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Upload callbacks and pending-upload beans are applied to the primary adapter's rows. Other
     * flags are ignored.
     */
    private void onUploadEvent(UploadEvent uploadEvent) throws Exception {
        switch (uploadEvent.getFlag()) {
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(uploadEvent.getBusinessId(), primaryAdapter, uploadEvent.getServerCallbackBody());
                break;
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(uploadEvent.getPendingUpload(), primaryAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        // System back takes the same path as the back buttons, so the selection is returned
        // however the user leaves.
        finishWithSelection();
    }
}
