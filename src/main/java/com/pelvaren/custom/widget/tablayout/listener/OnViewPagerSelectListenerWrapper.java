package com.pelvaren.custom.widget.tablayout.listener;

/**
 * 包装一个页面切换监听，监听为空时不处理
 */
public class OnViewPagerSelectListenerWrapper implements OnViewPagerSelectListener {
    public final OnViewPagerSelectListener listener;

    public OnViewPagerSelectListenerWrapper(OnViewPagerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewPagerSelect(int position, boolean smoothScroll) {
        if (listener != null) {
            listener.onViewPagerSelect(position, smoothScroll);
        }
    }
}
