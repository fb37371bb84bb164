package com.pelvaren.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.library.R;
import com.pelvaren.tablayout.listener.OnTabSelectListener;
import com.pelvaren.tablayout.utils.UnreadMsgUtils;
import com.pelvaren.tablayout.utils.Utils;
import com.pelvaren.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * 滑动Tab控件
 */
public class ScrollTabLayout extends HorizontalScrollView {

    /**
     * Values for textBold. BOLD_WHEN_SELECTED is applied in updateTabSelection; the other two are
     * applied in updateTabStyles.
     */
    public static final int BOLD_NONE = 0;
    public static final int BOLD_WHEN_SELECTED = 1;
    public static final int BOLD_ALWAYS = 2;

    public final Context context;
    public final LinearLayout tabContainer;
    public int tabCount;
    public ArrayList<String> titles = new ArrayList<>();

    public int currentTab;
    public float scrollOffset;
    public int lastScrollX;

    public OnTabSelectListener tabSelectListener;

    @LayoutRes
    public int tabLayoutRes = R.layout.layout_tab_scroll;

    public Drawable indicatorDrawable;
    public int indicatorWidth;
    public int indicatorHeight;
    public final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int underlineColor;
    public float underlineHeight;
    public int underlineGravity;
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dividerColor;
    public float dividerWidth;
    public float dividerPadding;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float textSize;
    public float textSelectSize;
    public int textSelectColor;
    public int textUnSelectColor;
    public int textBold;
    public boolean textAllCaps;
    public float tabWidth;
    public float tabPadding;
    public boolean tabSpaceEqual;

    /**
     * Positions whose message tip margins have already been set, so showMsg sets them only once
     * per position.
     */
    public final SparseArray<Boolean> tipShownMap = new SparseArray<>();

    public int pendingTab;
    /**
     * Explicit layout_height in pixels. It stays 0 for match_parent, wrap_content or a missing
     * attribute, and setMsgMargin then uses a top margin of 0.
     */
    public int layoutHeight;

    public ScrollTabLayout(Context context) {
        this(context, null, 0);
    }

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        // This is a ViewGroup, so onDraw would not run for dividers and underline without this
        // call.
        setWillNotDraw(false);
        // Lets tab children draw outside their own bounds and into the padding.
        setClipChildren(false);
        setClipToPadding(false);
        this.context = context;
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
        loadAttributes(context, attrs);
        // The raw string is checked first so that "-1" (match_parent) and "-2" (wrap_content) are
        // skipped. Only a real dimension is resolved to pixels.
        String h = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        if (h != null && !h.equals("-1") && !h.equals("-2")) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a1 = context.obtainStyledAttributes(attrs, systemAttrs);
            layoutHeight = a1.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            a1.recycle();
        }
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTabLayout);
        indicatorDrawable = a.getDrawable(R.styleable.ScrollTabLayout_tl_indicator_drawable);
        indicatorHeight = (int) a.getDimension(R.styleable.ScrollTabLayout_tl_indicator_height, Utils.dp2px(this.context, 3));
        indicatorWidth = (int) a.getDimension(R.styleable.ScrollTabLayout_tl_indicator_width, Utils.dp2px(this.context, 10));
        underlineColor = a.getColor(R.styleable.ScrollTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = a.getDimension(R.styleable.ScrollTabLayout_tl_underline_height, Utils.dp2px(this.context, 0));
        underlineGravity = a.getInt(R.styleable.ScrollTabLayout_tl_underline_gravity, Gravity.BOTTOM);
        dividerColor = a.getColor(R.styleable.ScrollTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = a.getDimension(R.styleable.ScrollTabLayout_tl_divider_width, Utils.dp2px(this.context, 0));
        dividerPadding = a.getDimension(R.styleable.ScrollTabLayout_tl_divider_padding, Utils.dp2px(this.context, 12));
        textSize = a.getDimension(R.styleable.ScrollTabLayout_tl_textSize, Utils.sp2px(this.context, 14));
        // Unless the selected size is set, it defaults to textSize, so selecting a tab does not
        // change its size.
        textSelectSize = a.getDimension(R.styleable.ScrollTabLayout_tl_textSelectSize, textSize);
        textSelectColor = a.getColor(R.styleable.ScrollTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnSelectColor = a.getColor(R.styleable.ScrollTabLayout_tl_textUnSelectColor, Color.parseColor("#AAffffff"));
        textBold = a.getInt(R.styleable.ScrollTabLayout_tl_textBold, BOLD_NONE);
        textAllCaps = a.getBoolean(R.styleable.ScrollTabLayout_tl_textAllCaps, false);
        tabSpaceEqual = a.getBoolean(R.styleable.ScrollTabLayout_tl_tab_space_equal, false);
        // The -1dp default is negative, meaning no fixed tab width. Tab padding then defaults to 0
        // when tabs are equal-spaced or fixed-width, and to 20dp otherwise.
        tabWidth = a.getDimension(R.styleable.ScrollTabLayout_tl_tab_width, Utils.dp2px(this.context, -1));
        tabPadding = a.getDimension(R.styleable.ScrollTabLayout_tl_tab_padding, (tabSpaceEqual || tabWidth > 0) ? Utils.dp2px(this.context, 0) : Utils.dp2px(this.context, 20));
        a.recycle();
    }

    public void addTab(String title) {
        View tabView = View.inflate(context, tabLayoutRes, null);
        if (titles != null) titles.add(title);
        // tabCount still holds the old size here, so it is the index of the title just appended.
        // It is refreshed only after the view is added.
        addTabView(tabCount, titles.get(tabCount).toString(), tabView);
        tabCount = titles == null ? 0 : titles.size();
        updateTabStyles();
    }

    /**
     * Only replaces the list. Views follow it only after rebuildTabs.
     */
    public void setTabs(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorBackDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    private void onTabClick(View v) {
        int tabPosition = tabContainer.indexOfChild(v);
        if (tabPosition != -1) {
            updateTabSelection(tabPosition);
            // currentTab must be set before scrollToCurrentTab, which reads it.
            currentTab = tabPosition;
            scrollToCurrentTab();
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(tabPosition);
            }
        } else if (tabSelectListener != null) {
            CompatUtils.runSafely(() -> dispatchTabSelect(tabPosition));
        }
    }

    private void dispatchTabSelect(int index) {
        tabSelectListener.onTabReselect(index);
    }

    /**
     * 将当前Tab滚动到可见位置
     */
    public final void scrollToCurrentTab() {
        if (tabCount <= 0) {
            return;
        }

        int newScrollX = tabContainer.getChildAt(currentTab).getLeft();
        if (currentTab > 0) {
            // Non-first tabs are scrolled so their left edge sits near the middle. Example: left
            // 600, width 400, left padding 20 gives 600 - (200 - 20) = 420.
            newScrollX -= getWidth() / 2 - getPaddingLeft();
        }

        // Skips scrollTo when the target matches the last one used.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public final void addTabView(int position, String title, View tabView) {
        TextView tv = tabView.findViewById(R.id.tv_tab_title);
        if (tv != null) {
            if (title != null) tv.setText(title);
        }

        // Every tab layout must contain R.id.indicator, which is used here without a null check.
        // The title view is optional.
        View indicator = tabView.findViewById(R.id.indicator);
        if (indicatorDrawable != null) {
            indicator.setBackground(indicatorDrawable);
        }

        if (indicatorWidth != 0 || indicatorHeight != 0) {
            ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
            indicatorParams.width = indicatorWidth;
            indicatorParams.height = indicatorHeight;
            indicator.setLayoutParams(indicatorParams);
        }

        tabView.setOnClickListener(this::onTabClick);

        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ?
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A positive tabWidth overrides the equal-spacing weight.
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Layout params come only from this method, so later changes to tabWidth, tabSpaceEqual or
        // indicator size reach existing tabs only through rebuildTabs.
        tabContainer.addView(tabView, position, lp_tab);
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            TextView tv_tab_title = v.findViewById(R.id.tv_tab_title);
            tv_tab_title.setBackgroundColor(Color.BLUE);

            v.findViewById(R.id.indicator).setVisibility(i == currentTab ? VISIBLE : GONE);
            tv_tab_title.setTextColor(i == currentTab ? textSelectColor : textUnSelectColor);
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == currentTab ? textSelectSize : textSize);
            tv_tab_title.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            if (textAllCaps) {
                // Replaces the text itself, so clearing textAllCaps later does not restore the
                // original casing.
                tv_tab_title.setText(tv_tab_title.getText().toString().toUpperCase());
            }
            if (textBold == BOLD_ALWAYS) {
                tv_tab_title.getPaint().setFakeBoldText(true);
            } else if (textBold == BOLD_NONE) {
                tv_tab_title.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Only restyles the tabs. Callers set currentTab themselves.
     */
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            final View tabView = tabContainer.getChildAt(i);
            final boolean isSelect = i == position;
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            View indicatorView = tabView.findViewById(R.id.indicator);

            if (tv_tab_title != null) {
                tv_tab_title.setTextColor(isSelect ? textSelectColor : textUnSelectColor);
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? textSelectSize : textSize);
                indicatorView.setVisibility(isSelect ? VISIBLE : GONE);
                if (textBold == BOLD_WHEN_SELECTED) {
                    tv_tab_title.getPaint().setFakeBoldText(isSelect);
                    tv_tab_title.invalidate();
                }

            }
        }
    }

    public MsgView getMsgTipView(int position) {
        // Positions at or past tabCount are clamped to the last tab; negative positions are not
        // clamped.
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        return tabView.findViewById(R.id.rtv_msg_tip);
    }

    public TextView getTitleView(int tab) {
        View tabView = tabContainer.getChildAt(tab);
        return tabView.findViewById(R.id.tv_tab_title);
    }

    public void hideMsg(int position) {
        if (position >= tabCount) position = tabCount - 1;
        MsgView tipView = tabContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
        if (tipView != null) tipView.setVisibility(GONE);
    }

    public void showDot(int position) {
        if (position >= tabCount) position = tabCount - 1;
        showMsg(position, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) return;
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // One divider at each tab's right edge except the last, shifted by the left padding. Each
        // divider is inset by dividerPadding at top and bottom.
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                canvas.drawLine(tab.getRight() + paddingLeft, dividerPadding, tab.getRight() + paddingLeft, height - dividerPadding, dividerPaint);
            }
        }
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {
                // The underline spans the full container width, not only the visible part.
                canvas.drawRect(paddingLeft, height - underlineHeight, tabContainer.getWidth() + paddingLeft, height, underlinePaint);
            } else {
                canvas.drawRect(paddingLeft, 0, tabContainer.getWidth() + paddingLeft, underlineHeight, underlinePaint);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The keys must match those written in onSaveInstanceState. The inner state is
            // unwrapped before it is passed to super.
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Tab 0 and an empty container are left as they are.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    public void rebuildTabs() {
        tabContainer.removeAllViews();
        tabCount = titles == null ? 0 : titles.size();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = View.inflate(context, tabLayoutRes, null);
            addTabView(i, titles.get(i).toString(), tabView);
        }
        updateTabStyles();
    }

    public void setIndicatorSize(int indicatorWidth, int indicatorHeight) {
        // Values are taken in dp and stored in pixels. Like the other dp and sp setters, the
        // matching getters return pixels.
        this.indicatorWidth = Utils.dp2px(context, indicatorWidth);
        this.indicatorHeight = Utils.dp2px(context, indicatorHeight);
    }

    /**
     * 为MsgView设置margin值
     *
     * @param position    指定tab
     * @param leftPadding 左侧偏移
     * @param topPadding  顶部偏移
     */
    public void setMsgMargin(int position, float leftPadding, float topPadding) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        MsgView tipView = tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(tv_tab_title.getText().toString());
            float textHeight = textPaint.descent() - textPaint.ascent();

            MarginLayoutParams lp = (MarginLayoutParams) tipView.getLayoutParams();
            // Example: tabWidth 100 px, text 40 px wide and leftPadding 4dp at density 2 give 50 +
            // 20 + 8 = 78. The default negative tabWidth uses tabPadding + textWidth instead.
            if (tabWidth >= 0) {
                lp.leftMargin = (int) (tabWidth / 2 + textWidth / 2 + Utils.dp2px(context, leftPadding));
            } else {
                lp.leftMargin = (int) (tabPadding + textWidth + Utils.dp2px(context, leftPadding));
            }
            // Example: layoutHeight 120 and text height 40 with topPadding 2dp at density 2 give
            // 40 - 4 = 36. The text is always measured at the unselected textSize.
            lp.topMargin = layoutHeight > 0 ? (int) (layoutHeight - textHeight) / 2 - Utils.dp2px(context, topPadding) : 0;
            tipView.setLayoutParams(lp);
        }
    }

    public void setCurrentTab(int currentTab) {
        // Scrolls only; colours, size and indicator are not updated here.
        this.currentTab = currentTab;
        scrollToCurrentTab();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(float dividerPadding) {
        this.dividerPadding = Utils.dp2px(context, dividerPadding);
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = Utils.dp2px(context, dividerWidth);
        invalidate();
    }

    public void setLayout(@LayoutRes int layoutRes) {
        tabLayoutRes = layoutRes;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setTabPadding(float tabPadding) {
        this.tabPadding = Utils.dp2px(context, tabPadding);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    public void setTabWidth(float tabWidth) {
        this.tabWidth = Utils.dp2px(context, tabWidth);
        updateTabStyles();
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextSelectSize(float textSelectSize) {
        this.textSelectSize = Utils.sp2px(context, textSelectSize);
        updateTabStyles();
    }

    public void setTextSize(float textSize) {
        this.textSize = Utils.sp2px(context, textSize);
        updateTabStyles();
    }

    public void setTextUnSelectColor(int textUnSelectColor) {
        this.textUnSelectColor = textUnSelectColor;
        updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = Utils.dp2px(context, underlineHeight);
        invalidate();
    }

    /**
     * 显示未读消息
     *
     * @param position 显示tab位置
     * @param num      未读消息数
     */
    public void showMsg(int position, int num) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        MsgView tipView = tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            UnreadMsgUtils.show(tipView, num);
            // After the first call for a position, only the count is updated and the margins are
            // kept.
            if (tipShownMap.get(position) != null && tipShownMap.get(position)) {
                return;
            }
            setMsgMargin(position, 4, 2);
            tipShownMap.put(position, true);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public int getTabCount() {
        return tabCount;
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public int getTextBold() {
        return textBold;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public float getTextSelectSize() {
        return textSelectSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextUnSelectColor() {
        return textUnSelectColor;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }
}
