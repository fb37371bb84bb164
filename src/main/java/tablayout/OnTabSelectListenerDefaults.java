package tablayout;

import com.pelvaren.tablayout.listener.OnTabSelectListener;

/**
 * @Description 提供 {@link OnTabSelectListener} 的默认实现
 */
public final class OnTabSelectListenerDefaults {

    /**
     * 点击已选中的标签：默认不处理
     */
    public static void onTabReselectDefault(OnTabSelectListener onTabSelectListener, int position) {

    }
}
