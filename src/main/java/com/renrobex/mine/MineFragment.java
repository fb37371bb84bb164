/*
 * Drives the account ("mine") screen. Station info is fetched through the view model and rendered
 * into account, station, balance and storage fields. Two function menus send every item click to
 * one dispatcher that branches on the item title. Screens opened for a result go through four
 * launchers registered in initView, and most of their callbacks reload station info so the page
 * shows edits. initData fills menuAdapter, which initMenuAdapters creates from initView, so
 * initView has to run first. The same refresh steps (reload station info, check audit status, post
 * an unread-count event) run in initData and whenever the fragment becomes visible again.
 */
package com.renrobex.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrobex.base.AppCommonLogic;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.FunctionEntity;
import com.renrobex.base.event.AppEvent;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.base.request.entity.station.StationEntity;
import com.renrobex.base.request.entity.station.StationInfoEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.databinding.FragmentMineBinding;
import com.renrobex.mine.dialog.EmployeeManagerDialog;
import com.renrobex.mine.viewmodel.MineViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.rxbus.RxBus;
import com.pelvaren.custom.utils.AppUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.umeng.Platform;
import com.pelvaren.umeng.UmengShare;
import com.pelvaren.umeng.ui.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的Fragment
 *
 */
public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    /**
     * Launcher for employee creation; onEmployeeCreated reloads station info and the account
     * selection only when the result is RESULT_OK.
     */
    public ActivityResultLauncher<Intent> employeeLauncher;
    /**
     * Launcher for the sub-admin screen, used in both ADD and EDIT mode; its result goes to
     * onSubAccountSaved.
     */
    public ActivityResultLauncher<Intent> subAdminLauncher;
    /**
     * Launcher for the employee permission screen; onPermissionResult treats RESULT_OK and
     * RESULT_FIRST_USER differently.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * General launcher for screens whose return should refresh the page; onIntentResult reloads
     * station info for any result code.
     */
    public ActivityResultLauncher<Intent> intentLauncher;
    /**
     * Last non-null entity passed to bindStationInfo. It stays null until the first fetch arrives,
     * so the click handlers that read it return early before then.
     */
    public StationInfoEntity stationInfo;
    /**
     * Adapter for the permission-dependent quick entries at the top; its items are rebuilt by
     * rebuildTopMenu each time station info binds.
     */
    public SimpleMultiTypeAdapter<FunctionEntity> topMenuAdapter;
    /**
     * Adapter for the fixed bottom list filled once in initData.
     */
    public SimpleMultiTypeAdapter<FunctionEntity> menuAdapter;

    // 审核弹窗提示
    private void showAuditPendingDialog(boolean isSucceed, Boolean examineStatus) {
        // Boolean.FALSE.equals makes a null status behave like true, so the dialog appears only
        // for an explicit false; isSucceed is not consulted.
        if (Boolean.FALSE.equals(examineStatus)) {
            // The confirm button runs callCustomerService; the cancel action is null.
            DialogUtils.showConfirmDialog(getActivity(), "驿站信息审核中，急需通过请联系客服", "取消", "确认", DialogUtils.DialogStyle.WHITE_BLUE_CENTER, MineFragment.this::callCustomerService, null);
        }
    }

    /**
     * Binds icon and title. The click lambda captures the item bound here, so a click resolves to
     * the entry shown rather than looking it up by position.
     */
    private void bindTopMenuItem(ViewHolderHelper helper, FunctionEntity item, int position) {
        helper.setImageInt(R.id.iv_icon, item.getIconId())
                .setTextValue(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.ll_item);
        helper.setOnItemChildClickListener((v, holder, p) -> onTopMenuItemClick(item, v, holder, p));
    }

    /**
     * Same binding as the top menu but for the bottom list layout; clicks also end in
     * onFunctionClick.
     */
    private void bindMenuItem(ViewHolderHelper helper, FunctionEntity item, int position) {
        helper.setImageInt(R.id.iv_icon, item.getIconId())
                .setTextValue(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.rl_item);
        helper.setOnItemChildClickListener((v, holder, p) -> onMenuItemClick(item, v, holder, p));
    }

    /**
     * buildIntent may return null, and then nothing opens. The Object argument is the click
     * payload from RxUtils.bindClick and is unused.
     */
    private void openPersonInfo(Object obj) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/personInfo/main");
        if (intent == null) {
            return;
        }
        intentLauncher.launch(intent);
    }

    /**
     * Opened through intentLauncher, so returning from settings reloads station info.
     */
    private void openSettings(Object obj) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/setting/mine");
        if (intent == null) {
            return;
        }
        intentLauncher.launch(intent);
    }

    // 切换服务点
    private void onSwitchStationClick(Object obj) throws Exception {
        // Ignores taps that arrive before the first station info has bound.
        if (stationInfo == null) {
            return;
        }
        // The switch permit takes priority: a sub-station that also has the permit opens the
        // switch screen. Without the permit, a sub-station returns to the main station; otherwise
        // the tap does nothing.
        if (stationInfo.hasSwitchPermit()) {
            XbdRouter.forPath("/mine/station/switch")
                    .navigate(getActivity());
        } else if (stationInfo.isSubStation()) {
            // 返回主驿站
            AppCommonLogic.routeAfterSwitch(getActivity(), null, true);
        }
    }

    // 查看服务点详情
    private void openStationDetail(Object obj) throws Exception {
        // The detail screen opens only when station user info is present.
        if (stationInfo != null && stationInfo.getStationUserInfo() != null) {
            XbdRouter.forPath("/mine/station/detail")
                    .navigate(getActivity());
        }
    }

    /**
     * Routed through intentLauncher so a completed recharge refreshes the balance shown from
     * station info.
     */
    private void openRecharge(Object obj) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/recharge/main");
        if (intent == null) {
            return;
        }
        intentLauncher.launch(intent);
    }

    /**
     * This route belongs to the home module; returning still reloads station info through
     * onIntentResult.
     */
    private void openPhotoStorage(Object obj) throws Exception {
        Intent intent = ArouterUtils.buildIntent(getActivity(), "/home/photo/storage");
        if (intent == null) {
            return;
        }
        intentLauncher.launch(intent);
    }

    /**
     * Any code other than RESULT_OK, such as a cancel, leaves the page untouched.
     */
    private void onEmployeeCreated(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            reloadStationInfo();
            getViewModel().fetchAccountSelect();
        }
    }

    /**
     * Same refresh as employee creation: station info plus the account selection used by the
     * management dialog.
     */
    private void onSubAccountSaved(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            reloadStationInfo();
            getViewModel().fetchAccountSelect();
        }
    }

    /**
     * RESULT_OK reloads only station info, RESULT_FIRST_USER re-fetches only the account
     * selection, and every other code is ignored.
     */
    private void onPermissionResult(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode()) {
            reloadStationInfo();
        } else if (Activity.RESULT_FIRST_USER == result.getResultCode()) {
            getViewModel().fetchAccountSelect();
        }
    }

    /**
     * Callback of fetchSubAccounts. It bails out on failure or missing station user info, because
     * the sub-admin branches below read the mobile from stationInfo.getStationUserInfo().
     */
    private void showEmployeeManager(boolean isSucceed, SubAccountListEntity subAccounts) {
        if (!isSucceed) {
            return;
        }
        if (stationInfo == null || stationInfo.getStationUserInfo() == null) {
            return;
        }

        EmployeeManagerDialog dialog = new EmployeeManagerDialog(getActivity());
        // The isMain flag is handed to the dialog together with the fetched accounts.
        dialog.setData(subAccounts, stationInfo.isMain(), new EmployeeManagerDialog.OnSelectAccountListener() {
            @Override
            public void onSelectType(int accountType) {
                // Types 0 and 1 both open employee creation, type 2 opens sub-admin creation, and
                // any other value is ignored.
                switch (accountType) {
                    case 0:
                    case 1:
                        // 创建员工
                        Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/account/employeeCreate");
                        if (intent == null) {
                            return;
                        }
                        employeeLauncher.launch(intent);
                        break;
                    case 2:
                        // 创建子管理员
                        Intent subAdminIntent = ArouterUtils.buildIntent(getActivity(), "/mine/account/subAdminCreateEdit");
                        if (subAdminIntent == null) {
                            return;
                        }
                        subAdminIntent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
                        subAdminIntent.putExtra("INTENT_KEY_MOBILE", stationInfo.getStationUserInfo().getMobile());
                        subAdminLauncher.launch(subAdminIntent);
                        break;
                    default:
                        break;
                }
            }

            // Admin accounts open the sub-admin screen in EDIT mode; all other accounts open the
            // permission screen, each receiving the selected entity.
            @Override
            public void onSelectAccount(SubAccountListEntity.AccountEntity entity) {
                // 编辑、查看员工（权限）
                if (entity.isAdmin()) {
                    //编辑子管理员信息
                    Intent adminIntent = ArouterUtils.buildIntent(getActivity(), "/mine/account/subAdminCreateEdit");
                    if (adminIntent == null) {
                        return;
                    }
                    adminIntent.putExtra("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT);
                    adminIntent.putExtra("INTENT_KEY_MOBILE", stationInfo.getStationUserInfo().getMobile());
                    adminIntent.putExtra("INTENT_KEY_ACCOUNT_DATA", entity);
                    subAdminLauncher.launch(adminIntent);
                } else {
                    // 编辑员工、查看员工
                    Intent intent = ArouterUtils.buildIntent(getActivity(), "/mine/account/permission");
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("INTENT_KEY_ACCOUNT_DATA", entity);
                    permissionLauncher.launch(intent);
                }
            }
        });
    }

    /**
     * Once storage records a successful station audit, no request is made; otherwise the status is
     * fetched and passed to showAuditPendingDialog.
     */
    public final void requestAuditStatus() {
        if (!StorageUtils.isStationExamineSuccess()) {
            getViewModel().fetchExamineStatus(this::showAuditPendingDialog);
        }
    }

    /**
     * Observer of the station info LiveData; SetTextI18n is suppressed because literal text is set
     * on views.
     */
    @SuppressLint("SetTextI18n")
    public final void bindStationInfo(StationInfoEntity stationInfoEntity) {
        // A null emission is ignored, keeping the previous stationInfo and views.
        if (stationInfoEntity == null) {
            return;
        }
        // Stored before rendering so the click handlers already see this entity.
        this.stationInfo = stationInfoEntity;

        // 账号信息
        UserInfoEntity userInfoEntity = stationInfoEntity.getUserInfo();
        if (userInfoEntity != null) {
            // 头像
            GlideUtils.loadImageForFragment(this, binding.ivAvatar, userInfoEntity.getImgUrl(), R.drawable.icon_mine_avatar);
            // 账号类型
            binding.tvAccountRole.setText(stationInfoEntity.getAccountRoleDesc());
            // 昵称
            if (TextUtils.isEmpty(userInfoEntity.getNickname())) {
                // INVISIBLE rather than GONE keeps the view's space, so neighbouring fields keep
                // their positions when a value is empty.
                binding.tvNickname.setVisibility(View.INVISIBLE);
            } else {
                binding.tvNickname.setVisibility(View.VISIBLE);
                binding.tvNickname.setText(userInfoEntity.getNickname());
            }
            // 账号
            if (TextUtils.isEmpty(userInfoEntity.getUsername())) {
                binding.tvUsername.setVisibility(View.INVISIBLE);
            } else {
                binding.tvUsername.setVisibility(View.VISIBLE);
                binding.tvUsername.setText(userInfoEntity.getUsername());
            }
            // 注册电话
            if (TextUtils.isEmpty(userInfoEntity.getMobile())) {
                binding.tvMobile.setVisibility(View.INVISIBLE);
            } else {
                binding.tvMobile.setVisibility(View.VISIBLE);
                binding.tvMobile.setText(userInfoEntity.getMobile());
            }
        }

        // 驿站信息
        StationEntity stationInfoDTO = stationInfoEntity.getStationInfo();
        if (stationInfoDTO != null) {
            // 驿站名称
            binding.tvStationName.setText(stationInfoDTO.getStationName());

            // Three outcomes: a switch permit shows the switch label; a sub-station with a
            // non-empty stored token identity shows the return-to-main label; anything else hides
            // the row while keeping its space.
            if (stationInfoEntity.hasSwitchPermit()) {
                // 显示切换服务点按钮
                binding.llSwitchStation.setVisibility(View.VISIBLE);
                binding.tvSwitchStation.setText("切换服务点");
            } else if (stationInfoEntity.isSubStation()
                    && !TextUtils.isEmpty(StorageUtils.getUserTokenIdentity())) {
                // 显示返回主驿站按钮
                binding.llSwitchStation.setVisibility(View.VISIBLE);
                binding.tvSwitchStation.setText("返回主驿站");
            } else {
                binding.llSwitchStation.setVisibility(View.INVISIBLE);
            }
        }

        // 余额
        StationInfoEntity.StationUserInfo stationUserInfo = stationInfoEntity.getStationUserInfo();
        // The balance uses AppHelper.formatDecimalMinScale with 3 as its second argument; without
        // station user info the old text stays.
        if (stationUserInfo != null)
            binding.tvBalance.setText(AppHelper.formatDecimalMinScale(stationUserInfo.getMoney(), 3));

        // 云存储
        StationInfoEntity.PicInfo picInfo = stationInfoEntity.getPicInfo();
        // The picture count replaces the user count that refreshUserNum wrote into the same view
        // during initView.
        if (picInfo != null)
            binding.tvStorageNum.setText(picInfo.getNum() + "");

        // 上方快捷入口
        rebuildTopMenu();
    }

    /**
     * Creates both adapters. It must run before initData calls menuAdapter.setItems and before any
     * rebuildTopMenu call, or those calls hit null adapters.
     */
    public final void initMenuAdapters() {
        // 上方
        SimpleItemViewBinder<FunctionEntity> topItemViewBinder = new SimpleItemViewBinder<>(
                R.layout.item_mine_function_menu_top_list, (helper, item, position) -> bindTopMenuItem(helper, item, position));
        topMenuAdapter = new SimpleMultiTypeAdapter<>();
        topMenuAdapter.register(FunctionEntity.class, topItemViewBinder);
        binding.rvTopMenu.setAdapter(topMenuAdapter);

        // 下方
        SimpleItemViewBinder<FunctionEntity> itemViewBinder = new SimpleItemViewBinder<>(
                R.layout.item_mine_function_menu_list, (helper, item, position) -> bindMenuItem(helper, item, position));
        menuAdapter = new SimpleMultiTypeAdapter<>();
        menuAdapter.register(FunctionEntity.class, itemViewBinder);
        // Only the bottom list gets a layout manager here, a vertical non-reversed one.
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The divider color and the m_dp_1 dimension feed a decoration whose predicate skips the
        // last row.
        int dividerColor = CompatUtils.getColorSafe(requireContext(), com.renrobex.base.R.color.gray_D8D8D8);
        float dividerSize = (float) requireContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        DividerPaintDecoration dividerPaintDecoration = new DividerPaintDecoration(
                dividerColor, dividerSize, 1, (position, itemCount) -> isNotLastItem(position, itemCount)
        );
        binding.rvMenu.addItemDecoration(dividerPaintDecoration);
        binding.rvMenu.setAdapter(menuAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Dispatch in onFunctionClick compares these titles as strings, so any title change must
        // match its case label exactly.
        List<FunctionEntity> functionEntities = new ArrayList<>();
        functionEntities.add(new FunctionEntity("快递品牌", R.drawable.icon_mine_brand));
        functionEntities.add(new FunctionEntity("系统设置", R.drawable.icon_mine_setting_system));
        functionEntities.add(new FunctionEntity("给个好评", R.drawable.icon_mine_rate));
        functionEntities.add(new FunctionEntity("意见反馈", R.drawable.icon_mine_feedback));
        functionEntities.add(new FunctionEntity("软件推荐", R.drawable.icon_mine_share));
        functionEntities.add(new FunctionEntity("联系客服", R.drawable.icon_mine_customer_support));
        functionEntities.add(new FunctionEntity("使用教程", R.drawable.icon_mine_tutorial));
        functionEntities.add(new FunctionEntity("相关产品下载", R.drawable.icon_mine_relate));
        menuAdapter.setItems(functionEntities);

        // 驿站信息
        getViewModel().getStationInfoLiveData().observe(this, this::bindStationInfo);
        // The observer is registered before the first fetch is triggered.
        reloadStationInfo();

        // 审核状态
        requestAuditStatus();

        // Tells other RxBus subscribers to refresh the unread count.
        RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
    }

    /**
     * Each handler is bound through RxUtils.bindClick with the fragment as first argument; the
     * handlers declare throws Exception to fit its callback.
     */
    @Override
    public void initListener() {
        super.initListener();

        // 个人信息
        RxUtils.bindClick(this, binding.llPersonInfo, this::openPersonInfo);

        // 设置
        RxUtils.bindClick(this, binding.ivSetting, this::openSettings);

        // 切换服务点
        RxUtils.bindClick(this, binding.llSwitchStation, this::onSwitchStationClick);

        // 服务点信息
        RxUtils.bindClick(this, binding.llStationInfo, this::openStationDetail);

        // 账户充值
        RxUtils.bindClick(this, binding.llRecharge, this::openRecharge);

        // 云存储
        RxUtils.bindClick(this, binding.llCloudStorage, this::openPhotoStorage);
    }

    @Override
    public void initView() {
        super.initView();

        // Enlarges the tap area of the small settings icon.
        CommonHelper.extendTouchArea(binding.ivSetting, 10);

        // 员工管理
        employeeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEmployeeCreated);

        // 编辑子管理员
        subAdminLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSubAccountSaved);

        // 编辑员工权限
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPermissionResult);

        // 通用
        intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onIntentResult);

        // 初始化列表
        initMenuAdapters();

        // Fills the storage count from stored user info before any station info arrives.
        refreshUserNum();
    }

    /**
     * Branches on the item title. Unknown titles reach default and do nothing, and a null intent
     * returns without launching.
     */
    public final void onFunctionClick(FunctionEntity item) {
        switch (item.getTitle()) {
            case "员工管理":
                // 员工管理
                getViewModel().fetchSubAccounts(this::showEmployeeManager);
                break;
            case "实名认证":
                // 实名认证
                Intent verifyIntent = ArouterUtils.buildIntent(getActivity(), "/mine/verify/list");
                if (verifyIntent == null) {
                    return;
                }
                intentLauncher.launch(verifyIntent);
                break;
            case "福利中心":
                // 福利中心
                Intent welfareIntent = ArouterUtils.buildIntent(getActivity(), "/mine/welfare/main");
                if (welfareIntent == null) {
                    return;
                }
                intentLauncher.launch(welfareIntent);
                break;
            case "邀请好友":
                // 邀请好友
                MineService.openWebPageWithFlag(getActivity(), ConfigUtils.getChargeDesc(), "", false, true, 10, 1);
                break;
            case "快递品牌":
                // 快递品牌
                HomeService.openBrand(getActivity(), 1);
                break;
            case "系统设置":
                // 系统设置
                XbdRouter.forPath("/mine/setting/system")
                        .navigate(getActivity());
                break;
            case "给个好评":
                // 给个好评
                AppUtils.openAppMarket(getActivity());
                break;
            case "意见反馈":
                // 意见反馈
                XbdRouter.forPath("/mine/feedback/main")
                        .navigate(getActivity());
                break;
            case "软件推荐":
                // 软件推荐
                new ShareDialog.Builder(getActivity(), ShareDialog.ShareStyle.WECHAT)
                        .setShareData("https://files.example/file/yzzyb/download.html",
                                "示例快件助手", "驿站最省心省钱的通知取件APP",
                                null, R.mipmap.ic_launcher)
                        .setListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onStart(Platform platform) {
                                // Delegates to the interface's default onStart, adding no
                                // behaviour.
                                UmengShare.OnShareListener.super.onStart(platform);
                            }

                            @Override
                            public void onSucceed(Platform platform) {
                                ToasterHelper.showBlack("分享成功");
                            }

                            @Override
                            public void onError(Platform platform, Throwable t) {
                                ToasterHelper.showBlack("分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                ToasterHelper.showBlack("分享取消");
                            }
                        })
                        .create()
                        .show();
                break;
            case "联系客服":
                // 联系客服
                XbdRouter.forPath("/mine/feedback/customerSupport").navigate(getActivity());
                break;
            case "使用教程":
                // 使用教程
                MineService.openTutorial(getActivity(), 1);
                break;
            case "相关产品下载":
                // 相关产品下载
                MineService.openWebPage(getActivity(), "https://files.example/file/downloadlist/index.html",
                        "相关产品下载", false, false, 100);
                break;
            default:
                break;
        }
    }

    /**
     * DefaultLocale is suppressed because String.format uses the default locale here.
     */
    @SuppressLint("DefaultLocale")
    public final void refreshUserNum() {
        String userNum;
        UserInfoEntity userInfoEntity = StorageUtils.getUserInfo();
        if (userInfoEntity != null) {
            // With no stored user info the count shows "0".
            userNum = String.format("%d", userInfoEntity.getNum());
        } else {
            userNum = "0";
        }
        binding.tvStorageNum.setText(userNum);
    }

    /**
     * Reads user info from StorageUtils rather than the bound entity; with none stored it returns
     * early and keeps the previous items.
     */
    public final void rebuildTopMenu() {
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo == null) {
            return;
        }
        List<FunctionEntity> functionEntities = new ArrayList<>();

        // Fixed order: employee management if a manager, verification if permitted, welfare
        // always, invite if getChargeDesc is non-empty. A user with neither permit and an empty
        // description gets only welfare.
        if (userInfo.hasManagerPermit()) {
            functionEntities.add(new FunctionEntity("员工管理", R.drawable.icon_mine_employee));
        }
        if (userInfo.hasVerifyInfoPermit()) {
            functionEntities.add(new FunctionEntity("实名认证", R.drawable.icon_mine_verify));
        }
        functionEntities.add(new FunctionEntity("福利中心", R.drawable.icon_mine_welfare));
        if (!TextUtils.isEmpty(ConfigUtils.getChargeDesc())) {
            functionEntities.add(new FunctionEntity("邀请好友", R.drawable.icon_mine_invite));
        }
        topMenuAdapter.setItems(functionEntities);

    }

    // 刷新Fragment数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Repeats the initData refresh so data changed on other tabs shows up.
        if (!hidden) {
            reloadStationInfo();

            // 审核状态
            requestAuditStatus();

            RxBus.getInstance().postWithoutCache(new AppEvent(AppEvent.EVENT_CODE_REFRESH_UNREAD_COUNT));
        }
    }

    /**
     * Shown from the audit-pending dialog; navigates with getContext rather than getActivity.
     */
    private void callCustomerService() {
        XbdRouter.forPath("/mine/feedback/customerSupport").navigate(getContext());
    }

    /**
     * The view arguments and position are unused; only the captured item matters.
     */
    private void onTopMenuItemClick(FunctionEntity model, ViewGroup group, View v, int position) {
        onFunctionClick(model);
    }

    /**
     * Same forwarding as the top menu, so both lists share one dispatcher.
     */
    private void onMenuItemClick(FunctionEntity model, ViewGroup group, View v, int position) {
        onFunctionClick(model);
    }

    /**
     * Keeps the divider off the last row: for itemCount 8, positions 0 to 6 give true and 7 gives
     * false. For itemCount 0 the comparison is with -1, so every position gives true.
     */
    public static boolean isNotLastItem(int position, int itemCount) {
        return position != itemCount - 1;
    }

    /**
     * Ignores the result code, so even a cancel triggers a reload.
     */
    private void onIntentResult(ActivityResult result) {
        reloadStationInfo();
    }

    /**
     * The params are ignored; a plain instance is returned.
     */
    public static MineFragment newInstance(Object... params) {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The only place station info is fetched; the result arrives through the LiveData observer
     * from initData, not as a return value.
     */
    public final void reloadStationInfo() {
        getViewModel().fetchStationInfo();
    }

}
