/*
 * Sells photo-count packages: it shows the user's remaining photo count, lists packages from the
 * view model in a grid, and lets the user pick one package, a payment channel and the agreement
 * checkbox. Submitting asks the view model to create a recharge order. The observed order then
 * starts the WeChat or Alipay SDK, and a successful payment posts an app event and finishes with
 * an OK result. The click handlers, item binding and submit share state through selectedPosition
 * and through the selected flags of fifthLayout (WeChat), firstLayout (Alipay) and secondLayout
 * (agreement).
 */
package com.renrobex.home.ui.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.entity.photo.PhotoPackageEntity;
import com.renrobex.base.request.entity.recharge.CreateOrderEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityPhotoStorageBinding;
import com.renrobex.home.viewmodel.photo.PhotoStorageViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.pay.OnPayListener;
import com.pelvaren.pay.PayAPI;
import com.pelvaren.pay.PayResultFailType;
import com.pelvaren.pay.alipay.AliPayReq;
import com.pelvaren.pay.wxapi.WechatPayReq;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/photo/storage")
public class PhotoStorageActivity extends BaseActivity<ActivityPhotoStorageBinding, PhotoStorageViewModel> {

    /**
     * Built in initRecyclerView from initView. showPackages, selectPackage, updateTotalPrice and
     * submitOrder all dereference it, so it must exist before the first package list is delivered.
     */
    public SimpleMultiTypeAdapter<PhotoPackageEntity> adapter;
    /**
     * -1 means no package is chosen. submitOrder refuses to order while this is negative, and
     * updateTotalPrice shows 0.00 when it is outside the adapter's range.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_storage;
    }

    @Override
    public void initData() {
        super.initData();
        // Observers are registered before loadPhotoPackages, so the loaded list reaches
        // showPackages and op-type changes reach onOpTypeChanged.
        getViewModel().getPhotoPackages().observe(this, this::showPackages);
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);
        getViewModel().loadPhotoPackages();
        // pickPhotos is called again from onActivityResult when the storage detail page returns.
        getViewModel().pickPhotos();

        // startPay reads the payment layouts when the order arrives, not when the button was
        // pressed, so switching channel in between changes which SDK is used.
        getViewModel().getCreateOrder().observe(this, this::startPay);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.throttleClick(this, binding.toolbar.llBack, this::onBackClick);
        RxUtils.throttleClick(this, binding.thirdLayout, this::showRules);
        RxUtils.throttleClick(this, binding.secondTextView, this::openStorageDetail);
        RxUtils.throttleClick(this, binding.fourthTextView, this::openRechargeRecord);
        RxUtils.throttleClick(this, binding.fifthLayout, this::selectWechatPay);
        RxUtils.throttleClick(this, binding.firstLayout, this::selectAliPay);

        // throttleFirst drops further taps for 800 ms after one is accepted, so a quick double tap
        // sends only one createRechargeOrder request. as(bindLifecycle()) ties the subscription to
        // this activity's lifecycle.
        RxView.clicks(binding.shapeTextView)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(this.bindLifecycle())
                .subscribe(this::submitOrder);

        // Uses the unthrottled click so every tap flips the agreement state.
        RxUtils.click(this, binding.secondLayout, this::toggleAgreement);
        RxUtils.throttleClick(this, binding.thirdTextView, this::openAgreement);
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(true).navigationBarColor(R.color.white).init();
        binding.toolbar.tvTitle.setText("拍照次数");
        // The agreement starts accepted and WeChat starts as the payment channel. These flags are
        // what submitOrder and startPay check.
        binding.secondLayout.setSelected(true);
        binding.fifthLayout.setSelected(true);
        initRecyclerView();
        refreshPhotoCount();
    }

    public final void initRecyclerView() {
        SimpleItemViewBinder<PhotoPackageEntity> simpleItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_photo_storage_pay_list, this::bindPackageItem);
        adapter = new SimpleMultiTypeAdapter<>();
        adapter.register(PhotoPackageEntity.class, simpleItemViewBinder);
        GridItemDecoration didi = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_8), (int) getResources().getDimension(R.dimen.m_dp_16));
        binding.recyclerView.addItemDecoration(didi);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the storage detail page
        if (requestCode == 1) {
            // Request code 1 matches openStorageDetail. The result code is not checked, so any
            // return from that page reruns pickPhotos.
            getViewModel().pickPhotos();
        }
    }

    @SuppressLint("DefaultLocale")
    public final void refreshPhotoCount() {
        // Reads the cached user info; when none is stored the count stays "0". For example, num
        // 2000 is shown as "2000".
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        String count = "0";
        if (userInfo != null) {
            count = String.format("%d", userInfo.getNum());
        }
        binding.firstTextView.setText(count);
    }

    /**
     * 底部更新总价
     */
    public final void updateTotalPrice(@NonNull PhotoPackageEntity item) {
        // The unit price string is shown as given; only the total below is formatted.
        binding.seventhTextView.setText(item.getUnitPrice());

        int amountColor = CompatUtils.getColorSafe(this, R.color.yellow_EC6B09);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("合计 ");
        // The colour span covers only the amount. With nothing selected the text is "合计 0.00 元":
        // startIndex is 3 ("合计 " is three chars) and endIndex is 7, so only "0.00" is coloured.
        int startIndex = ssb.length();
        if (selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
            ssb.append(AppHelper.formatDecimalMinScale(item.getMoney(), 2));
        } else {
            BigDecimal total = new BigDecimal(0);
            ssb.append("0.00");
        }
        int endIndex = ssb.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(amountColor);
        ssb.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" 元");
        binding.sixthTextView.setText(ssb);
    }

    /**
     * Keeps a single selection by clearing the flag on every item, setting it on the tapped one,
     * rebinding the whole list and recomputing the total. Negative positions are ignored.
     */
    private void selectPackage(int position, PhotoPackageEntity item, ViewGroup parent, View view, int viewType) {
        if (position < 0) {
            return;
        }
        selectedPosition = position;
        for (PhotoPackageEntity d : adapter.getItems()) {
            d.setSelected(false);
        }
        item.setSelected(true);
        adapter.notifyDataSetChanged();
        updateTotalPrice(item);
    }

    private void bindPackageItem(ViewHolderHelper h, PhotoPackageEntity item, int position) {
        // The ll_item boolean follows isSelected, which is what highlights the chosen package
        // after notifyDataSetChanged.
        h.setBooleanValue(R.id.ll_item, item.isSelected())
                .setTextValue(R.id.tv_item_name, item.getName())
                .setTextValue(R.id.tv_item_content, item.getRemark());

        // The price label is the plain-number form of the money plus "元". The total row uses a
        // two-decimal minimum format instead.
        String money = AppHelper.toPlainNumber(item.getMoney());
        h.setTextValue(R.id.tv_item_price, money + "元");

        h.setVisible(R.id.ll_item);
        // The listener captures the position and item at bind time and passes them to
        // selectPackage.
        h.setOnItemChildClickListener((viewHolder, view, viewType) -> {
            selectPackage(position, item, viewHolder, view, viewType);
        });
    }

    private void showPackages(List<PhotoPackageEntity> pkgs) {
        adapter.setItems(pkgs);
        // Scrolls back to the first package only when the list is non-empty.
        if (!pkgs.isEmpty()) {
            AppHelper.scrollToItemPosition(binding.recyclerView, 0);
        }
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Only the SELECT op type rereads the stored photo count; other types are ignored.
        if (Enums.OpType.SELECT == opType) {
            refreshPhotoCount();
        }
    }

    private void startPay(CreateOrderEntity orderEntity) {
        // A null order is ignored, as is a WeChat order without its parameter map. If neither
        // payment layout is selected, nothing is started.
        if (orderEntity == null) {
            return;
        }
        if (binding.fifthLayout.isSelected()) {
            CreateOrderEntity.WxParams param = orderEntity.getMap();
            if (param == null) {
                return;
            }
            // Every WeChat request field comes from the server-built parameter map, unchanged.
            PayAPI.wechatPay(new WechatPayReq.Builder()
                            .activity(this)
                            .appId(param.getAppid())
                            .partnerId(param.getPartnerid())
                            .prepayId(param.getPrepayid())
                            .packageValue(param.getPackageStr())
                            .nonceStr(param.getNoncestr())
                            .timeStamp(param.getTimestamp())
                            .sign(param.getSign())
                            .build(),
                    new OnPayListener() {
                        @Override
                        public void onPaySuccess() {
                            ToasterHelper.showSuccess("支付成功");
                            PhotoStorageActivity.this.onPaySuccess();
                        }

                        @Override
                        public void onPayFailed(PayResultFailType type) {
                            // PAY_CANCEL shows an info toast; every other failure type shows an
                            // error toast. The page stays open either way.
                            switch (type) {
                                case PAY_CANCEL:
                                    ToasterHelper.showInfo("支付取消");
                                    break;
                                default:
                                    ToasterHelper.showError("支付失败");
                                    break;
                            }
                        }
                    });
        } else if (binding.firstLayout.isSelected()) {
            // Alipay only needs the order string from getResult.
            PayAPI.aliPay(new AliPayReq.Builder()
                            .activity(this)
                            .orderInfo(orderEntity.getResult())
                            .build(),
                    new OnPayListener() {
                        @Override
                        public void onPaySuccess() {
                            ToasterHelper.showSuccess("支付成功");
                            PhotoStorageActivity.this.onPaySuccess();
                        }

                        @Override
                        public void onPayFailed(PayResultFailType type) {
                            switch (type) {
                                case PAY_CANCEL:
                                    ToasterHelper.showInfo("支付取消");
                                    break;
                                default:
                                    ToasterHelper.showError("支付失败");
                                    break;
                            }
                        }
                    });
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    public final void onPaySuccess() {
        // Skipping when finishing keeps a late second callback from posting the event again or
        // finishing twice.
        if (isFinishing()) {
            return;
        }
        // Posts AppEvent 65 through postWithoutCache, then ends the page with the OK result via
        // finishOk.
        RxBus.getInstance().postWithoutCache(new AppEvent(65));
        finishOk();
    }

    private void showRules(Object o) throws Exception {
        int yellow = CompatUtils.getColorSafe(this, R.color.yellow_EC6B09);
        // Shows the rules with a yellow confirm button; confirming calls onRulesConfirmed.
        DialogUtils.showDialogWithConfirmColor(
                this, "详细规则",
                "1.每个账号系统自动赠送2000次拍照。\n\n2.每个包裹拍摄底单照片成功后扣1次拍照次数（出入库拍照只计费扣1次）。\n\n3.对于拍照扣费的包裹，发送短信通知成功后，次日自动返还拍照次数。\n\n4.当拍照次数用完后，需充值拍照次数才支持拍摄底单照片。",
                null, "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> onRulesConfirmed(),
                null, false, yellow
        );
    }

    public static void onRulesConfirmed() {

    }

    private void openStorageDetail(Object o) throws Exception {
        // Request code 1 is the one onActivityResult checks.
        XbdRouter.forPath("/home/photo/storageDetail")
                .navigateForResult(this, 1);
    }

    /**
     * 拍照充值记录
     */
    private void openRechargeRecord(Object o) throws Exception {
        // The record page is opened with the PHOTO record type value under INTENT_KEY_DATA_TYPE.
        XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_DATA_TYPE", Enums.RechargeRecordType.PHOTO.getValue());
        XbdRouter.forPath("/mine/recharge/record")
                .withBundle(bundle)
                .navigate(this);
    }

    /**
     * The WeChat and Alipay layouts act as a radio pair. Each handler selects one and clears the
     * other, so with initView's default one of them is selected.
     */
    private void selectWechatPay(Object o) throws Exception {
        binding.fifthLayout.setSelected(true);
        binding.firstLayout.setSelected(false);
    }

    private void selectAliPay(Object o) throws Exception {
        binding.fifthLayout.setSelected(false);
        binding.firstLayout.setSelected(true);
    }

    private void submitOrder(Object o) throws Exception {
        // Checks run in order: agreement first, then package. With the agreement unticked, the
        // agreement toast appears even if no package is chosen.
        if (!binding.secondLayout.isSelected()) {
            ToasterHelper.showBlack("请先阅读并接受使用协议");
            return;
        }
        if (selectedPosition < 0) {
            ToasterHelper.showBlack("请选择套餐");
            return;
        }
        // selectedPosition was set by selectPackage from a bound item, so it indexes the current
        // list.
        PhotoPackageEntity selectedPackage = adapter.getItem(selectedPosition);
        if (binding.fifthLayout.isSelected()) {
            getViewModel().createRechargeOrder(selectedPackage.getId(), Enums.RechargeMethod.WX);
        } else if (binding.firstLayout.isSelected()) {
            getViewModel().createRechargeOrder(selectedPackage.getId(), Enums.RechargeMethod.ALIPAY);
        }
    }

    private void toggleAgreement(Object o) throws Exception {
        // Flips the current state, so a second tap restores the first.
        boolean selected = !binding.secondLayout.isSelected();
        binding.secondLayout.setSelected(selected);
    }

    private void openAgreement(Object o) throws Exception {
        // Opens the agreement in the mine module's web page with the given title.
        MineService.openWebPage(this, "https://docs.example/file/agreement.html", "云存储空间购买及使用协议", true);
    }
}
