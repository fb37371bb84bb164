/*
 * Base class for MVVM activities with data binding. onCreate routes the view model's toast
 * LiveData to ToasterHelper and builds a non-cancellable spinner whose visibility follows
 * RequestManager's request count. It also adjusts the spinner's dialog window and installs a back
 * handler that asks for a second press within two seconds when the last activity is MainActivity
 * or LoginActivity. The class manages an optional LoadingDialog, closes dialogs in onDestroy, and
 * rethrows restore and start errors tagged with the page name. It also passes resources through
 * CompatAdaptClient and provides finish-with-result and SDK-level helpers.
 */
package com.renrobex.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.LoadingDialog;
import com.renrobex.base.utils.LogUtils;
import com.pelvaren.adapt.CompatAdaptClient;
import com.pelvaren.adapt.CompatAdaptCustom;
import com.pelvaren.adapt.CompatAdaptUnit;
import com.pelvaren.architecture.base.manager.ActivityManager;
import com.pelvaren.architecture.base.mvvm.BaseMvvmActivity;
import com.pelvaren.architecture.base.mvvm.RequestManager;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.ViewModelFactory;
import com.pelvaren.common.widget.progresshud.ProgressHUD;
import com.pelvaren.custom.utils.WindowUtils;

import java.io.Serializable;
import java.lang.reflect.Field;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmActivity<V, VM> implements CompatAdaptCustom {
    /**
     * 双击返回键退出应用的时间间隔（毫秒）
     */
    public static final long EXIT_INTERVAL_MS = 2000L;
    /**
     * 上次按下返回键的时间戳
     */
    public long lastBackPressTime;
    /**
     * Created in onCreate; toggleProgressHud and onDestroy check it for null before use.
     */
    public ProgressHUD progressHud;
    public boolean initialized = false;
    /**
     * 当前页面名字
     */
    public String className;
    /**
     * Created on the first showLoading call and reused after that; set to null in onDestroy.
     */
    public LoadingDialog loadingDialog;

    /**
     * 对进度弹窗的窗口做适配
     */
    public static void fixProgressHudWindow(ProgressHUD progressHud) {
        // Reads ProgressHUD's private mProgressDialog field by reflection and passes its window to
        // WindowUtils.setupWindow. A missing field, a value of the wrong type or any other
        // exception is printed and ignored, and the window is left as it was.
        try {
            // 通过反射获取 ProgressHUD 类中的 mProgressDialog 字段
            Field field;
            field = ProgressHUD.class.getDeclaredField("mProgressDialog");
            // 无论访问权限为何，都尝试访问字段
            field.setAccessible(true);
            // 获取 ProgressHUD 实例中 mProgressDialog 字段的值
            Dialog setWindow = (Dialog) field.get(progressHud);
            if (setWindow != null) {
                Window dialogWindow = setWindow.getWindow();
                if (dialogWindow != null) {
                    WindowUtils.setupWindow(dialogWindow);
                }
            }
        } catch (Exception e) {
            // 捕获并处理可能发生的异常情况，打印堆栈信息
            e.printStackTrace();
        }
    }

    /**
     * 显示或隐藏进度转轮,该方法做了防止在生命周期不满足时出现异常
     */
    private void toggleProgressHud(Boolean positive) throws Exception {
        if (progressHud == null) {
            return;
        }
        // Skips both show and dismiss while the activity is finishing, so a count change that
        // arrives after finish() does not touch the dialog.
        if (!isFinishing()) {
            if (positive) {
                progressHud.show();
            } else {
                progressHud.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置等待窗为不可取消
        progressHud = ProgressHUD.create(this).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).setLabel("正在加载...").setAnimationSpeed(1).setDimAmount(0f).setCancellable(false);
        // Normal and long messages both go to showInfoObject; only errors use showErrorObject.
        getViewModel().getToastMessage().observe(this, ToasterHelper::showInfoObject);
        getViewModel().getToastLongMessage().observe(this, ToasterHelper::showInfoObject);
        getViewModel().getToastError().observe(this, ToasterHelper::showErrorObject);
        className = this.getClass().getSimpleName();
        BaseActivity<V, VM> activity = this;
        // Shows the spinner while the request count is above zero and hides it at zero; distinctUntilChanged and compose
        // deliver the change on the main thread, and the subscription ends with this activity's
        // lifecycle.
        RequestManager.getInstance().getRequestCountObservable().map(BaseActivity::isPositiveCount).distinctUntilChanged().compose(RxJavaHelper::ioToMainThread).as(bindLifecycle()).subscribe(b -> {
            activity.toggleProgressHud(b);
        });
        // The reflection helper handles a null dialog or window by doing nothing.
        fixProgressHudWindow(progressHud);
        // Registered with this activity as lifecycle owner, so the callback is removed with it.
        // handleBackPress disables the callback and re-dispatches to let the default back action
        // run.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress(this);
            }
        });
        LogUtils.writeLog("进入页面" + this.getClass().getSimpleName(), Enums.LogType.BEHAVIOR);
    }

    /**
     * Example: counts 0, 1, 2, 1, 0 map to false, true, true, true, false; after
     * distinctUntilChanged only false, true, false reach the spinner, so it is shown once and
     * dismissed once.
     */
    public static Boolean isPositiveCount(Integer integer) throws Exception {
        return integer > 0;
    }

    @Override
    public void onDestroy() {
        // cancel is used rather than dismiss, so the cancel listener runs; dropping the reference
        // means a later showLoading builds a new dialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
        // The spinner is dismissed here but the field keeps its reference.
        if (progressHud != null) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
        LogUtils.writeLog("离开页面" + this.getClass().getSimpleName(), Enums.LogType.BEHAVIOR);
        super.onDestroy();
    }

    /**
     * When other activities remain on the stack, the callback is disabled and back is dispatched
     * again, so the default back action closes this page at once.
     */
    public void handleBackPress(OnBackPressedCallback callback) {
        //是否后台栈中没有activity
        if (!ActivityManager.getInstance().isLastActivity()) {
            callback.setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        // On the last activity, only MainActivity or LoginActivity, matched by simple class name,
        // need a second press; any other last page closes at once.
        Activity topActivity = ActivityManager.getInstance().currentActivity();
        if (topActivity != null) {
            String name = topActivity.getClass().getSimpleName();
            if ("MainActivity".equals(name) || "LoginActivity".equals(name)) {
                long cur = System.currentTimeMillis();
                // Example: presses at 10000 and 11500 are 1500 apart, which is not over 2000, so
                // the second press falls through and exits. Presses at 10000 and 12500 are 2500
                // apart, so the hint shows again and the timestamp resets.
                if (cur - lastBackPressTime > EXIT_INTERVAL_MS) {
                    ToasterHelper.showBlack("再按一次返回键退出应用");
                    lastBackPressTime = cur;
                    return;
                }
            }
        }
        callback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
    }

    public static void onLoadingCanceled(DialogInterface dialog) {
        // 取消时无需额外处理
    }

    /**
     * Keeps a single dialog and only updates its message on later calls; the outside-touch and
     * back-key cancel settings are applied again on each call. Does nothing while finishing.
     */
    public void showLoading(String content, boolean canCancelOutSide, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, content);
            loadingDialog.setOnCancelListener(BaseActivity::onLoadingCanceled);
        } else {
            loadingDialog.setMessage(content);
        }
        if (loadingDialog != null) {
            loadingDialog.setCanceledOnTouchOutside(canCancelOutSide);
            // 设置是否可以通过返回键取消对话框
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        // dismiss keeps the dialog object, so the next showLoading reuses it.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Only IllegalArgumentException is wrapped; the new exception carries the message but not the
     * original as cause. Other exceptions pass through unchanged.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (IllegalArgumentException e) {
            // 附带页面名便于定位异常
            throw new RuntimeException(getClass().getSimpleName() + ">" + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (IllegalArgumentException e) {
            // 附带页面名便于定位异常
            throw new RuntimeException(getClass().getSimpleName() + ">" + e.getMessage());
        }
    }

    public void finishOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * An empty or null key finishes with RESULT_OK and no data. Numbers are stored as int, so 3.7
     * becomes 3 and a long is cut to its low 32 bits. Serializable is checked before Parcelable,
     * so a value that is both is stored as Serializable. A null value or any other type gives an
     * intent with no extra.
     */
    public <T> void finishWithExtra(String key, @Nullable T value) {
        if (TextUtils.isEmpty(key)) {
            finishOk();
            return;
        }
        Intent intent = new Intent();
        if (value instanceof Number) {
            intent.putExtra(key, ((Number) value).intValue());
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public boolean isEdgeToEdgeEnabled() {
        return true;
    }

    public static void logFocusChange(@Nullable View oldFocus, @Nullable View newFocus) {
        StringBuilder sb = new StringBuilder();
        sb.append("oldFocus>");
        sb.append(oldFocus);
        sb.append(";newFocus>");
        sb.append(newFocus);
    }

    public void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        return CompatAdaptClient.getInstance().autoConvertDensity(res, this, 375f, true, CompatAdaptUnit.MM);
    }

    /**
     * This helper and the ones like it return true when the running SDK is at or above the named
     * version.
     */
    public boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public boolean isAndroidS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public boolean isAndroidTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance(getApplication());
    }

    public boolean isAndroidP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isAndroidO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public boolean isAndroidLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public boolean isAndroidN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
