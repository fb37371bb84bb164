/*
 * Runs a checkout or return-checkout screen. A search by waybill number, mobile number or pickup
 * code goes to the view model, and each processed record is collected in a list. A search click
 * passes through dispatchQuery, which may first show a return confirmation. It then goes to
 * PhotoHelper's outbound photo quota check and finally to the view model's searchWaybill. Results
 * observed in initData either open a merge or select screen, or are spoken aloud, appended to the
 * adapter and possibly followed by a camera request. Camera results go to OssImageHelper, and
 * upload events from RxBus are applied back to the adapter's items.
 */
package com.renrobex.home.ui.stockout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.request.HttpListResult;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.PicListData;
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
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentStockOutInputBinding;
import com.renrobex.home.databinding.ItemStockOutListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.stockout.StockOutInputViewModel;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.keyboard.XbdKeyboardHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.keyboard.type.KeyboardType;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recyclerlistener.ItemClickListeners;

/**
 * 出库/退件查询页面
 */
public class StockOutInputFragment extends BaseFragment<FragmentStockOutInputBinding, StockOutInputViewModel> {
    /**
     * Argument keys for newInstance. The enums are stored as their int values, and initView turns
     * them back into enums with modeOf and typeOf.
     */
    public static final String ARGS_KEY_QUERY_MODE_NAME = "ARGS_KEY_QUERY_MODE";
    public static final String ARGS_KEY_STOCK_STATUS_NAME = "ARGS_KEY_STOCK_STATUS";

    /**
     * Created only when StorageUtils.isKeyboardEnabled() is true, so it stays null otherwise.
     * onDestroy clears it.
     */
    public XbdKeyboardManager keyboardManager;

    /**
     * 查询方式
     */
    public Enums.QueryUiMode queryUiMode;
    /**
     * 出库类型
     */
    public Enums.StockStatus stockStatus;

    /**
     * Built in setupRecyclerView. Its item list is edited in place by the result, cancel, merge
     * and select handlers, and by OssUploadHelper, before each notify call.
     */
    public SimpleMultiTypeAdapter<StockOutDataEntity> adapter;

    /**
     * 信息合并
     */
    public ActivityResultLauncher<Intent> mergeLauncher;

    /**
     * 选择
     */
    public ActivityResultLauncher<Intent> selectLauncher;

    /**
     * 语音播报管理类
     */
    public TextToSpeechManager textToSpeechManager;

    /**
     * 跳转拍照
     */
    public ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * 图片查看
     */
    public ImageDownloadManager imageDownloadManager;

    /**
     * 创建StockOutInputFragment对象
     */
    public static StockOutInputFragment newInstance(Enums.QueryUiMode queryUiMode, Enums.StockStatus type) {
        // A Bundle cannot hold the enums directly, so both are written with getValue() under the
        // ARGS_KEY constants that initView reads.
        StockOutInputFragment fragment = new StockOutInputFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_KEY_QUERY_MODE_NAME, queryUiMode.getValue());
        bundle.putInt(ARGS_KEY_STOCK_STATUS_NAME, type.getValue());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stock_out_input;
    }

    @Override
    public void initData() {
        super.initData();
        // Three observers: a checkout result adds or routes a record, a cancelled record is
        // removed from the list, and an op type of CANCEL only triggers the spoken message.
        getViewModel().getStockOut().observe(this, this::onStockOutResult);
        getViewModel().getStockOutData().observe(this, this::onStockOutCancelled);
        getViewModel().getOpType().observe(this, this::showCancelToast);
    }

    @Override
    public void initListener() {
        super.initListener();
        // 设置
        RxView.clicks(binding.ivSetting)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openSystemSettings);
        // This stream is not throttled, because every keystroke must update whether the submit
        // button is enabled.
        RxTextView.textChanges(binding.etContent).as(bindLifecycleToDestroy())
                .subscribe(this::onSearchTextChanged);
        // 搜索
        RxView.clicks(binding.tvSubmit).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onSearchClick);
        // Both bus streams are delivered on the main thread because their handlers change adapter
        // items. The static empty error handlers keep RxJava from reporting an unhandled error.
        RxBus.getInstance().from(this).observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent, StockOutInputFragment::onMsgError);
        // 图片上传监听
        RxBus.getInstance().from(this).observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, StockOutInputFragment::onUploadError);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // Without arguments both fields stay null. Then no mode branch below matches, and the
            // keyboard, if enabled, uses the OTHER type.
            queryUiMode = Enums.QueryUiMode.modeOf(getArguments().getInt(ARGS_KEY_QUERY_MODE_NAME));
            stockStatus = Enums.StockStatus.typeOf(getArguments().getInt(ARGS_KEY_STOCK_STATUS_NAME));
        }
        if (StorageUtils.isKeyboardEnabled()) {
            keyboardManager = XbdKeyboardHelper.createWithLifecycle(requireActivity(), getLifecycle());
            // The numeric keyboard is used only in mobile mode; waybill and pickup-code modes get
            // the OTHER layout.
            keyboardManager.attach(binding.etContent, Enums.QueryUiMode.MOBILE == queryUiMode ? KeyboardType.NUMERIC : KeyboardType.OTHER);
            keyboardManager.createKeyboard();
        }
        // 初始化Launcher
        mergeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMergeResult);
        // 初始化Launcher
        selectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSelectResult);
        // The speech manager is given the application context plus this fragment. It speaks the
        // result and cancel messages below.
        textToSpeechManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
        // Each mode sets the label, limits accepted characters through a DigitsKeyListener built
        // from a string resource, sets the input type and sets the hint. Waybill and pickup-code
        // modes share the same character resource and the capital-letters flag.
        if (Enums.QueryUiMode.WAYBILL_NO == queryUiMode) {
            binding.tvOutType.setText("运单号");
            DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(getResources().getString(com.renrobex.base.R.string.input_send_no));
            binding.etContent.setKeyListener(digitsKeyListener);
            binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            binding.etContent.setHint("请输入单号后四位或单号");
        } else if (Enums.QueryUiMode.MOBILE == queryUiMode) {
            binding.tvOutType.setText("手机号");
            DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(getResources().getString(com.renrobex.base.R.string.input_number));
            binding.etContent.setKeyListener(digitsKeyListener);
            binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.etContent.setHint("请输入手机号后四位或手机号");
        } else if (Enums.QueryUiMode.SEND_NO == queryUiMode) {
            binding.tvOutType.setText("取件码");
            DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(getResources().getString(com.renrobex.base.R.string.input_send_no));
            binding.etContent.setKeyListener(digitsKeyListener);
            binding.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            binding.etContent.setHint("请输入完整取件码");
        }

        // 注册拍照返回
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

        // Passed to ImageViewerUtils when a list item's photos are opened.
        imageDownloadManager = new ImageDownloadManager(requireContext(), "yzzyb");

        // Runs after the launchers are registered, so every member used by the list's item
        // callbacks is assigned by then.
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardManager = null;
    }

    /**
     * Handles the result only when it is RESULT_OK with a data intent. The photo index defaults to
     * -1 when absent, which sends uploadPhotos down its all-photos branch. The stock record comes
     * back under the same key launchCamera used to send it.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;
            LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
            String[] photoArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
            int photoIndex = data.getIntExtra("INTENT_KEY_PHOTO_INDEX", -1);
            StockEntity redEntity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
            // photoArray may be null when the camera result lacks the extra, and uploadPhotoArray
            // then uploads nothing.
            AppExecutors.getInstance().runOnUiThread(() -> uploadPhotoArray(photoArray, redEntity, photoIndex));
        }
    }

    private void uploadPhotoArray(String[] photoArray, StockEntity entity, int photoIndex) {
        // Turns the array into a list for uploadPhotos.
        if (photoArray == null) return;
        uploadPhotos(Arrays.asList(photoArray), entity, photoIndex);
    }

    /**
     * Does nothing for a null record, a record whose photo-out flag is set, or a detached
     * fragment. With a positive index only the first path is saved, at that index; an empty list
     * saves nothing. With index 0 or -1 the whole list goes to saveStockPhotos. Example: index 2
     * with paths [a, b] saves only a as photo 2.
     */
    public final void uploadPhotos(@NonNull List<String> stringList, StockEntity entity, int photoIndex) {
        if (entity == null || entity.isPhotoOut()) return;
        Context context = getContext();
        if (context == null) return;
        if (photoIndex > 0) {
            if (!stringList.isEmpty()) {
                OssImageHelper.saveStockPhoto(context, stringList.get(0), photoIndex, entity);
            }
        } else {
            OssImageHelper.saveStockPhotos(context, stringList, entity);
        }
    }

    /**
     * A pending-upload event applies its upload bean to the adapter. A callback event applies the
     * server response to the item matching the business id. Any other flag is ignored.
     */
    private void onUploadEvent(UploadEvent event) throws Exception {
        switch (event.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                OssUploadHelper.applyUploadBean(event.getPendingUpload(), adapter);
                break;
            case UploadEvent.FLAG_CALLBACK:
                OssUploadHelper.applyServerCallback(event.getBusinessId(), adapter, event.getServerCallbackBody());
                break;
        }
    }

    /**
     * The upload stream ends after any error; this handler only absorbs it.
     */
    public static void onUploadError(Throwable throwable) throws Exception {
    }

    /**
     * The message stream ends after any error; this handler only absorbs it.
     */
    public static void onMsgError(Throwable throwable) throws Exception {
    }

    /**
     * 拍照
     */
    public void requestPhotos(@NonNull StockEntity model, int uploadedCount) {
        // The target is two photos. When the record already has a non-empty pic list, the missing
        // count is 2 minus uploadedCount; otherwise it is 2 whatever uploadedCount is. Examples:
        // pic list present and uploadedCount 1 gives 1, uploadedCount 2 gives 0 and returns early,
        // and an empty pic list gives 2.
        List<PicListData> picList = model.getPicList();
        boolean hasPhoto = picList != null && !model.getPicList().isEmpty();
        int targetPhotoCount = 2;
        int missingCount = hasPhoto ? targetPhotoCount - uploadedCount : targetPhotoCount;
        if (missingCount == 0) {
            return;
        }
        String[] permission = new String[]{Manifest.permission.CAMERA};
        StockOutInputFragment fragment = this;
        // The permission callback is handed this fragment, the missing count and the record, and
        // the camera request follows from there.
        AppHelper.requestPermissions(requireContext(), permission, new StockOutPermissionCallback(fragment, missingCount, model));
    }

    /**
     * indexCount is the number of photos asked of the camera. When it is 1, index 2 is also sent
     * under the key onPhotoResult reads, so a returned index of 2 makes uploadPhotos store the
     * single shot as the second photo.
     */
    void launchCamera(int indexCount, StockEntity model) {
        LogUtils.writeLog("跳转相机>" + getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent callIntent = MainService.createCapturePreviewIntent(getContext());
        callIntent.putExtra("INTENT_KEY_PHOTO_COUNT", indexCount);
        if (indexCount == 1) {
            callIntent.putExtra("INTENT_KEY_PHOTO_INDEX", 2);
        }
        // uploadPhotos drops any record whose photo-out flag is set, so the flag is cleared before
        // the record is serialized into the intent.
        model.setPhotoOut(false);
        callIntent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", model);
        cameraLauncher.launch(callIntent);
    }

    /**
     * Empty hook with no body.
     */
    public void onPhotoSkipped() {
    }

    /**
     * For a return checkout with the reminder setting on, a confirmation dialog opens on the main
     * thread after 100 ms. Every other case goes straight to the photo quota check. Both paths end
     * in takePhotoThenQuery with the same arguments.
     */
    public void dispatchQuery(Context context, Enums.QueryUiMode queryUiMode, String content, Enums.StockStatus type) {
        if (Enums.StockStatus.RETURN_OUT == type && StorageUtils.isReminder()) {
            // 延迟100ms后弹出确认框
            StockOutInputFragment fragment = this;
            AppExecutors.getInstance().postToMainThreadDelayed(() -> fragment.confirmReturnOut(context, queryUiMode, content, type), 100);
        } else {
            takePhotoThenQuery(context, queryUiMode, content, type);
        }
    }

    /**
     * Adds a bottom gap of m_dp_12 to every row except the last. Example: with total 3, positions
     * 0 and 1 get the gap and position 2 gets none.
     */
    private void applyItemOffset(int position, int total, Rect outRect) {
        if (position != total - 1) {
            outRect.bottom = (int) StockOutInputFragment.this.getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    /**
     * Fills one row from a StockOutDataEntity. A null mobile is shown as an empty string, and
     * in-stock days are turned into text before formatting.
     */
    private void bindItemView(ItemStockOutListBinding bind, StockOutDataEntity data, int position) {
        bind.textSix.setText(String.format("取件码：%s", data.getSendNo()));
        bind.noteText.setText(String.format("运单号：%s %s ", data.getExpressName(), data.getWaybillNo()));
        bind.textFour.setText(String.format("手机号：%s", data.getMobile() == null ? "" : data.getMobile()));
        bindCustomerInfo(bind, data);
        bind.textSeven.setText(String.format("在库天数：%s天 ", data.getInStockDay() + ""));
        bind.textThree.setText(String.format("入库时间：%s", data.getCreateTime()));
        bind.actionText.setVisibility(View.VISIBLE);
        // The picture action reads as "view pictures" when the record has any checkout photos,
        // otherwise as "retake photo". The tv_picture click branch below makes the same choice.
        bind.textFive.setText(data.getOutPicCount() > 0 ? "查看图片" : "重新拍照");
        // This row is shown only when a pic list exists and exactly one checkout photo has been
        // taken; with 0 or 2 photos it is hidden.
        if (data.getPicList() != null && data.getOutPicCount() == 1) {
            bind.rowOne.setVisibility(View.VISIBLE);
        } else {
            bind.rowOne.setVisibility(View.GONE);
        }
        // Plain item clicks and position clicks go to ItemClickListeners. Clicks inside a row are
        // routed by view id through the cases below.
        bind.setItemClickListener(new OnItemClickListener() {
                                      @Override
                                      public void onItemClick(Object o, View view) {
                                          ItemClickListeners.onFooterClick(this, o, view);
                                      }

                                      @Override
                                      public void onItemHolderClick(View view, @NonNull BaseBindViewHolder viewHolder) {
                                          // The customer block passes the record's mobile number
                                          // to BusinessHelper to enter or create a customer name.
                                          if (R.id.ll_customer_info == view.getId()) {
                                              BusinessHelper.inputCustomerNameOrCreate(getContext(), data.getMobile(), null, null);
                                          } else if (R.id.tv_cancel == view.getId()) {
                                              // 撤销
                                              DialogUtils.showReminderDialog(getContext(), null, StockUtils.buildCancelConfirmMessage(getContext(), data), "取消", "撤销", DialogUtils.DialogStyle.BLUE_WHITE_CENTER, () -> handleCancel(data), null);
                                          } else if (R.id.tv_picture == view.getId()) {
                                              // 查看图片/重新拍照
                                              int outPicCount = data.getOutPicCount();
                                              // Existing photos open in the image viewer from a
                                              // StockEntity copy. With no photos, PhotoHelper's
                                              // photo-count check must pass before requestPhotos
                                              // runs.
                                              if (outPicCount > 0) {
                                                  ImageViewerUtils.showStockImagesInFragment(StockOutInputFragment.this, data.copyToStockEntity(), imageDownloadManager, true);
                                              } else {
                                                  PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (isOk, model, errorContent) -> handlePictureResult(data, outPicCount, isOk, model, errorContent));
                                              }
                                          } else if (R.id.tv_continue == view.getId()) {
                                              // 继续拍照
                                              int outPicCount = data.getOutPicCount();
                                              // outPicCount is read before the asynchronous check,
                                              // so requestPhotos works out the missing count from
                                              // the value at click time. Example: one photo taken
                                              // gives a missing count of 1.
                                              PhotoHelper.requestPhotoNumWithCallback(getContext(), getViewModel(), (isOk, model, errorContent) -> handleContinueResult(data, outPicCount, isOk, model, errorContent));
                                          }
                                      }

                                      // The view model may be absent by the time the dialog is
                                      // confirmed, so it is checked before the cancel is requested
                                      // by record id.
                                      private void handleCancel(StockOutDataEntity data) {
                                          if (getViewModel() != null) {
                                              getViewModel().loadStockOutData(data.getId());
                                          }
                                      }

                                      // Only isOk decides; when it is true the record is copied to
                                      // a StockEntity and requestPhotos computes how many shots
                                      // are missing.
                                      private void handlePictureResult(StockOutDataEntity data, int outPicCount, boolean isOk, Boolean model, String errorContent) {
                                          if (isOk) {
                                              requestPhotos(data.copyToStockEntity(), outPicCount);
                                          }
                                      }

                                      // Same as the picture branch: on success requestPhotos
                                      // receives the outPicCount captured at click time.
                                      private void handleContinueResult(StockOutDataEntity data, int outPicCount, boolean isOk, Boolean model, String errorContent) {
                                          if (isOk) {
                                              requestPhotos(data.copyToStockEntity(), outPicCount);
                                          }
                                      }

                                      @Override
                                      public void onItemPositionClick(ViewGroup viewGroup, View view, int position) {
                                          ItemClickListeners.onGroupItemClick(this, viewGroup, view, position);
                                      }
                                  }
        );
    }

    /**
     * The submit button is enabled exactly when the field holds at least one character.
     */
    private void onSearchTextChanged(CharSequence text) throws Exception {
        binding.tvSubmit.setEnabled(text.length() > 0);
    }

    private void openSystemSettings(Object obj) throws Exception {
        // Pickup checkout opens the system settings page with id 17, and any other status,
        // including a null one, uses 18.
        int settingID = Enums.StockStatus.PICKUP_OUT == stockStatus ? 17 : 18;
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", settingID);
        XbdRouter.forPath("/mine/setting/system").withBundle(bundle).navigate(getActivity());
    }

    /**
     * Empty text is rejected here as well as by the disabled button. The query uses the mode and
     * status read in initView.
     */
    private void onSearchClick(Object click) throws Exception {
        Editable editable = binding.etContent.getText();
        if (TextUtils.isEmpty(editable)) return;
        dispatchQuery(getContext(), queryUiMode, editable.toString(), stockStatus);
    }

    /**
     * Rows read customer data while they are bound, so a customer change redraws the whole list.
     */
    private void onMsgEvent(MsgEvent event) throws Exception {
        if (event.getFlag() == MsgEvent.MSG_CODE_CUSTOMER_CHANGED) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Merge or select screens are considered only when the result has a same-stock list, a
     * suspected-multiple list or a common list. In pickup checkout by waybill, a common list opens
     * select; otherwise merge opens when merge checkout is enabled. In return checkout by waybill
     * only a common list opens select. In any other combination, select opens for a common list in
     * mobile or pickup-code mode. Example: pickup by waybill with only a suspected list and merge
     * enabled opens the merge screen, which sets launchMerge.
     */
    private void onStockOutResult(StockOutEntity model) {
        if (model == null) return;
        boolean launchMerge = false;
        if (model.hasSameInStockList() || model.hasSuspectedMultiple() || model.hasCommonList()) {
            if (Enums.StockStatus.PICKUP_OUT == stockStatus && Enums.QueryUiMode.WAYBILL_NO == queryUiMode) {
                if (model.hasCommonList()) {
                    launchMerge = launchSelect(model);
                } else if (ConfigUtils.isMergeOutEnabled()) {
                    launchMerge = tryLaunchMerge(model);
                }
            } else if (Enums.StockStatus.RETURN_OUT == stockStatus && Enums.QueryUiMode.WAYBILL_NO == queryUiMode) {
                if (model.hasCommonList()) {
                    launchMerge = launchSelect(model);
                }
            } else {
                if (model.hasCommonList() && (Enums.QueryUiMode.MOBILE == queryUiMode || Enums.QueryUiMode.SEND_NO == queryUiMode)) {
                    launchMerge = launchSelect(model);
                }
            }
        }
        // Automatic photos start only when no merge or select screen was opened. The record's
        // current photo count is passed, so requestPhotos asks only for the missing shots.
        if (!launchMerge && ConfigUtils.isOutAutoPhotoEnabled() && model.getStockInfo() != null) {
            ToasterHelper.showInfo("出库成功");
            requestPhotos(model.getStockInfo().copyToStockEntity(), model.getStockInfo().getOutPicCount());
        }
        if (model.getStockInfo() != null) {
            // The speech is built as the customer's nickname followed by a comma, when that
            // setting is on and a nickname exists, and then the outcome phrase. Example: nickname
            // "A" in pickup checkout gives "A,出库成功". It is spoken even when a merge or select
            // screen opened.
            StringBuilder speakWords = new StringBuilder();
            if (ConfigUtils.isTipCustomerNameEnabled()) {
                CustomerEntity customer = CustomerUtils.getCustomerByMobile(model.getStockInfo().getMobile());
                if (customer != null && !TextUtils.isEmpty(customer.getNickName())) {
                    speakWords.append(customer.getNickName());
                    speakWords.append(",");
                }
            }
            if (Enums.StockStatus.PICKUP_OUT == stockStatus) {
                speakWords.append("出库成功");
            } else {
                speakWords.append("退件成功");
            }
            textToSpeechManager.speak(speakWords.toString());
            // When a screen was launched its result handler fills the list instead. Otherwise the
            // view model adds the record only if it is not already present, and the list is
            // redrawn only when it was added.
            if (!launchMerge && getViewModel().addIfAbsent(model.getStockInfo(), adapter.getItems())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Speaks the cancel message, then finds the first row whose id matches the cancelled record,
     * removes it and animates only that removal. When no row matches, the list is unchanged.
     */
    private void onStockOutCancelled(StockOutDataEntity data) {
        if (data == null) return;
        textToSpeechManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        int removeIndex = -1;
        for (int index = 0; index < adapter.getItems().size(); index++) {
            StockOutDataEntity entity = adapter.getItems().get(index);
            if (data.getId() == entity.getId()) {
                removeIndex = index;
                break;
            }
        }
        if (removeIndex >= 0) {
            adapter.getItems().remove(removeIndex);
            adapter.notifyItemRemoved(removeIndex);
        }
    }

    /**
     * Only the CANCEL op type is acted on, by speaking the phrase that matches the checkout
     * status.
     */
    private void showCancelToast(Enums.OpType type) {
        if (Enums.OpType.CANCEL == type) {
            textToSpeechManager.speak(Enums.StockStatus.PICKUP_OUT == stockStatus ? "撤销出库成功" : "撤销退件成功");
        }
    }

    /**
     * Launcher，信息合并返回
     */
    private void onMergeResult(ActivityResult activityResult) {
        // The view model merges the returned records into the adapter's own list. The list is
        // redrawn only when that merge reports a change.
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            if (activityResult.getData() != null) {
                ArrayList<StockOutDataEntity> list = CompatUtils.getSerializableArrayListExtra(activityResult.getData(), "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST");
                if (getViewModel().mergeDataList(list, adapter.getItems())) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Launcher，信息选择返回
     */
    private void onSelectResult(ActivityResult activityResult) {
        // Uses the same extra key and merge logic as the merge result, so either screen can return
        // records in the same form.
        if (Activity.RESULT_OK == activityResult.getResultCode()) {
            if (activityResult.getData() != null) {
                ArrayList<StockOutDataEntity> list = CompatUtils.getSerializableArrayListExtra(activityResult.getData(), "INTENT_KEY_STOCK_OUT_MERGE_SELECT_DATA_LIST");
                if (getViewModel().mergeDataList(list, adapter.getItems())) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 尝试跳转信息合并
     */
    public final boolean tryLaunchMerge(@NonNull StockOutEntity model) {
        // The head record is marked as merge head whether or not a screen opens. The same-stock
        // page and the suspected page are each included only when their flag is set. The merge
        // screen opens only in pickup checkout with at least one page present. The method returns
        // true only when the intent was built and launched.
        boolean launchMerge = false;
        StockOutDataEntity head = model.getStockInfo();
        if (head != null) {
            model.getStockInfo().setMergeHead(true);
        }
        HttpListResult<StockOutDataEntity> sameList = null;
        if (model.hasSameInStockList()) {
            sameList = model.getSamePage();
        }
        HttpListResult<StockOutDataEntity> suspectedList = null;
        if (model.hasSuspectedMultiple()) {
            suspectedList = model.getSuspectedPage();
        }
        if (Enums.StockStatus.PICKUP_OUT == stockStatus && (sameList != null || suspectedList != null)) {
            // 信息合并
            Intent mergeIntent = ArouterUtils.buildIntent(getActivity(), "/home/stock/outMerge");
            if (mergeIntent != null) {
                mergeIntent.putExtra("INTENT_KEY_OUT_STOCK_NEED_PHOTO", true);
                mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_FIRST_DATA", model.getStockInfo());
                mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_SAME_PAGE", sameList);
                mergeIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SUSPECTED_DATA_PAGE", suspectedList);
                mergeLauncher.launch(mergeIntent);
                launchMerge = true;
            }
        }
        return launchMerge;
    }

    /**
     * Passes the query mode, the current search text, the checkout status and the common page,
     * which is null when the result has no common list. It returns true only when the intent could
     * be built and launched.
     */
    public final boolean launchSelect(@NonNull StockOutEntity model) {
        boolean launchSelect = false;
        HttpListResult<StockOutDataEntity> commonList = null;
        if (model.hasCommonList()) {
            commonList = model.getCommonPage();
        }
        Intent selectIntent = ArouterUtils.buildIntent(getActivity(), "/home/stock/outSelect");
        if (selectIntent != null) {
            selectIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_UI_MODE", queryUiMode.getValue());
            selectIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_KEYWORD", AppHelper.getText(binding.etContent));
            selectIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_STOCK_STATUS", stockStatus.getValue());
            selectIntent.putExtra("INTENT_KEY_STOCK_OUT_MERGE_SELECT_COMMON_PAGE", commonList);
            selectLauncher.launch(selectIntent);
            launchSelect = true;
        }
        return launchSelect;
    }

    /**
     * 配置列表适配器
     */
    public final void setupRecyclerView() {
        // Row binding is delegated to bindItemView and row spacing to applyItemOffset, so a list
        // built here uses this fragment's current fields at bind time.
        StockOutInputFragment fragment = this;
        SimpleDataBindingItemViewBinder<StockOutDataEntity, ItemStockOutListBinding> itemBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_stock_out_list, (bind, data, position) -> {
            fragment.bindItemView(bind, data, position);
        });
        adapter = new SimpleMultiTypeAdapter<StockOutDataEntity>();
        adapter.register(StockOutDataEntity.class, itemBinder);
        DividerSpaceDecoration divider = new DividerSpaceDecoration((position, total, outRect) -> {
            fragment.applyItemOffset(position, total, outRect);
        });
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void bindCustomerInfo(ItemStockOutListBinding bind, StockOutDataEntity data) {
        // Skips a missing binding or record. Otherwise CustomerUtils fills the row's customer
        // views from the mobile number and customer name.
        if (bind == null || data == null) return;
        CustomerUtils.bindCustomerInfo(getContext(), bind.customerInfo.rootLayout, bind.customerInfo.iconView, bind.customerInfo.customerNameView, bind.customerInfo.groupFirstView, data.getMobile(), data.getCustomerName());
    }

    /**
     * Called after the return confirmation is accepted and continues with the same arguments as an
     * unconfirmed query.
     */
    private void retryQuery(Context context, Enums.QueryUiMode queryUiMode, String content, Enums.StockStatus type) {
        takePhotoThenQuery(context, queryUiMode, content, type);
    }

    private void confirmReturnOut(Context context, Enums.QueryUiMode queryUiMode, String content, Enums.StockStatus type) {
        StockOutInputFragment fragment = this;
        // Only the confirm button continues the query; the cancel action is null, so cancelling
        // drops the search.
        DialogUtils.showConfirmDialog(getContext(), "是否需要退件出库？", "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> fragment.retryQuery(context, queryUiMode, content, type), null);
    }

    public final void takePhotoThenQuery(Context context, Enums.QueryUiMode queryUiMode, String content, Enums.StockStatus type) {
        StockOutInputFragment fragment = this;
        // The query runs inside PhotoHelper's outbound photo quota callback, so whether doQuery is
        // reached is up to that check for the given status.
        PhotoHelper.checkOutboundPhotoQuota(getContext(), getViewModel(), type, () -> fragment.doQuery(context, queryUiMode, content, type));
    }

    private void doQuery(Context context, Enums.QueryUiMode queryUiMode, String content, Enums.StockStatus type) {
        // Passes the context, mode, search text and status unchanged to the view model's
        // searchWaybill.
        getViewModel().searchWaybill(context, queryUiMode, content, type);
    }
}
