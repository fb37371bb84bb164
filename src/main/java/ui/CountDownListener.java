package ui;

import android.app.Activity;

/**
 * 活体检测失败（超时、动作错误等）时由检测任务回调，展示失败弹窗
 */
public interface CountDownListener {
    void showDetectFailure(Activity activity, String failTitle, String failMessage, int showType);
}
