/*
 * Gates photo capture flows on the remaining photo count cached in StorageUtils, showing a top-up
 * or warning dialog instead of continuing when the count is used up or at a reminder level. The
 * outbound and inbound checks share thresholds but read different enabling flags and reach the
 * main thread differently. Only the outbound check also refreshes the count from the server when
 * quota is ample. fetchPhotoNum gets the server count through a VMObserver bound to a ViewModel
 * and writes a successful value back into the stored user info, which later checks read.
 */
package com.renrobex.base.upload;

import android.app.Activity;
import android.content.Context;

import com.renrobex.base.callback.LogicObjCallback;
import com.renrobex.base.callback.LogicRunable;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.entity.photo.PicCheckEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.router.service.HomeService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.thread.AppExecutors;

import io.reactivex.annotations.NonNull;

/**
 * 拍照逻辑
 */
public class PhotoHelper {

    /**
     * 拍照次数是否需要提醒
     * 是：弹窗提示，不做后续操作
     * 否：回调下一步
     *
     * @param viewModel 页面ViewModel
     * @param type      出库类型，决定跳转目标
     * @param nextStep  去拍照
     * @return true 已弹窗提示，false 已回调下一步
     */
    public static boolean checkOutboundPhotoQuota(Context context,
                                                  @NonNull BaseViewModel<?> viewModel,
                                                  @NonNull Enums.StockStatus type,
                                                  LogicRunable nextStep) {
        // A null context returns false without showing a dialog or running nextStep.
        if (context == null) {
            return false;
        }

        final boolean isAutoPhotoGraph = ConfigUtils.isOutAutoPhotoEnabled();
        // Read from local storage, so it reflects the last saved count, not a live server value.
        final int currentNum = StorageUtils.getUserNum();

        // 拍照0次
        if (currentNum <= 0 && isAutoPhotoGraph) {
            AppExecutors.getInstance().postToMainThread(() -> showOutboundQuotaDialog(context, type));
            return true;
        }

        // 剩余次数较少或到达提醒档位时提示
        if (isAutoPhotoGraph && (currentNum == 100 || currentNum == 90 || currentNum <= 5)) {
            AppExecutors.getInstance().postToMainThread(() -> showRemainingOutboundDialog(context, currentNum, nextStep));
            return true;
        }

        // 充足
        if (isAutoPhotoGraph) {
            // The refresh result is discarded, and nextStep runs without waiting for it, so it
            // sees the old stored count.
            fetchPhotoNum(viewModel, false, PhotoHelper::ignorePhotoNumResultAlt);
        }
        // Runs on the caller's thread, whereas the dialogs above are posted to the main thread.
        if (nextStep != null) {
            nextStep.run();
        }
        return false;
    }

    // ===== checkOutboundPhotoQuota 拆方法 =====

    public static void openOutboundPhotoStorageForRecharge(Context context) {
        XbdRouter.forPath("/home/photo/storage")
                .navigate(context);
    }

    public static void openStockSystemSetting(Enums.StockStatus type, Context context) {
        // PICKUP_OUT maps to 17 and every other status to 18, passed to the settings page under
        // INTENT_KEY_ID_VALUE.
        int idValue = type != Enums.StockStatus.PICKUP_OUT ? 18 : 17;

        XbdBundle bundle = new XbdBundle()
                .putInt("INTENT_KEY_ID_VALUE", idValue);
        XbdRouter.forPath("/mine/setting/system")
                .withBundle(bundle)
                .navigate(context);
    }

    public static void runNextStepIfPresent(LogicRunable next) {
        runIfPresent(next);
    }

    public static void openOutboundPhotoStorage(Context context) {
        XbdRouter.forPath("/home/photo/storage")
                .navigate(context);
    }

    public static void showOutboundQuotaDialog(Context context, Enums.StockStatus type) {
        DialogUtils.showConfirmDialog(context, "  你当前拍照次数已用完，请及时充值，以免影响出库拍摄底单照片；" +
                        "如不需要拍摄底单照片，请关闭出库自动拍照功能。",
                "去关闭", "去充值", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> openOutboundPhotoStorage(context),
                () -> openStockSystemSetting(type, context));
    }

    public static void showRemainingOutboundDialog(Context context, int currentNum, LogicRunable nextStep) {
        DialogUtils.showConfirmDialog(context, "你当前拍照次数仅剩余" + currentNum + "次，为避免影响出库拍摄底单照片，请及时充值。",
                "取消", "去充值", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> openOutboundPhotoStorageForRecharge(context),
                () -> runNextStepIfPresent(nextStep));
    }

    // ===== checkOutboundPhotoQuota 拆方法 =====

    /**
     * 拍照次数是否需要提醒
     * 是：弹窗提示，不做后续操作
     * 否：回调下一步
     *
     * @param activity  页面Activity
     * @param mobile    手机号
     * @param sourceType 来源
     * @param nextStep  去拍照
     * @return true 已弹窗提示，false 已回调下一步
     */
    public static boolean checkInboundPhotoQuota(Activity activity,
                                                 String mobile,
                                                 Enums.SourceType sourceType,
                                                 LogicRunable nextStep) {

        // A null activity returns false without running nextStep.
        if (activity == null) {
            return false;
        }

        // Reads the general auto-photo flag rather than the outbound one, so the two checks can be
        // enabled independently.
        final boolean isAutoPhotoGraph = ConfigUtils.isAutoPhotoGraphEnabled();
        final int currentNum = StorageUtils.getUserNum();

        // 拍照0次
        if (currentNum <= 0 && isAutoPhotoGraph) {
            activity.runOnUiThread(() -> {
                showInboundQuotaDialog(activity, sourceType);
            });
            return true;
        }

        // 剩余次数较少或到达提醒档位时提示
        if (isAutoPhotoGraph && (currentNum == 100 || currentNum == 90 || currentNum <= 5)) {
            activity.runOnUiThread(() -> {
                showRemainingInboundDialog(activity, currentNum, nextStep);
            });
            return true;
        }

        // No server refresh happens on this path, unlike the outbound check.
        if (nextStep != null) {
            nextStep.run();
        }

        // 充足
        return false;
    }

    // ===== checkInboundPhotoQuota 拆方法 =====

    public static void openInboundPhotoStorage(Activity activity) {
        XbdRouter.forPath("/home/photo/storage")
                .navigate(activity);
    }

    public static void showInboundQuotaDialog(Activity activity, Enums.SourceType type) {
        DialogUtils.showConfirmDialog(activity, "  你当前拍照次数已用完，请及时充值，以免影响入库拍摄底单照片；" +
                        "如不需要拍摄底单照片，请关闭入库自动拍照功能。",
                "去关闭", "去充值", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> openPhotoStorageForRechargeFromActivity(activity),
                () -> startInboundCapture(type, activity));
    }

    public static void showRemainingInboundDialog(Activity activity, int currentNum, LogicRunable nextStep) {
        DialogUtils.showConfirmDialog(activity, "你当前拍照次数仅剩余" + currentNum + "次，为避免影响入库拍摄底单照片，请及时充值。",
                "取消", "去充值", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> openInboundPhotoStorage(activity),
                () -> runIfPresent(nextStep));
    }

    // ===== checkInboundPhotoQuota 拆方法 =====

    public static void updateLocalPhotoNum(int num) {
        // Does nothing when no user info is stored; otherwise it keeps the stored info in step
        // with the server count.
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            userInfo.setNum(num);
            StorageUtils.saveUserInfo(userInfo);
        }
    }

    public static void fetchPhotoNum(BaseViewModel<?> viewModel,
                                     boolean showLoading,
                                     @NonNull BaseViewModel.RequestListener<Integer> listener) {

        // A null viewModel reports failure with 0 synchronously, so the listener must be non-null.
        if (viewModel == null) {
            listener.requestCallback(false, 0);
            return;
        }

        ApiRepository
                .getPicCheck()
                .subscribe(new VMObserver<>(viewModel,
                        showLoading ? VMObserver.LoadingMode.DEFAULT : VMObserver.LoadingMode.NONE,
                        result -> onPhotoNumFetched(listener, result),
                        error -> onPhotoNumError(listener, error)));
    }

    /**
     * A successful result with null data still reports true, but with 0 and no local update.
     */
    public static void onPhotoNumFetched(BaseViewModel.RequestListener listener, HttpResult result) throws Exception {
        if (result.isSuccessfully()) {
            PicCheckEntity entity = (PicCheckEntity) result.getData();
            int num = 0;
            if (entity != null) {
                num = entity.getNum();
                updateLocalPhotoNum(num);
            }
            listener.requestCallback(true, num);
            return;
        }
        listener.requestCallback(false, 0);
    }

    public static void onPhotoNumError(BaseViewModel.RequestListener listener, Throwable error) throws Exception {
        listener.requestCallback(false, 0);
    }

    public static void openPhotoStorage(Context context) {
        XbdRouter.forPath("/home/photo/storage")
                .navigate(context);
    }

    public static void openPhotoStorageForRechargeFromActivity(Activity activity) {
        XbdRouter.forPath("/home/photo/storage")
                .navigate(activity);
    }

    public static void startInboundCapture(Enums.SourceType sourceType, Activity activity) {
        int type = 0;
        // Batch-in is checked before only-waybill, so a source that is both gets 1; neither gives
        // 0. The value 80 is passed through unchanged.
        if (sourceType.isBatchIn()) {
            type = 1;
        } else if (sourceType.isOnlyWaybill()) {
            type = 2;
        }
        HomeService.openStockIn(activity, 80, type);
    }

    /**
     * Null-safe runner shared by the dialog actions.
     */
    public static void runIfPresent(LogicRunable next) {
        if (next != null) {
            next.run();
        }
    }

    public static void requestPhotoNumWithCallback(Context context,
                                                   BaseViewModel<?> viewModel,
                                                   @NonNull LogicObjCallback<Boolean> callback) {
        // Shows the default loading indicator during the request, unlike the silent refreshes.
        fetchPhotoNum(viewModel, true, (result, num) ->
                handleCheckDialogResult(callback, context, result, num));
    }

    public static void refreshPhotoNum(BaseViewModel<?> viewModel) {
        // Silent refresh whose only effect is the local count update in onPhotoNumFetched.
        fetchPhotoNum(viewModel, false, PhotoHelper::ignorePhotoNumResult);
    }

    public static void ignorePhotoNumResult(boolean result, Integer num) {
        // 忽略同步刷新结果
    }

    public static void ignorePhotoNumResultAlt(boolean result, Integer num) {
        // 忽略同步刷新结果
    }

    public static void handleCheckDialogResult(LogicObjCallback callback,
                                               Context context,
                                               boolean result,
                                               Integer num) {
        // A failed fetch calls neither the callback nor a dialog; on success, the stored count is
        // re-read, which onPhotoNumFetched has just updated whenever data was present.
        if (result) {
            if (StorageUtils.getUserNum() > 0) {
                callback.onResult(true, Boolean.TRUE, null);
            } else {
                // At zero, the dialog has no cancel action and the callback is never called, so
                // the caller's flow stops here.
                DialogUtils.showConfirmDialog(context, "  你当前拍照次效已用完，请及时充值。",
                        "取消", "去充值", DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                        () -> openPhotoStorage(context), null);
            }
        }
    }
}
