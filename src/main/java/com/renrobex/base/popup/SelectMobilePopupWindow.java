/*
 * Shows customer mobile numbers with nicknames in a popup placed above an anchor view, and passes
 * the tapped mobile to a listener before dismissing. The constructor inflates the list and builds
 * the adapter once. show fills the items, keeps the anchor in a WeakReference and positions the
 * window. A global layout listener on the anchor then repositions it on each layout pass while it
 * is showing, until dismiss removes that listener.
 */
package com.renrobex.base.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.R;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.widget.popup.HookPopupWindow;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectMobilePopupWindow extends HookPopupWindow {
    public final Context context;
    public SimpleMultiTypeAdapter<CustomerEntity> adapter;
    public OnSelectMobileListener selectListener;
    /**
     * Held weakly, and both the layout listener and dismiss check that the anchor has not been
     * cleared before using it.
     */
    public WeakReference<View> anchorRef;

    public SelectMobilePopupWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_mobile_list, null);
        setContentView(contentView);
        // 初始化 RecyclerView
        setupRecyclerView(contentView);

        // 设置其他属性
        setDismissOnKeyEvent(false);
        setBackgroundDrawable(null);
    }

    public void setupRecyclerView(@NonNull View contentView) {
        RecyclerView rvList = contentView.findViewById(R.id.rv_list);
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<CustomerEntity> binder = new SimpleItemViewBinder<>(R.layout.item_popup_select_mobile_list,
                (h, t, p) -> {
                    h.setTextValue(R.id.tv_mobile, t.getMobile())
                            .setTextValue(R.id.tv_nickName, t.getNickName())
                            .setVisible(R.id.ll_item);
                    h.setOnItemChildClickListener((vg, v, position) -> {
                        // Only the mobile string is reported, not the whole CustomerEntity, and
                        // the popup is dismissed even if no listener is set.
                        if (selectListener != null) selectListener.onSelect(t.getMobile());
                        dismiss();
                    });
                });
        adapter.register(CustomerEntity.class, binder); // 绑定数据类型和 ViewBinder
        rvList.setAdapter(adapter);

        // 添加分割线
        int dividerColor = CompatUtils.getColorSafe(context, R.color.separate_gray_E2E2E2);
        float dividerHeight = context.getResources().getDimension(R.dimen.m_dp_1);
        rvList.addItemDecoration(new DividerPaintDecoration(dividerColor, dividerHeight,
                RecyclerView.VERTICAL, (viewPos, parentSize) -> viewPos != parentSize - 1));
    }

    public void show(View anchorView, List<CustomerEntity> mobileList, OnSelectMobileListener listener) {
        // This overwrites any listener set through setOnSelectMobileListener, so the argument
        // passed to show is the one that counts.
        this.selectListener = listener;
        adapter.setItems(mobileList);
        this.anchorRef = new WeakReference<>(anchorView);

        // updatePosition both shows the window and sets its size and place.
        updatePosition(anchorView); // showAtLocation
        // Removing before adding keeps a single registration when show is called again on the same
        // anchor.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void updatePosition(View anchorView) {
        if (anchorView == null) return;

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured height is the full
        // content height before the cap below.
        getContentView().measure(0, 0);
        int contentHeight = getContentView().getMeasuredHeight();
        int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.m_dp_200);
        contentHeight = Math.min(contentHeight, maxHeight);

        // 获取锚点位置
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // 计算 PopupWindow 的位置
        int x = location[0];
        // Placing the window above the anchor subtracts the capped height from the anchor's top in
        // window coordinates.
        int y = location[1] - contentHeight; // 显示在锚点上方

        // 确保 PopupWindow 不超出状态栏
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Example: anchor top 100, height 300 gives y = -200. With a 60 px status bar, the
        // overflow is 260, so y becomes 60 and the height shrinks to 40.
        if (y < statusBarHeight) {
            int overflow = statusBarHeight - y;
            y += overflow;
            contentHeight -= overflow;
        }

        // 显示 PopupWindow
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        // 更新 PopupWindow 的大小和位置
        update(x, y, getContentView().getMeasuredWidth(), contentHeight);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The anchor may already be gone, in which case its observer cannot be reached to remove
        // the listener.
        if (anchorRef != null && anchorRef.get() != null) {
            anchorRef.get().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes after dismissal are ignored, so the popup is not reshown by a late
            // callback.
            if (isShowing()) {
                if (null == anchorRef || null == anchorRef.get()) return;
                updatePosition(anchorRef.get());
            }
        }
    };

    public void setOnSelectMobileListener(OnSelectMobileListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 选择手机号监听器
     */
    public interface OnSelectMobileListener {
        void onSelect(String mobile);
    }
}
