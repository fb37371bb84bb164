package titlebar;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 标题栏监听器协助类。
 */
public final class TitleBarListeners {

    /**
     * 左侧按钮点击的默认实现，不做任何处理。
     *
     * @param listener 点击回调
     * @param titleBar 标题栏
     */
    public static void setLeftListener(OnTitleBarListener listener, TitleBar titleBar) {
    }

    /**
     * 右侧按钮点击的默认实现，不做任何处理。
     *
     * @param listener 点击回调
     * @param titleBar 标题栏
     */
    public static void setRightListener(OnTitleBarListener listener, TitleBar titleBar) {
    }

    /**
     * 标题点击的默认实现，不做任何处理。
     *
     * @param listener 点击回调
     * @param titleBar 标题栏
     */
    public static void setTitleListener(OnTitleBarListener listener, TitleBar titleBar) {
    }
}
