/*
 * Home screen fragment that shows a grid of function shortcuts, stock count tiles and a
 * dismissible benefit banner, and routes each tap to another screen. Data flows from the view
 * model's LiveData (user info, config, counts) into the views. Each resume asks the view model to
 * refresh all three. Many entries first pass through checkPermissionThen, which reads a stored
 * review flag or asks the server before it runs the navigation. Results from launched activities
 * and app-wide RxBus events feed back into refreshing, rebuilding the menu or delayed customer
 * syncs.
 */
package com.renrobex.home.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.base.constant.StatEnums;
import com.renrobex.base.entity.FunctionEntity;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.entity.config.ConfigEntity;
import com.renrobex.base.request.entity.count.CountEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentHomeBinding;
import com.renrobex.home.databinding.ItemFunctionMenuListBinding;
import com.renrobex.home.utils.HomeUtils;
import com.renrobex.home.utils.StockUtils;
import com.renrobex.home.viewmodel.HomeViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {
    /**
     * Its result triggers a full refresh of user info, config and counts through onRefreshResult.
     */
    public ActivityResultLauncher<Intent> homeRefreshLauncher;
    /**
     * Opens the verification list; on return only user info is re-requested, with false passed to
     * requestUserInfo.
     */
    public ActivityResultLauncher<Intent> verifyLauncher;
    /**
     * Opens the function manager; on return the menu is rebuilt from storage, and any title handed
     * back is opened as if it were tapped here.
     */
    public ActivityResultLauncher<Intent> functionMenuLauncher;
    public SimpleMultiTypeAdapter<FunctionEntity> functionAdapter;
    /**
     * Set on the first user-info update with flag 1, so the loaded event is posted only once per
     * fragment instance; it also selects the longer first delay before syncing.
     */
    public boolean eventSent;
    /**
     * False until the first onResume, so the unread-count refresh event is posted on every resume
     * except the first.
     */
    public boolean resumed = false;

    public static HomeFragment newInstance(Object... args) {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        super.initView();

        // AndroidX requires launchers to be registered on the initialization path, before the
        // fragment is started, or it throws IllegalStateException; registering them here keeps
        // them ready for later clicks.
        homeRefreshLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onRefreshResult);
        verifyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onVerifyResult);
        functionMenuLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFunctionMenuResult);

        functionAdapter = new SimpleMultiTypeAdapter<>();

        // Each menu row is inflated from the item layout and filled by bindFunctionItem;
        // registering it under FunctionEntity lets the multi-type adapter use this binder for
        // every item that loadFunctionMenu supplies.
        SimpleDataBindingItemViewBinder<FunctionEntity, ItemFunctionMenuListBinding> holder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_function_menu_list,
                this::bindFunctionItem
        );

        functionAdapter.register(FunctionEntity.class, holder);

        binding.recyclerView.setAdapter(functionAdapter);
    }

    /**
     * A new listener is built on each bind and captures the entity, so a tap dispatches on this
     * row's title.
     */
    private void bindFunctionItem(ItemFunctionMenuListBinding binding, FunctionEntity entity, int position) {
        binding.iconView.setBackgroundResource(entity.getIconId());
        binding.titleView.setText(entity.getTitle());

        binding.setItemClickListener(newFunctionClickListener(entity));
    }

    /**
     * Maps a function title to its destination, using the captured entity and not the item
     * argument. onFunctionMenuResult reuses it with a made-up entity, so only the title matters,
     * and a title matching no case does nothing.
     */
    private OnItemClickListener newFunctionClickListener(FunctionEntity entity) {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object item, @NonNull View view) {
                switch (entity.getTitle()) {
                    case "入库拦截":
                        XbdRouter.forPath("/home/customerIntercept/stockIn").navigate(getActivity());
                        break;
                    case "存放位置":
                        XbdRouter.forPath("/home/position/main").navigate(getActivity());
                        break;
                    case "物流同步":
                        XbdRouter.forPath("/home/logistics/sync").navigate(getActivity());
                        break;
                    case "用户回复":
                        XbdRouter.forPath("/home/sendRecord/reply").navigate(getActivity());
                        break;
                    case "批量入库":
                        // checkRealNameVerified(true) returns true at once, so the batch-in route
                        // is gated only by the review check.
                        if (checkRealNameVerified(true)) {
                            checkPermissionThen(this::checkBatchInRoute);
                        }
                        break;
                    case "退件出库":
                        // Opens the same stock-out screen as the pickup tile; the status value in
                        // the bundle selects the return mode.
                        XbdBundle returnOutBundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", Enums.StockStatus.RETURN_OUT.getValue());
                        XbdRouter.forPath("/home/stock/outMain").withBundle(returnOutBundle).navigate(getActivity());
                        break;
                    case "查件":
                        XbdRouter.forPath("/home/stock/query").navigate(getActivity());
                        break;
                    case "打印机":
                        XbdBundle printSettingBundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", 1);
                        XbdRouter.forPath("/home/print/setting").withBundle(printSettingBundle).navigate(getActivity());
                        break;
                    case "盘库":
                        StockUtils.navigateToArrange(getActivity());
                        break;
                    case "移库":
                        StockUtils.navigateToMove(getActivity());
                        break;
                    case "客户管理":
                        XbdRouter.forPath("/home/customer/manager").navigate(getActivity());
                        break;
                    case "单号入库":
                        StockUtils.checkOnlyWaybillInAndRoute(getContext(), getViewModel());
                        break;
                    case "发送记录":
                        XbdRouter.forPath("/home/sendRecord/main").navigate(getActivity());
                        break;
                    case "使用教程":
                        MineService.openTutorial(getActivity(), 1);

                        break;
                    case "模板管理":
                        XbdRouter.forPath("/home/template/manager").navigate(getActivity());
                        break;
                    case "更多":
                        // Launched for a result so that changes made in the function manager can
                        // reload the menu; when no intent can be built the tap is ignored.
                        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/function/manager");
                        if (intent == null) return;
                        functionMenuLauncher.launch(intent);
                        break;
                }
            }

            // Lives inside the anonymous listener so it can be passed as a CommonLogicListener
            // method reference.
            private void checkBatchInRoute() {
                StockUtils.checkBatchInAndRoute(getContext(), getViewModel());
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        super.initData();

        // Menu and banner are set from stored settings before the observers are attached.
        loadFunctionMenu();

        updateBannerVisibility();

        getViewModel().getConfig().observe(this, HomeFragment::onConfigChanged);
        // User-info updates drive the delayed customer syncs, and count updates fill the statistic
        // texts; the observers are tied to this fragment's lifecycle.
        getViewModel().getUserInfo().observe(this, this::onUserInfoChanged);
        getViewModel().getCount().observe(this, this::updateCounts);

        getViewModel().requestAccountSelect();

        // A null listener only runs the review check, which shows the pending-review dialog when
        // needed, and no action follows.
        checkPermissionThen(null);

        binding.stockInScanLayout.post(this::onViewPosted);
    }

    @Override
    public void initListener() {
        // Each RxView stream below keeps the first click and drops repeats within 800 ms, and is
        // disposed when the fragment is destroyed.
        super.initListener();

        // 查件
        RxView.clicks(binding.queryLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openStockQuery);

        // 客服中心
        RxView.clicks(binding.customerServiceLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openHelp);

        // 今日入库
        RxUtils.bindClick(this, binding.stockInTodayLayout, HomeFragment::openStockInToday);

        // 今日出库
        RxUtils.bindClick(this, binding.stockOutTodayLayout, HomeFragment::openStockOutToday);

        // 库存
        RxUtils.bindClick(this, binding.stockStorageLayout, HomeFragment::openStockStorage);

        // 扫码入库
        RxView.clicks(binding.stockInScanLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onStockInClick);

        // 取件出库
        RxView.clicks(binding.stockOutScanLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openStockOutMain);

        // 通知管理
        RxView.clicks(binding.notifyLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openNotifyMain);

        // 库存管理
        RxView.clicks(binding.stockManagerLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onNormalStockManagerClick);

        // 寄件管理
        RxView.clicks(binding.collectionLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onCollClick);

        // 取件码管理
        RxView.clicks(binding.returnSendLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onPickupCodeClick);

        // 未通知
        RxView.clicks(binding.unNoticeLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openNotifyStock);

        // 通知失败
        RxView.clicks(binding.noticeFailLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::openFailList);

        // 提醒件
        RxView.clicks(binding.reminderLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onUrgentClick);

        // 超期件
        RxView.clicks(binding.overTimeLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycleToDestroy())
                .subscribe(this::onOverdueClick);

        // 福利
        RxUtils.bindClick(this, binding.dragView, this::openWelfare);

        // 关闭福利入口
        RxUtils.bindClick(this, binding.closeView, this::dismissBanner);

        // Events are subscribed on the io scheduler and delivered on the main thread, so
        // handleAppEvent can touch views. ignoreError discards errors so they do not reach
        // RxJava's global handler, although an error still ends this subscription.
        RxBus.getInstance().from(this).observe(AppEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .convert(bindLifecycleToDestroy()).subscribe(this::handleAppEvent, HomeFragment::ignoreError);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-checks the review status whenever the fragment becomes visible again.
        if (!hidden) {
            checkPermissionThen(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume, the first included, requests fresh user info, config and counts.
        refreshViewModels();

        // The first resume only sets the flag, so the unread-count event is posted from the second
        // resume onward.
        if (resumed) {
            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
        } else {
            resumed = true;
        }
    }

    /***************************************************************************************************
     * Action
     ***************************************************************************************************/
    /**
     * 检测已通过审核权限执行
     *
     * @param listener 回调
     */
    public final void checkPermissionThen(AppHelper.CommonLogicListener listener) {
        // A stored success flag lets the listener run synchronously without any request.
        if (StorageUtils.isStationExamineSuccess()) {
            if (listener != null) {
                listener.onComplete();
            }
        } else {
            // Otherwise the server is asked. Only an explicit FALSE shows the pending-review
            // dialog with a contact-support action; TRUE or null both run the listener, because
            // Boolean.FALSE.equals(null) is false.
            getViewModel().requestExamineStatus((ifSend, examineSuccess) -> {
                if (Boolean.FALSE.equals(examineSuccess)) {
                    DialogUtils.showConfirmDialog(getActivity(), "驿站信息审核中，急需通过请联系客服",
                            "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::contactCustomerService, null);
                } else if (listener != null) {
                    listener.onComplete();
                }
            });
        }
    }

    /**
     * 联系客服
     */
    private void contactCustomerService() {
        MineService.openFeedback(getContext());
    }

    /**
     * 打开福利页
     *
     * @param unit 空
     * @throws Exception 错误
     */
    private void openWelfare(Object unit) throws Exception {
        XbdRouter.forPath("/mine/welfare/main").navigate(getActivity());
    }

    /**
     * 隐藏福利入口
     *
     * @param unit 空
     * @throws Exception 错误
     */
    private void dismissBanner(Object unit) throws Exception {
        // Persisting the flag keeps updateBannerVisibility from showing the banner again on later
        // config events or launches.
        StorageUtils.saveHideIndexFloat(true);
        binding.dragView.setVisibility(View.GONE);
    }

    /**
     * 检测实名认证权限
     *
     * @param isManualTrigger 是否手动触发
     * @return 有权限
     */
    public final boolean checkRealNameVerified(boolean isManualTrigger) {
        // A manual trigger returns true immediately, so the dialog below is reached only when
        // false is passed.
        if (isManualTrigger) return true;

        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        // With no stored user info the check passes.
        if (userInfo == null) return true;

        boolean notCompleteVerify = TextUtils.isEmpty(userInfo.getIdCard()) || TextUtils.isEmpty(userInfo.getIdName());
        // The dialog needs a missing ID number or name, permission to verify, and an unset
        // no-remind flag. For example, an empty ID card, permit true and flag false give the
        // dialog and a false result.
        if (notCompleteVerify && userInfo.hasVerifyInfoPermit() && (isManualTrigger || !StorageUtils.isNotReminderVerifyDialog())) {
            if (!isManualTrigger) {
                // An automatic prompt marks itself as shown, so it appears at most once until that
                // stored flag is cleared.
                StorageUtils.setNotReminderVerifyDialog(true);
            }

            DialogUtils.showConfirmDialog(getContext(), "为更好的保护你的账号安全，请实名认证信息后使用软件。", "稍后实名", "去实名",
                    DialogUtils.DialogStyle.WHITE_BLUE_CENTER, this::openVerifyList, null);
            return false;
        }

        return true;
    }

    /**
     * 打开实名认证列表页
     */
    private void openVerifyList() {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/verify/list");
        // If no intent can be built, the dialog action does nothing.
        if (intent == null) return;
        verifyLauncher.launch(intent);
    }

    public final void refreshViewModels() {
        // Three independent requests; their results reach the observers registered in initData.
        getViewModel().requestUserInfo(true);
        getViewModel().requestConfig();
        getViewModel().requestCount();
    }

    /**
     * 打开查件功能
     */
    private void openStockQuery(Object unit) throws Exception {
        XbdRouter.forPath("/home/stock/query").navigate(getActivity());
    }

    /**
     * 空处理异常
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * 联系客服
     */
    private void openHelp(Object unit) throws Exception {
        MineService.openFeedback(getActivity());
    }

    /**
     * 今日入库
     */
    public static void openStockInToday(Object unit) throws Exception {
        // Static so it can serve as a method reference for RxUtils.bindClick. The three count
        // tiles share one list route and differ only in the stat type extra.
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_IN_TODAY);
        XbdRouter.forPath("/home/stock/list").withBundle(bundle).navigate();
    }

    /**
     * 今日出库
     */
    public static void openStockOutToday(Object unit) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_OUT_TODAY);
        XbdRouter.forPath("/home/stock/list").withBundle(bundle).navigate();
    }

    /**
     * 库存总数
     */
    public static void openStockStorage(Object unit) throws Exception {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STAT_STOCK_TYPE", StatEnums.StockType.STOCK_STORAGE);
        XbdRouter.forPath("/home/stock/list").withBundle(bundle).navigate();
    }

    /**
     * 扫码入库
     */
    private void onStockInClick(Object unit) throws Exception {
        // Always true here because the trigger is manual, so only the review check gates the scan
        // screen.
        if (checkRealNameVerified(true)) {
            checkPermissionThen(this::openStockInScan);
        }
    }

    private void openStockInScan() {
        // Uses the baScan route when AppHelper.isGunReady() reports true, otherwise the scan
        // route.
        if (AppHelper.isGunReady()) {
            XbdRouter.forPath("/home/stock/in/baScan").navigate(getActivity());
        } else {
            XbdRouter.forPath("/home/stock/in/scan").navigate(getActivity());
        }
    }


    /**
     * 取件出库
     */
    private void openStockOutMain(Object unit) throws Exception {
        // Same out screen as the return entry, put into pickup mode by the status value.
        XbdBundle bundle = new XbdBundle().putInt("INTENT_KEY_ID_VALUE", Enums.StockStatus.PICKUP_OUT.getValue());
        XbdRouter.forPath("/home/stock/outMain").withBundle(bundle).navigate(getActivity());
    }

    /**
     * 通知管理
     */
    private void openNotifyMain(Object unit) throws Exception {
        XbdRouter.forPath("/home/notify/main").navigate(getActivity());
    }

    /**
     * 库存管理
     */
    private void onNormalStockManagerClick(Object unit) throws Exception {
        // The stock manager, urgent and overdue entries all wait for the review check, then open
        // one manager route with a different UI mode extra.
        checkPermissionThen(this::openNormalStockManager);
    }

    /**
     * 库存管理-默认
     */
    private void openNormalStockManager() {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.NORMAL);
        XbdRouter.forPath("/home/stock/manager").withBundle(bundle).navigate(getActivity());
    }

    /**
     * 寄件管理
     */
    private void onCollClick(Object unit) throws Exception {
        checkPermissionThen(this::openCollManager);
    }

    /**
     * 寄件管理-默认
     */
    private void openCollManager() {
        XbdRouter.forPath("/home/coll/manager").navigate(getActivity());
    }

    /**
     * 取件码管理
     */
    private void onPickupCodeClick(Object unit) throws Exception {
        checkPermissionThen(this::openPickupCodeManager);
    }

    private void openPickupCodeManager() {
        XbdRouter.forPath("/home/pickupCode/manager").navigate(getActivity());
    }

    /**
     * 通知失败列表
     */
    private void openFailList(Object unit) throws Exception {
        XbdRouter.forPath("/home/stockRecord/failList").navigate(getActivity());
    }

    /**
     * 未通知的待取件
     *
     * @param unit 事件
     */
    private void openNotifyStock(Object unit) throws Exception {
        // Opens the stock notify list filtered to the not-notified message status.
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_MSG_SEND_STATUS", Enums.MsgSendStatus.NOT_NOTIFIED);
        XbdRouter.forPath("/home/notify/stock").withBundle(bundle).navigate(getActivity());
    }

    private void onUrgentClick(Object unit) throws Exception {
        checkPermissionThen(this::openUrgentStockManager);
    }

    /**
     * 提醒件
     */
    private void openUrgentStockManager() {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.URGENT);
        XbdRouter.forPath("/home/stock/manager").withBundle(bundle).navigate(getActivity());
    }

    private void onOverdueClick(Object unit) throws Exception {
        checkPermissionThen(this::openOverdueStockManager);
    }

    /**
     * 超期件
     */
    private void openOverdueStockManager() {
        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_STOCK_MANAGER_UI_MODE", Enums.StockManagerUIMode.OVERDUE);
        XbdRouter.forPath("/home/stock/manager").withBundle(bundle).navigate(getActivity());
    }

    public final void loadFunctionMenu() {
        // The stored list sets the order and contents; each function becomes an entity with its
        // title and mapped icon.
        List<FunctionEnums.Function> list = StorageUtils.getFunctionList();

        List<FunctionEntity> functionEntities = new ArrayList<>();
        for (FunctionEnums.Function function : list) {
            functionEntities.add(new FunctionEntity(function.getTitle(), HomeUtils.getFunctionIcon(function)));
        }
        // The more entry is always appended last, so an empty stored list still yields one tile
        // that opens the function manager.
        functionEntities.add(new FunctionEntity(FunctionEnums.Function.MORE.getTitle(), HomeUtils.getFunctionIcon(FunctionEnums.Function.MORE)));
        functionAdapter.setItems(functionEntities);
    }

    public final void updateBannerVisibility() {
        // Visibility changes only when the benefit feature is enabled; otherwise the banner keeps
        // its current state.
        if (ConfigUtils.isBenefitEnabled()) {
            binding.dragView.setVisibility(StorageUtils.isHideIndexFloat() ? View.GONE : View.VISIBLE);
        }
    }

    /***************************************************************************************************
     * Observer
     ***************************************************************************************************/
    public static void onConfigChanged(ConfigEntity configEntity) {
    }

    private void onUserInfoChanged(UserInfoEntity userInfoEntity) {
        // Only flag 1 triggers syncing; other flags are ignored here.
        if (userInfoEntity.getFlag() == 1) {
            // The first time, the loaded event is posted and the sync waits 1000 ms; later flag-1
            // updates wait 500 ms. For example, the user-info reply after the second resume
            // schedules refreshAllData after 500 ms.
            boolean delay = !eventSent;
            if (!eventSent) {
                eventSent = true;
                RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_USER_INFO_LOADED));
            }

            // requireView throws IllegalStateException if the view is gone when the update
            // arrives; the runnable syncs customer info and groups through refreshByType.
            requireView().postDelayed(this::refreshAllData, delay ? 1000 : 500);
        }
    }

    private void updateCounts(CountEntity countEntity) {
        if (countEntity != null) {
            // Concatenating with an empty string turns each count into its text; a null entity
            // leaves the previous values showing.
            binding.todayInText.setText(countEntity.getTodayInCount() + "");
            binding.todayOutText.setText(countEntity.getTodayOutCount() + "");
            binding.stockText.setText(countEntity.getStockCount() + "");

            binding.unNoticeText.setText(countEntity.getUnNoticeCount() + "");
            binding.noticeFailText.setText(countEntity.getNoticeFailCount() + "");
            binding.reminderText.setText(countEntity.getReminderCount() + "");
            binding.overTimeText.setText(countEntity.getOverTimeCount() + "");
        }
    }

    private void onRefreshResult(ActivityResult result) {
        refreshViewModels();
    }

    private void onVerifyResult(ActivityResult result) {
        getViewModel().requestUserInfo(false);
    }

    private void onFunctionMenuResult(ActivityResult result) {
        // The function manager may have changed the stored list, so the menu is rebuilt first.
        loadFunctionMenu();
        // 功能管理里点击的功能，按首页的方式打开
        String title = result.getData() == null ? null : result.getData().getStringExtra("INTENT_KEY_TITLE");
        if (title != null) {
            // Icon 0 is enough because the listener dispatches only by title; missing result data
            // or a missing extra means nothing is opened.
            FunctionEntity entity = new FunctionEntity(title, 0);
            newFunctionClickListener(entity).onItemClick(entity, requireView());
        }
    }

    public final void onViewPosted() {

    }

    private void handleAppEvent(AppEvent appEvent) throws Exception {
        // Events can arrive after the fragment is detached, so the handler needs an activity.
        if (getActivity() == null) return;

        switch (appEvent.getFlag()) {
            case AppEvent.EVENT_CODE_CUSTOMER_CHANGED:
                // Both customer events defer their sync by 1000 ms on the decor view; customer
                // changes sync info, and group changes sync groups.
                getActivity().getWindow().getDecorView().postDelayed(this::refreshDataDelayed, 1000);
                break;
            case AppEvent.EVENT_CODE_CUSTOMER_GROUP_CHANGED:
                getActivity().getWindow().getDecorView().postDelayed(this::refreshCountsDelayed, 1000);
                break;
            case AppEvent.EVENT_CODE_VALUE_CONFIGS_SAVED:
                // Saved configs may switch the benefit feature, so banner visibility is worked out
                // again.
                updateBannerVisibility();
                break;
        }
    }

    private void refreshAllData() {
        refreshByType(0);
        refreshByType(1);
    }

    private void refreshDataDelayed() {
        refreshByType(0);
    }

    private void refreshCountsDelayed() {
        refreshByType(1);
    }

    /**
     * 0：同步客户信息，1：同步客户分组
     */
    public final void refreshByType(int type) {
        // Delayed runnables may fire after the activity finishes, so the sync is skipped then.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (getViewModel() == null) {
            return;
        }
        // Type 0 syncs customer info, 1 syncs groups, and any other value is ignored.
        switch (type) {
            case 0:
                getViewModel().syncCustomerInfos();
                break;
            case 1:
                getViewModel().syncCustomerGroups();
                break;
        }
    }
}
