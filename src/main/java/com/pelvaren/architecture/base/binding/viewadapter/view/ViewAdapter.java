package com.pelvaren.architecture.base.binding.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.jakewharton.rxbinding2.view.RxView;
import com.pelvaren.architecture.base.binding.command.BindingCommand;

import java.util.concurrent.TimeUnit;

/**
 * View 的绑定适配
 */
public class ViewAdapter {
    /**
     * 防重复点击间隔（秒）
     */
    public static final int CLICK_INTERVAL = 1;

    /**
     * 点击事件，isThrottleFirst 为 true 时 1 秒内只响应第一次点击
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (isThrottleFirst) {
            RxView.clicks(view).throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS).subscribe(o -> {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            });
        } else {
            RxView.clicks(view).subscribe(o -> {
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            });
        }
    }
}
