/*
 * Base screen for parcel stock lists. It builds a RecyclerView adapter whose item binder draws
 * each StockEntity row and routes clicks on the row's child views to the menu, outbound, revoke,
 * photo and customer flows. Every server request (pick-up out, return out, revoke, sign-only,
 * transfer, problem mark, customer save) is left abstract for subclasses. initView creates the
 * adapter, the photo launcher, the image download manager and the TTS manager, so it must run
 * before any of them is used. Checked state lives on each StockEntity, and refreshCheckState and
 * toggleSelectAll copy it into the bottom bar that the subclass's ViewBinder exposes.
 */
package com.renrobex.home.ui.stock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.MsgEvent;
import com.renrobex.base.event.UploadEvent;
import com.renrobex.base.popup.SelectFuncListPopupWindow;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssBeanHelper;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.PhotoHelper;
import com.renrobex.base.utils.BusinessHelper;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.LogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.utils.CustomerUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.widget.CustomerTagView;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.manager.ActivityManager;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.keyboard.XbdKeyboardManager;
import com.pelvaren.custom.manager.TextToSpeechManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.SlideMenuScrollView;
import com.pelvaren.custom.widget.ViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * V is the data-binding type and VM the view model used by getViewModel(); subclasses supply the
 * layout, the ViewBinder and all abstract request methods.
 */
public abstract class BaseStockActivity<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends BaseActivity<V, VM> {

    /**
     * When true, bindItemView shows each row's ll_select area with the entity's check flag. Rows
     * read it only while binding, so a change needs an adapter refresh before it shows.
     */
    public boolean selectMode;
    /**
     * Holds the rows; its items are the only source for check counts, checked ids and bulk menu
     * actions.
     */
    public SimpleMultiTypeAdapter<StockEntity> stockAdapter;
    public SimpleItemViewBinder<StockEntity> stockItemBinder;
    /**
     * Built in initView around setItemBottomSpace; this class only creates it and does not attach
     * it to a list.
     */
    public DividerSpaceDecoration itemDecoration;
    /**
     * Registered in initView; each capture result comes back through onPhotoResult.
     */
    public ActivityResultLauncher<Intent> photoLauncher;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initListener() {
        super.initListener();

        // Events are observed on the io scheduler and delivered on the main thread until the
        // activity is destroyed. An error ends the subscription and goes to onMsgEventError, which
        // ignores it.
        RxBus.getInstance().from(this).observe(MsgEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onMsgEvent, BaseStockActivity::onMsgEventError);

        // Same wiring for upload events, which are forwarded to the subclass's abstract upload
        // callbacks.
        RxBus.getInstance().from(this).observe(UploadEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy())
                .subscribe(this::onUploadEvent, BaseStockActivity::onUploadEventError);
    }

    public static void onMsgEventError(Throwable throwable) throws Exception {

    }

    public static void onUploadEventError(Throwable throwable) throws Exception {

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter is created first because createItemBinder captures it, so child clicks can
        // call notifyItemChanged on it.
        stockAdapter = new SimpleMultiTypeAdapter<>();
        stockItemBinder = createItemBinder(stockAdapter);
        stockAdapter.register(StockEntity.class, stockItemBinder);

        // The decoration asks setItemBottomSpace for each item's offsets.
        itemDecoration = new DividerSpaceDecoration(this::setItemBottomSpace);

        // registerForActivityResult must be called before the activity is started, so the launcher
        // is set up during initialization, not when the camera is opened.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        // Used by ImageViewerUtils.showStockImages, from both the iv_photo click and the view-slip
        // menu action.
        imageDownloadManager = new ImageDownloadManager(this, "yzzyb");
        // Speaks the success messages after outbound and revoke requests.
        ttsManager = new TextToSpeechManager(BaseApplication.getInstance(), this);
    }

    /**
     * Only the customer-changed flag is handled. It redraws every row so refreshCustomerInfo
     * re-reads customer data; the null check covers an event that arrives before initView has
     * built the adapter.
     */
    private void onMsgEvent(MsgEvent event) throws Exception {
        switch (event.getFlag()) {
            case MsgEvent.MSG_CODE_CUSTOMER_CHANGED:
                if (stockAdapter != null) {
                    stockAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A pending upload goes to onOssUploadPending; a callback passes the event's business id to
     * onUploadSucceeded as ossUuid. Other flags are ignored.
     */
    private void onUploadEvent(UploadEvent event) throws Exception {
        switch (event.getFlag()) {
            case UploadEvent.FLAG_PENDING_UPLOAD:
                onOssUploadPending(event.getPendingUpload());
                break;
            case UploadEvent.FLAG_CALLBACK:
                onUploadSucceeded(event.getBusinessId(), event.getCallbackResult());
                break;
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null Intent. It reads the photo path array and the
     * StockEntity that launchCamera put under the same key, so the photo-out flag set there comes
     * back with it.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                LogUtils.writeLog("拍照返回", Enums.LogType.UPLOAD);
                final String[] photoPaths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                StockEntity entity = CompatUtils.getSerializableExtra(data, "INTENT_KEY_STOCK_RECORD_DATA", StockEntity.class);
                AppExecutors.getInstance().runOnUiThread(() -> uploadPhotoArray(photoPaths, entity));
            }
        }
    }

    /**
     * Puts the m_dp_12 gap under every item except the last. With 5 items, positions 0 to 3 get
     * the gap and position 4 gets none, so the list has no trailing space.
     */
    private void setItemBottomSpace(int position, int itemCount, Rect outRect) {
        if (position != itemCount - 1) {
            outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_12);
        }
    }

    private void uploadPhotoArray(String[] photoPaths, StockEntity entity) {
        uploadPhotos(Arrays.asList(photoPaths), entity);
    }

    /**
     * Reached from outside through openItemMenuFor; it shows the entity's picture in the given
     * image view.
     */
    private void openItemMenu(StockEntity entity, AppCompatImageView imageView, SlideMenuScrollView slideMenuScrollView) {
        StockUtils.showEntityPicForActivity(this, getViewModel(), entity, imageView);
    }

    /**
     * Dispatches a click on one of the row's child views by id. Every matched branch returns, so
     * one click triggers at most one action.
     */
    private void onItemChildClick(StockEntity entity, RecyclerView.Adapter<?> adapter, ViewHolderHelper helper, ViewGroup parent, View view, int position) {
        if (R.id.iv_icon == view.getId()) {
            // Flips the check flag, recounts the bottom bar, and then redraws only this row.
            entity.setCheck(!entity.isCheck());
            refreshCheckState();
            adapter.notifyItemChanged(position);
            return;
        }
        if (R.id.tv_more == view.getId()) {
            // 显示更多菜单操作
            List<String> menuStrList = StockUtils.getEntityActionOptions(entity);
            // Options come from StockUtils for this entity. A pick goes to onMenuAction with
            // menuFlag true, the single-item path.
            SelectFuncListPopupWindow popupWindow = new SelectFuncListPopupWindow(view.getContext(), menuStrList);
            popupWindow.setOnSelectFuncListener(menuText -> onMoreMenuSelected(entity, menuText));
            popupWindow.setPopupGravity(Gravity.TOP);
            popupWindow.showPopupWindow(view);
            return;
        }
        if (R.id.tv_mulpack == view.getId()) {
            // Opens the multi-package screen keyed by the row's mobile number, with request code
            // 256.
            XbdBundle bundle = new XbdBundle().putString("INTENT_KEY_STOCK_USER_MOBILE", entity.getMobile());
            XbdRouter.forPath("/home/stock/mulPackage")
                    .withBundle(bundle)
                    .navigateForResult(this, 256);
            return;
        }
        if (R.id.tv_out == view.getId()) {
            // 直接标记出库
            List<Integer> idList = new ArrayList<>();
            // A direct mark-out for this one id; on success onPickupMarkDone speaks the result.
            idList.add(entity.getId());
            pickupStockOut(Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, idList, entity.isShowSmPsDialog(), this::onPickupMarkDone);
            return;
        }
        if (R.id.tv_submit == view.getId()) {
            // The action follows the button's current label, which bindItemView sets from the
            // stock status. The label and the action therefore stay in step as long as both use
            // the same two strings.
            String status = ((TextView) view).getText().toString();
            if ("拍照出库".equals(status)) {
                onMenuAction("拍照出库", true, entity);
                return;
            }
            if ("撤销出库".equals(status)) {
                // 撤销出库
                List<Integer> idList = new ArrayList<>();
                idList.add(entity.getId());
                // 撤销提交
                revokeStockOut(idList, this::onRevokeSubmitDone);
            }
            return;
        }
        if (R.id.content_layout == view.getId()) {
            // Opens the detail screen for this stock id with request code 258.
            XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_STOCK_ID", entity.getId());
            XbdRouter.forPath("/home/stock/detail")
                    .withBundle(bundle)
                    .navigateForResult(this, 258);
            return;
        }
        if (R.id.iv_photo == view.getId()) {// 查看图片
            ImageViewerUtils.showStockImages(this, entity, imageDownloadManager);
            return;
        }
        if (R.id.iv_camera == view.getId()) {
            // When PhotoHelper reports true, camera permission is requested with needCheck false.
            PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (msg, wasLimit, data) -> onCameraPhotoSaved(entity, msg, wasLimit, data));
            return;
        }
        if (R.id.include_customer_info == view.getId()) {
            // Prompts for a customer name for this mobile; the entered text goes to
            // requestCustomerInfo.
            BusinessHelper.inputCustomerNameOrCreate(this, entity.getMobile(), entity.getCustomerName(), inputContent -> requestCustomerInfo(entity, helper, inputContent));
        }
    }

    /**
     * Hands the save to the subclass. The row's helper is captured so only this row is refreshed
     * afterwards.
     */
    private void requestCustomerInfo(StockEntity entity, ViewHolderHelper helper, String customer) {
        requestStockInInfo(entity, customer, (code, msg) -> onCustomerNameSaved(entity, customer, helper, code, msg));
    }

    private void onCustomerNameSaved(StockEntity entity, String customer, ViewHolderHelper helper, boolean code, HttpResult msg) {
        // On failure the entity and the row keep their old customer name.
        if (code) {
            entity.setCustomerName(customer);
            refreshCustomerInfo(helper, entity);
        }
    }

    private void onCameraPhotoSaved(StockEntity entity, boolean msg, Boolean wasLimit, String data) {
        if (msg) {
            requestCameraPermission(entity, false);
        }
    }


    /**
     * Called for every bind, including recycled views. Everything set here, including listeners,
     * must be reset for the current entity so no state from a previous row leaks through.
     */
    private void bindItemView(RecyclerView.Adapter<?> adapter, ViewHolderHelper helper, StockEntity entity, int position) {
        helper.setIntAttribute(R.id.ll_select, selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            helper.setBooleanValue(R.id.ll_select, entity.isCheck());
        }

        // 订单号
        helper.setTextValue(R.id.tv_send_no, entity.getSendNo());

        // 创建时间
        helper.setTextValue(R.id.tv_create_time, entity.getCreateTime());

        // 快递公司
        helper.setTextValue(R.id.tv_express_name, entity.getExpressName());

        // 运单号
        helper.setTextValue(R.id.tv_waybill_no, entity.getWaybillNo());

        // 备注
        helper.setIntAttribute(R.id.tv_remark_first, TextUtils.isEmpty(entity.getRemark()) ? View.GONE : View.VISIBLE);

        // 取件状态
        // 短信状态
        // 滞留天数
        // 手机号
        StockUtils.bindStockEntityStatus(helper.getItemView().getContext(), entity,
                helper.getView(R.id.tv_pickup_status), helper.getView(R.id.tv_msg_status),
                helper.getView(R.id.tv_stock_days), helper.getView(R.id.tv_mobile));

        // 揽收状态
        helper.setTextValue(R.id.tv_coll_status, entity.getCollDisplayText());

        // 更新人
        String updator = String.format("操作人：%s", entity.getUpdateName());
        helper.setTextValue(R.id.tv_update_name, updator);

        // 待取包裹数量
        String multiCountStr = String.format("待取包裹(%d)", entity.getMultiPackagesCount());
        helper.setTextValue(R.id.tv_mulpack, multiCountStr);
        // INVISIBLE keeps the button's layout space. A count of 1 renders "待取包裹(1)" but hides it;
        // a count of 3 shows "待取包裹(3)".
        helper.setIntAttribute(R.id.tv_mulpack, entity.getMultiPackagesCount() > 1 ? View.VISIBLE : View.INVISIBLE);

        // 如果是取件出库、退件出库，显示撤销出库
        boolean isSubmit = entity.getStockStatus() == Enums.StockStatus.PICKUP_OUT ||
                entity.getStockStatus() == Enums.StockStatus.RETURN_OUT;
        if (isSubmit) {
            helper.setIntAttribute(R.id.tv_out, View.INVISIBLE);
            helper.setTextValue(R.id.tv_submit, "撤销出库");
        } else {
            helper.setIntAttribute(R.id.tv_out, View.VISIBLE);
            helper.setTextValue(R.id.tv_submit, "拍照出库");
        }

        helper.setBooleanValue(R.id.tv_send_no, isSubmit);
        helper.setBooleanValue(R.id.tv_express_name, isSubmit);
        helper.setBooleanValue(R.id.tv_waybill_no, isSubmit);
        helper.setBooleanValue(R.id.tv_update_name, isSubmit);

        // 刷新用户信息
        refreshCustomerInfo(helper, entity);

        // The slide-menu listener is rebuilt on each bind so it refers to this row's entity and
        // photo view, not the entity that last used the recycled view.
        SlideMenuScrollView scrollView = helper.getView(R.id.sv_item);
        scrollView.setSlideEnabled(true);
        AppCompatImageView imageView = helper.getView(R.id.iv_photo);
        scrollView.setOnMenuStateChangeListener(new BaseStockMenuStateListener(this, entity, imageView));

        // Subclass hook that runs after the standard fields are bound and before the click wiring.
        onBindExtra(helper, entity, position);

        // Enlarges the check icon's touch area so the small icon is easier to hit.
        CommonHelper.extendTouchArea(helper.getView(R.id.iv_icon), 10);

        helper.setVisible(R.id.iv_icon);
        helper.setVisible(R.id.tv_more);
        helper.setVisible(R.id.tv_mulpack);
        helper.setVisible(R.id.tv_out);
        helper.setVisible(R.id.tv_submit);
        helper.setVisible(R.id.content_layout);
        helper.setVisible(R.id.iv_photo);
        helper.setVisible(R.id.iv_camera);
        helper.setVisible(R.id.include_customer_info);

        // The listener is replaced on each bind so it captures the current entity, adapter and
        // helper; pos is what onItemChildClick later uses for notifyItemChanged.
        helper.setOnItemChildClickListener((baseViewHolder, view, pos) ->
                onItemChildClick(entity, adapter, helper, baseViewHolder, view, pos));
    }

    public void onBindExtra(ViewHolderHelper helper, StockEntity entity, int position) {

    }

    public abstract void onOssUploadPending(OssPendingUploadBean bean);

    public abstract void onUploadSucceeded(String ossUuid, @Nullable String data);

    /**
     * Public so it can re-render only the customer section of one row. Null input is ignored. The
     * CustomerEntity returned by bindCustomerInfo feeds both tag views, and either tag view may be
     * absent from the layout, hence the null checks.
     */
    public void refreshCustomerInfo(ViewHolderHelper helper, StockEntity entity) {
        if (helper == null || entity == null) {
            return;
        }
        ViewGroup customerInfoLayout = helper.getView(R.id.include_customer_info);
        ImageView customerIconIv = helper.getView(R.id.iv_customer_icon);
        TextView customerGroupTv = helper.getView(R.id.tv_group_first);
        TextView customerNameTv = helper.getView(R.id.tv_customer_name);
        CustomerEntity data = CustomerUtils.bindCustomerInfo(this, customerInfoLayout, customerIconIv, customerGroupTv, customerNameTv, entity.getMobile(), entity.getCustomerName());

        CustomerTagView customerTagTop = helper.getView(R.id.ctv_tag_top);
        if (customerTagTop != null) {
            customerTagTop.updateTags(data, false);
        }

        CustomerTagView customerTagView = helper.getView(R.id.ctv_tag);
        if (customerTagView != null) {
            customerTagView.updateTags(data, true);
        }
    }


    private void onMoreMenuSelected(StockEntity entity, String menuText) {
        onMenuAction(menuText, true, entity);
    }

    /**
     * Three paths: a photo-out entity is first marked out with the PHOTO type and its photos saved
     * only if that succeeds; an in-stock entity uploads through OSS with a bean built from it; any
     * other entity goes to saveStockPhotos. A null entity does nothing.
     */
    public final void uploadPhotos(@NonNull List<String> photoList, StockEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.isPhotoOut()) {
            List<Integer> ids = new ArrayList<>();
            ids.add(entity.getId());
            pickupStockOut(Enums.StockStatus.PICKUP_OUT, Enums.OutType.PHOTO, ids, entity.isShowSmPsDialog(), (msg, data) -> onPhotoOutResult(photoList, entity, msg, data));
        } else {
            if (entity.isInStock()) {
                OssImageHelper.uploadPhotosWithActivity(this, photoList, null, null, OssBeanHelper.createStockUploadBean(entity));
            } else {
                OssImageHelper.saveStockPhotos(this, photoList, entity);
            }
        }
    }

    /**
     * Photos are kept only after the outbound request reports success, followed by the spoken
     * confirmation.
     */
    private void onPhotoOutResult(List<String> photoList, StockEntity entity, boolean msg, Boolean data) {
        if (msg) {
            OssImageHelper.saveStockPhotos(this, photoList, entity);
            ttsManager.speak("出库成功");
        }
    }

    public void onExtraMenuAction(StockEntity entity, String menuText) {

    }

    public abstract ViewBinder getViewBinder();

    /**
     * 刷新勾选状态
     */
    public void refreshCheckState() {
        // Mirrors the adapter's check flags into the bottom bar. With 3 items all checked,
        // iv_check is selected and the label reads "已选(3)". With 0 items, the checkCount != 0
        // guard keeps select-all off and rl_bottom is hidden. Without a ViewBinder nothing
        // happens.
        ViewBinder binder = getViewBinder();
        if (binder == null) return;
        List<StockEntity> values = stockAdapter.getItems();
        int totalCount = values.size();
        int checkCount = 0;
        for (StockEntity entity : values) {
            if (entity.isCheck()) {
                checkCount += 1;
            }
        }
        boolean selectAll = checkCount == totalCount && checkCount != 0;
        binder.setSelected(R.id.iv_check, selectAll);
        binder.setText(R.id.tv_total, checkCount > 0 ? String.format("已选(%s)", checkCount + "") : "全选");
        binder.setVisibility(R.id.tv_cancel, checkCount == 0 ? View.GONE : View.VISIBLE);
        binder.setVisibility(R.id.rl_bottom, totalCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Overridable. The default uses item_stock_manager_list and binds through bindItemView with
     * the given adapter.
     */
    public SimpleItemViewBinder<StockEntity> createItemBinder(RecyclerView.Adapter<?> adapter) {
        return new SimpleItemViewBinder<>(R.layout.item_stock_manager_list,
                (helper, item, position) -> bindItemView(adapter, helper, item, position));
    }

    /**
     * Ids follow adapter order; the list is empty when nothing is checked.
     */
    public List<Integer> getCheckedIds() {
        List<StockEntity> data = stockAdapter.getItems();
        List<Integer> idList = new ArrayList<>();
        for (StockEntity entity : data) {
            if (entity.isCheck()) {
                idList.add(entity.getId());
            }
        }
        return idList;
    }

    public List<StockEntity> getCheckedEntities() {
        List<StockEntity> data = stockAdapter.getItems();
        List<StockEntity> list = new ArrayList<>();
        for (StockEntity entity : data) {
            if (entity.isCheck()) {
                list.add(entity);
            }
        }
        return list;
    }

    private void onPickupMarkDone(boolean code, Boolean msg) {
        if (code) {
            ttsManager.speak("出库成功");
        }
    }

    private void onRevokeSubmitDone(boolean code, Boolean msg) {
        if (code) {
            ttsManager.speak("撤销出库成功");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardManager = null;
    }

    @Nullable
    public XbdKeyboardManager keyboardManager;
    public ImageDownloadManager imageDownloadManager;
    public TextToSpeechManager ttsManager;

    // selectAll 为 true 时取消全部勾选，否则有未勾选项时全选、全部已勾选时取消全选
    public void toggleSelectAll(boolean selectAll) {
        // Traces: selectAll true gives checkAll false and count 0, so every item is unchecked and
        // the label reads "全选". selectAll false with 4 items and 1 checked leaves count 3, so
        // checkAll is true and all 4 are checked, labelled "已选(4)". With all 4 already checked,
        // count drops to 0 and everything is unchecked.
        ViewBinder binder = getViewBinder();
        if (binder == null) return;
        List<StockEntity> data = stockAdapter.getItems();
        boolean checkAll = false;
        int count = 0;
        if (!selectAll) {
            count = data.size();
            for (StockEntity entity : data) {
                count = entity.isCheck() ? count - 1 : count;
            }
            checkAll = count != 0;
        }
        count = selectAll ? 0 : data.size();
        for (StockEntity entity : data) {
            entity.setCheck(checkAll);
        }
        binder.setSelected(R.id.iv_check, checkAll);
        binder.setText(R.id.tv_total, checkAll ? String.format("已选(%s)", count + "") : "全选");
        binder.setVisibility(R.id.tv_cancel, checkAll ? View.VISIBLE : View.GONE);
        stockAdapter.notifyDataSetChanged();
    }

    /**
     * menuFlag true means a single-row action on entity, which then must be non-null; false means
     * a bulk action over the checked items. Unknown labels fall through to default and do nothing.
     */
    public void onMenuAction(String menuStr, boolean menuFlag, StockEntity entity) {
        if (menuFlag && entity == null) {
            return;
        }
        switch (menuStr) {
            case "重发短信":
                if (menuFlag) {
                    ArrayList<StockEntity> list = new ArrayList<>();
                    list.add(entity);
                    XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", list);
                    XbdRouter.forPath("/home/notify/reminder")
                            .withBundle(bundle)
                            .navigate(this);
                } else {
                    // Any adapter item without a mobile number stops the bulk reminder with a
                    // toast.
                    List<StockEntity> data = stockAdapter.getItems();
                    for (StockEntity item : data) {
                        if (TextUtils.isEmpty(item.getMobile())) {
                            ToasterHelper.showInfo("列表中有无手机号的件，不能进行催件！");
                            return;
                        }
                    }
                    // getCheckedEntities returns an ArrayList, which is Serializable, so the cast
                    // holds.
                    XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_REMINDER_STOCK_RECORD_DATA_LIST", (Serializable) getCheckedEntities());
                    XbdRouter.forPath("/home/notify/reminder").withBundle(bundle).navigate(this);
                }
                break;
            case "重新拍照":
                // Retaking only updates photos, so permission is requested with needCheck false;
                // the photo-out path below passes true.
                PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (msg, wasLimit, data) -> onRetakeDone(entity, msg, wasLimit, data));
                break;
            case "拍照出库":
                PhotoHelper.requestPhotoNumWithCallback(this, getViewModel(), (msg, wasLimit, data) -> onCameraOutDone(entity, msg, wasLimit, data));
                break;
            case "取件出库":
                if (menuFlag) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(entity.getId());
                    pickupStockOut(Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, idList, entity.isShowSmPsDialog(), (msg, data) -> onPickupMarkDone(msg, data));
                } else {
                    // In bulk, the dialog flag is true if any checked item needs it.
                    pickupStockOut(Enums.StockStatus.PICKUP_OUT, Enums.OutType.MARK, getCheckedIds(), hasCheckedSmPsDialog(), (msg, data) -> onPickupAllDone(msg, data));
                }
                break;
            case "退件出库":
                if (menuFlag) {
                    List<StockEntity> clist = new ArrayList<>();
                    clist.add(entity);
                    refundStockOut(Enums.OutType.MARK, clist, (msg, data) -> onOutSuccess(msg, data));
                } else {
                    List<StockEntity> values = stockAdapter.getItems();
                    List<StockEntity> clist = new ArrayList<>();
                    for (StockEntity item : values) {
                        if (item.isCheck()) {
                            clist.add(item);
                        }
                    }
                    refundStockOut(Enums.OutType.MARK, clist, (msg, data) -> onOutSuccess(msg, data));
                }
                break;
            case "撤销出库":
                if (menuFlag) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(entity.getId());
                    revokeStockOut(idList, (msg, data) -> onRevokeMarkDone(msg, data));
                } else {
                    revokeStockOut(getCheckedIds(), (msg, data) -> onRevokeAllDone(msg, data));
                }
                break;
            case "仅签收不出库":
                if (menuFlag) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(entity.getId());
                    collectWithoutOut(Enums.CollOpType.SIGNED_NOT_OUT_STOCK, idList);
                } else {
                    collectWithoutOut(Enums.CollOpType.SIGNED_NOT_OUT_STOCK, getCheckedIds());
                }
                break;
            case "转自提":
                // 只有单条转自提
                if (menuFlag) {
                    // Transfers are offered only for a single row; in bulk this case does nothing.
                    transferToSelfPickup(entity.getId());
                }
                break;
            case "转上门":
                // 只有单条转上门
                if (menuFlag) {
                    transferToDoor(entity.getId());
                }
                break;
            case "打印取件码":
                printPickupCode(entity);
                break;
            case "查看底单":
                ImageViewerUtils.showStockImages(this, entity, imageDownloadManager);
                break;
            case "问题件":
                if (menuFlag) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(entity.getId());
                    markProblem(idList);
                } else {
                    markProblem(getCheckedIds());
                }
                break;
            case "查看相邻包裹":
                // If the close-package screen is already on top, the subclass handles the action
                // so a second copy is not stacked.
                Activity activity = ActivityManager.getInstance().getTopActivity();
                if (StockClosePackageActivity.class == activity.getClass()) {
                    onExtraMenuAction(entity, menuStr);
                    return;
                }
                XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", entity.getId());
                XbdRouter.forPath("/home/stock/close").withBundle(bundle).navigate();
                break;
            default:
                break;
        }
    }

    /**
     * The permission callback carries the entity and needCheck for the step that follows once
     * access is granted.
     */
    public void requestCameraPermission(@NonNull StockEntity entity, boolean needCheck) {
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new BaseStockPermissionCallback(this, needCheck, entity));
    }

    /**
     * Returns true as soon as one checked entity needs the dialog; unchecked entities never count.
     */
    public final boolean hasCheckedSmPsDialog() {
        List<StockEntity> values = stockAdapter.getItems();
        boolean flag = false;
        for (StockEntity entity : values) {
            if (entity.isCheck()) {
                if (entity.isShowSmPsDialog()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private void onOutSuccess(boolean msg, Boolean data) {
        if (msg) {
            ttsManager.speak("出库成功");
        }
    }

    private void onRevokeMarkDone(boolean msg, Boolean data) {
        if (msg) {
            ttsManager.speak("撤销出库成功");
        }
    }

    private void onRevokeAllDone(boolean msg, Boolean data) {
        if (msg) {
            ttsManager.speak("撤销出库成功");
        }
    }

    //重新拍照
    private void onRetakeDone(StockEntity entity, boolean msg, Boolean data, String id) {
        if (msg) {
            requestCameraPermission(entity, false);
        }
    }

    //拍照出库
    private void onCameraOutDone(StockEntity entity, boolean msg, Boolean data, String id) {
        if (msg) {
            requestCameraPermission(entity, true);
        }
    }

    //取件出库
    private void onPickupAllDone(boolean msg, Boolean data) {
        if (msg) {
            ttsManager.speak("出库成功");
        }
    }



    //转上门
    public abstract void transferToDoor(int id);

    //转自提
    public abstract void transferToSelfPickup(int id);

    //退件出库
    public abstract void refundStockOut(Enums.OutType outType, List<StockEntity> entities, @NonNull BaseViewModel.RequestListener<Boolean> requestListener);

    //标记为问题件
    public abstract void markProblem(List<Integer> idList);

    //取件出库
    public abstract void pickupStockOut(Enums.StockStatus pickupOut, Enums.OutType mark, List<Integer> idList, boolean value, @NonNull BaseViewModel.RequestListener<Boolean> requestListener);

    /**
     * Saves the customer name for this entity; the listener receives the success flag and the HTTP
     * result.
     */
    public abstract void requestStockInInfo(StockEntity entity, String customer, @NonNull BaseViewModel.RequestListener<HttpResult<StockInEntity>> requestListener);

    //撤销出库
    public abstract void revokeStockOut(List<Integer> idList, @NonNull BaseViewModel.RequestListener<Boolean> requestListener);

    //仅签收不出库
    public abstract void collectWithoutOut(Enums.CollOpType signedNotOutStock, List<Integer> idList);

    //打开打印设置
    public static void openPrintSetting() {
        // Used as the confirm action of the printer-not-connected dialog.
        XbdRouter.forPath("/home/print/setting").navigate();
    }

    /**
     * Static bridge that gives other classes access to the private openItemMenu.
     */
    public static void openItemMenuFor(BaseStockActivity activity, StockEntity entity, AppCompatImageView icon, SlideMenuScrollView slideMenuScrollView) {
        activity.openItemMenu(entity, icon, slideMenuScrollView);
    }

    /**
     * Static bridge to the private launchCamera, for callers outside this class.
     */
    public static void launchCameraFor(BaseStockActivity activity, boolean needOut, StockEntity entity) {
        activity.launchCamera(needOut, entity);
    }

    /**
     * Asks for 2 photos when going out by photo or when the entity is not in stock, otherwise 1.
     * For example, an in-stock retake gives 1 and a photo-out gives 2.
     */
    private void launchCamera(boolean needOut, StockEntity entity) {
        LogUtils.writeLog("跳转相机>" + this.getClass().getSimpleName(), Enums.LogType.UPLOAD);
        Intent intent = MainService.createCapturePreviewIntent(this);
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", needOut || !entity.isInStock() ? 2 : 1);
        // Set before the entity is put into the Intent so the flag travels with it and
        // uploadPhotos later takes the outbound branch.
        entity.setPhotoOut(needOut);
        intent.putExtra("INTENT_KEY_STOCK_RECORD_DATA", entity);
        photoLauncher.launch(intent);
    }

    public final void printPickupCode(StockEntity entity) {
        if (entity == null) {
            return;
        }
        // Printing needs a connected Bluetooth printer; otherwise a dialog offers the print
        // settings and nothing is printed.
        if (!BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected()) {
            DialogUtils.showConfirmDialog(this, "当前还未连接打印机，请线连接打印机。", "取消", "去设置",
                    DialogUtils.DialogStyle.BLUE_WHITE_CENTER, BaseStockActivity::openPrintSetting, null);
            return;
        }
        String custName = null;
        // The nickname is looked up only for a valid mobile number with a stored customer;
        // otherwise null is printed as the name.
        if (RegexUtils.isMobile(entity.getMobile())) {
            CustomerEntity customerEntity = CustomerUtils.getCustomerByMobile(entity.getMobile());
            if (customerEntity != null) {
                custName = customerEntity.getNickName();
            }
        }
        StockUtils.printPickupCode(StorageUtils.getPrintSetting(), entity.getShelfNo(), entity.getNumber(), entity.getExpressName(), entity.getWaybillNo(), custName);
    }


}
