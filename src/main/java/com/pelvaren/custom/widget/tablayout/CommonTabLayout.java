/*
 * Horizontal tab strip built from either plain titles or icon entities. setTabs or setTabList
 * fills a list, and rebuildTabs turns it into TabItem views in tabContainer, with an optional
 * TabIndicator in indicatorContainer beneath them; both can be wrapped in a
 * LineHorizontalScrollView. As an IOnPageChangeCallback it is driven by a pager: onPageScrolled
 * moves the indicator and the scroll position by the page offset, and onPageSelected updates the
 * old and new items, the public listener and the scroll target. Taps do not select directly; they
 * ask viewPagerSelectListener to switch pages and wait for onPageSelected.
 */
package com.pelvaren.custom.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.Utils;
import com.pelvaren.custom.widget.tablayout.entity.CustomTabEntity;
import com.pelvaren.custom.widget.tablayout.helper.ViewPagerScrollHelper;
import com.pelvaren.custom.widget.tablayout.indicator.IIndicator;
import com.pelvaren.custom.widget.tablayout.indicator.IIndicatorAction;
import com.pelvaren.custom.widget.tablayout.indicator.TabIndicator;
import com.pelvaren.custom.widget.tablayout.item.TabItem;
import com.pelvaren.custom.widget.tablayout.item.TabItemWithIcon;
import com.pelvaren.custom.widget.tablayout.listener.OnTabSelectListener;
import com.pelvaren.custom.widget.tablayout.listener.OnViewPagerSelectListener;
import com.pelvaren.custom.widget.tablayout.listener.OnViewPagerSelectListenerWrapper;
import com.pelvaren.custom.widget.tablayout.viewpager.IOnPageChangeCallback;
import com.pelvaren.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonTabLayout extends FrameLayout implements IOnPageChangeCallback {

    /**
     * tabStyle is compared with STYLE_ICON, and indicatorStyle is compared with STYLE_BAR in
     * onDraw and is also handed to TabIndicator.
     */
    private static final int STYLE_NORMAL = 0;//正常模式
    private static final int STYLE_ICON = 1;//TAB带图标
    private static final int STYLE_BAR = 3;//indicator风格：绘制背景圆角矩形

    private static final int TEXT_NORMAL = 0;//正常

    public int iconGravity;
    public float iconWidth;
    public float iconHeight;
    public float iconMargin;
    public boolean useIndicator;
    public boolean indicatorWidthEqualTab;
    public float indicatorWidth;
    public float indicatorHeight;
    public float indicatorRadius;
    public float indicatorMarginX;
    public float indicatorMarginY;
    public int indicatorColor;
    public int tabStyle;
    public boolean tabSpaceEqual;
    /**
     * Fixed tab width in pixels. setupTabItem uses it only when it is above zero, and then it
     * takes priority over tabSpaceEqual and tabWidths.
     */
    public float tabItemWidth;
    public int tabPadding;
    public int textBoldStyle;
    public boolean iconVisible;
    public float textSize;
    public float textSelectedSize;
    public int textColor;
    public int textSelectedColor;

    public boolean useScroll;
    public boolean pivotScroll;
    /**
     * Fraction of the scroll view's width at which a tab's center is placed when scrolling to it.
     * 0.5 centers the tab, and 0 puts its center at the left edge.
     */
    public float pivotX = 0.5f;
    /**
     * When true, the strip follows the pager continuously in onPageScrolled and the jump in
     * onPageSelected is skipped. When false, the strip scrolls only on selection.
     */
    public boolean followFingerScroll = true;

    public float dividerPadding;
    public float dividerWidth;
    public int dividerColor;

    public int barColor;
    public int barStrokeColor;
    public float barStrokeWidth;
    /**
     * indicator风格
     */
    public int indicatorStyle = STYLE_NORMAL;

    /**
     * Reused on every onDraw for the bar style; its color, stroke, radius and bounds are set again
     * before each draw.
     */
    public final GradientDrawable barDrawable = new GradientDrawable();
    /**
     * rebuildTabs reads only one of these two lists: tabEntities for STYLE_ICON, tabTitles
     * otherwise.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Gets each pager callback before the strip reacts, and receives the tab count at the end of
     * rebuildTabs.
     */
    public final ViewPagerScrollHelper scrollHelper;
    public final LinearLayout tabContainer;
    public final LinearLayout indicatorContainer;

    /**
     * Null until rebuildTabs runs with useIndicator true.
     */
    public IIndicator indicator;

    /**
     * Changed only by onPageSelected and onRestoreInstanceState. lastTabIndex holds the index
     * selected before the latest onPageSelected; it starts at -1, which getTabItem maps to null.
     */
    public int currentTabIndex;
    public int lastTabIndex = -1;

    /**
     * Set by rebuildTabs from the active list. getTabItem, onDraw and the pager callbacks bound
     * their indices by this value, not by the container's child count.
     */
    public int tabCount;
    public boolean smoothScroll = true;
    public boolean skimOver = true;

    /**
     * Created anew by each rebuildTabs with useScroll true; while it is null, updateScrollPosition
     * does nothing.
     */
    public LineHorizontalScrollView scrollView;

    @Nullable
    public OnTabSelectListener tabSelectListener;

    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set true by the first onPageSelected; no method here sets it back.
     */
    public boolean pageSelected;

    @Nullable
    public OnViewPagerSelectListener viewPagerSelectListener;

    /**
     * Optional per-tab layout weights, used only when tabItemWidth is not positive and
     * tabSpaceEqual is false. Indices past its end fall back to wrap-content.
     */
    @Nullable
    public float[] tabWidths;

    public CommonTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // A FrameLayout skips onDraw by default, and the dividers and bar background are drawn
        // there, so drawing must be turned on.
        setWillNotDraw(false);
        // With clipping off, the tab items and the indicator may draw outside their own bounds.
        setClipChildren(false);
        setClipToPadding(false);

        // Both containers are created here but attached only in rebuildTabs, because their layout
        // depends on useScroll.
        tabContainer = new LinearLayout(context);
        tabContainer.setClipChildren(false);
        tabContainer.setClipToPadding(false);

        indicatorContainer = new LinearLayout(context);

        scrollHelper = new ViewPagerScrollHelper(this);

        // Item and indicator settings are copied from these fields during rebuildTabs, so changing
        // them later needs another rebuild to show.
        CompatUtils.readStyledAttributes(context, attrs, R.styleable.TabLayout, array -> readAttributes(context, array));
    }

    /**
     * Order matters where one default depends on another. barStrokeColor falls back to
     * indicatorColor, textSelectedSize to textSize and textSelectedColor to textColor, so those
     * bases are read first.
     */
    private void readAttributes(Context context, TypedArray array){
        useScroll = array.getBoolean(R.styleable.TabLayout_ctl_useScroll,false);
        useIndicator = array.getBoolean(R.styleable.TabLayout_ctl_useIndicator, true);
        pivotScroll = array.getBoolean(R.styleable.TabLayout_ctl_pivotScroll, false);
        pivotX = array.getFloat(R.styleable.TabLayout_ctl_pivotX, 0.5f);
        followFingerScroll = array.getBoolean(R.styleable.TabLayout_ctl_followFingerScroll, true);
        smoothScroll = array.getBoolean(R.styleable.TabLayout_ctl_smooth, true);
        skimOver = array.getBoolean(R.styleable.TabLayout_ctl_skimOver, true);

        //tab风格
        tabStyle = array.getInt(R.styleable.TabLayout_ctl_tab_style, STYLE_NORMAL);
        tabSpaceEqual = array.getBoolean(R.styleable.TabLayout_ctl_tab_spaceEqual, false);
        // The default goes through dp2px with -1; setupTabItem uses a fixed width only when this
        // value is above zero.
        tabItemWidth = array.getDimension(R.styleable.TabLayout_ctl_tab_itemWidth, Utils.dp2px(context, -1.0f));
        tabPadding = (int) array.getDimension(R.styleable.TabLayout_ctl_tab_padding, 0);

        /* 分隔线颜色，线宽，分隔线的上下padding值 */
        dividerColor = array.getColor(R.styleable.TabLayout_ctl_divider_color, Color.WHITE);
        dividerWidth = array.getDimension(R.styleable.TabLayout_ctl_divider_width, Utils.dp2px(context, 0.0f));
        dividerPadding = array.getDimension(R.styleable.TabLayout_ctl_divider_padding, 0);

        //indicator风格
        indicatorStyle = array.getInt(R.styleable.TabLayout_ctl_indicator_style, STYLE_NORMAL);
        //indicator 颜色
        indicatorColor = array.getColor(R.styleable.TabLayout_ctl_indicator_color, Color.WHITE);
        //indicator 高度
        indicatorHeight = array.getDimension(R.styleable.TabLayout_ctl_indicator_height, Utils.dp2px(context, 3.0f));
        //indicator 宽度
        indicatorWidth = array.getDimension(R.styleable.TabLayout_ctl_indicator_width, 0);
        //indicator 圆角
        indicatorRadius = array.getDimension(R.styleable.TabLayout_ctl_indicator_radius, 0);
        //indicator 横向margin
        indicatorMarginX = array.getDimension(R.styleable.TabLayout_ctl_indicator_marginX, 0);
        //indicator 竖向margin
        indicatorMarginY = array.getDimension(R.styleable.TabLayout_ctl_indicator_marginY, 0);
        //indicator 宽度是否对应Tab的宽度
        indicatorWidthEqualTab = array.getBoolean(R.styleable.TabLayout_ctl_indicator_widthEqualTab, false);

        //Bar风格的各种设置
        barColor = array.getColor(R.styleable.TabLayout_ctl_bar_color, Color.WHITE);
        //Bar风格的描边颜色
        barStrokeColor = array.getColor(R.styleable.TabLayout_ctl_bar_strokeColor, indicatorColor);
        //Bar风格的描边线宽
        barStrokeWidth = array.getDimension(R.styleable.TabLayout_ctl_bar_strokeWidth, 0);

        //标签正常字号
        textSize = array.getDimension(R.styleable.TabLayout_ctl_textSize, Utils.sp2px(getContext(), 14.0f));
        //标签选中字号
        textSelectedSize = array.getDimension(R.styleable.TabLayout_ctl_textSelectedSize, textSize);
        //标签正常颜色
        textColor = array.getColor(R.styleable.TabLayout_ctl_textColor, Color.BLACK);
        //标签选中颜色
        textSelectedColor = array.getColor(R.styleable.TabLayout_ctl_textSelectedColor, textColor);
        //是否粗体
        textBoldStyle = array.getInt(R.styleable.TabLayout_ctl_textBold, TEXT_NORMAL);

        //图标设置
        iconVisible = array.getBoolean(R.styleable.TabLayout_ctl_iconVisible, true);
        //图标位置
        iconGravity = array.getInt(R.styleable.TabLayout_ctl_iconGravity, Gravity.TOP);
        //图标宽度
        iconWidth = array.getDimension(R.styleable.TabLayout_ctl_iconWidth, Utils.dp2px(getContext(), 0.0f));
        iconHeight = array.getDimension(R.styleable.TabLayout_ctl_iconHeight, Utils.dp2px(getContext(), 0.0f));
        //图标margin
        iconMargin = array.getDimension(R.styleable.TabLayout_ctl_iconMargin, Utils.dp2px(getContext(),2.5f));
    }

    /**
     * A tap on the current tab, or on a view outside tabContainer, is ignored, and with no
     * listener nothing happens. currentTabIndex and the item states change only when the pager
     * reports back through onPageSelected.
     */
    private void onItemClick(View view) {
        final int tabIndex = tabContainer.indexOfChild(view);
        if (tabIndex != -1) {
            if (tabIndex == currentTabIndex) {
                return;
            }
            final OnViewPagerSelectListener listener = viewPagerSelectListener;
            if (listener != null) {
                listener.onViewPagerSelect(tabIndex, smoothScroll);
            }
        }
    }

    /**
     * rebuildTabs empties indicatorContainer before calling this, so each rebuild leaves at most
     * one indicator attached.
     */
    public final void addIndicator() {
        TabIndicator tabIndicator = new TabIndicator(getContext(), this);
        tabIndicator.setIndicatorStyle(indicatorStyle);
        tabIndicator.setIndicatorColor(indicatorColor);
        tabIndicator.setIndicatorHeight(indicatorHeight);
        tabIndicator.setIndicatorWidth(indicatorWidth);
        tabIndicator.setRoundRadius(indicatorRadius);
        tabIndicator.setMarginX(indicatorMarginX);
        tabIndicator.setMarginY(indicatorMarginY);

        CompatUtils.runSafely(() -> applyWidthEqualTab(tabIndicator));

        indicatorContainer.addView(tabIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = tabIndicator;
    }

    /**
     * Two modes. With isSetState true (from onPageSelected) it jumps once to the tab, but only
     * when followFingerScroll is false. With isSetState false (from onPageScrolled) it tracks the
     * finger, but only when followFingerScroll is true.
     */
    public final void updateScrollPosition(float positionOffset, boolean isSetState, TabItem tabItem, TabItem nextTabItem) {
        if (scrollView == null || tabItem == null) return;
        if (isSetState) {
            if (!followFingerScroll) {
                if (pivotScroll) {
                    // Puts the tab center at pivotX of the scroll view width: center 500, width
                    // 400 and pivotX 0.5 give scrollX 300.
                    float targetScrollX = tabItem.getCenterX() - scrollView.getWidth() * pivotX;
                    if (smoothScroll) {
                        scrollView.smoothScrollTo((int) targetScrollX, 0);
                    } else {
                        scrollView.scrollTo((int) targetScrollX, 0);
                    }
                } else {
                    // Scrolls the least amount that shows the whole tab, and a fully visible tab
                    // causes no scroll. The visible width is taken from this layout, not the
                    // scroll view: scrollX 0, width 400 and tab right 550 give scrollX 150.
                    if (scrollView.getScrollX() > tabItem.getLeft()) {
                        if (smoothScroll) {
                            scrollView.smoothScrollTo(tabItem.getLeft(), 0);
                        } else {
                            scrollView.scrollTo(tabItem.getLeft(), 0);
                        }
                    } else if (scrollView.getScrollX() + getWidth() < tabItem.getRight()) {
                        if (smoothScroll) {
                            scrollView.smoothScrollTo(tabItem.getRight() - getWidth(), 0);
                        } else {
                            scrollView.scrollTo(tabItem.getRight() - getWidth(), 0);
                        }
                    }
                }
            }
        } else {
            // Interpolating needs both ends, so a missing next item stops here.
            if (nextTabItem == null) {
                return;
            }
            if (followFingerScroll) {
                float currentTargetScrollX = tabItem.getCenterX() - scrollView.getWidth() * pivotX;
                float nextTargetScrollX = nextTabItem.getCenterX() - scrollView.getWidth() * pivotX;
                // Blends the two pivot targets linearly by the page offset: targets 100 and 300 at
                // offset 0.25 give scrollX 150. pivotX applies here even when pivotScroll is
                // false.
                float offset = currentTargetScrollX + (nextTargetScrollX - currentTargetScrollX) * positionOffset;
                scrollView.scrollTo((int) offset, 0);
            }
        }
    }

    private void applyWidthEqualTab(TabIndicator tabIndicator) {
        tabIndicator.setWidthEqualTab(indicatorWidthEqualTab);
    }

    /**
     * Copies the text settings onto the item, then inserts it at index. Its width is chosen in
     * priority order: fixed tabItemWidth, equal weights, a weight from tabWidths, then
     * wrap-content.
     */
    public final void setupTabItem(int index, TabItem tabItem) {
        tabItem.setTextSize(textSize);
        tabItem.setTextSelectedSize(textSelectedSize);
        tabItem.setTextColor(textColor);
        tabItem.setTextSelectedColor(textSelectedColor);
        tabItem.setTextBoldStyle(textBoldStyle);

        tabItem.setOnClickListener(view -> onItemClick(view));
        LinearLayout.LayoutParams lp_tab = null;
        if (tabItemWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (tabSpaceEqual) {
            lp_tab = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            if (tabWidths != null && tabWidths.length > index) {
                // Width 0 with a weight shares the leftover row width in proportion, so weights
                // {1, 2} make the second tab twice as wide as the first.
                lp_tab = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, tabWidths[index]);
            } else {
                lp_tab = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        // Only horizontal padding is set here; the item's vertical padding is replaced with 0.
        tabItem.setPadding(tabPadding, 0, tabPadding, 0);
        tabContainer.addView(tabItem, index, lp_tab);
    }

    public final void rebuildTabs() {
        tabCount = tabStyle == STYLE_ICON ? tabEntities.size() : tabTitles.size();
        // With an empty list tabCount is 0 and the existing child views stay in place, but
        // getTabItem then returns null for every index and onDraw draws nothing.
        if (tabCount == 0) {
            return;
        }

        tabContainer.removeAllViews();

        for (int i = 0; i < tabCount; i++) {
            TabItem tabItem;
            if (tabStyle == STYLE_ICON) {
                tabItem = new TabItemWithIcon(getContext(), tabEntities.get(i),iconGravity,iconWidth,iconHeight,iconMargin);
            } else {
                tabItem = new TabItem(getContext());
                tabItem.setTabTitle(tabTitles.get(i));
            }
            setupTabItem(i, tabItem);
        }


        // The indicator is rebuilt too, so it picks up the current indicator fields.
        indicatorContainer.removeAllViews();
        if (useIndicator) {
            addIndicator();
        }

        // The containers may still sit inside the previous scroll wrapper, and Android throws when
        // adding a view that already has a parent, so both are detached first.
        removeAllViews();
        if (indicatorContainer.getParent() != null) ((ViewGroup) indicatorContainer.getParent()).removeView(indicatorContainer);
        if (tabContainer.getParent() != null) ((ViewGroup) tabContainer.getParent()).removeView(tabContainer);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (useScroll) {
            FrameLayout view = new FrameLayout(getContext());
            // The indicator container is added first so it is drawn below the tabs; in scroll mode
            // both share one FrameLayout so they scroll together.
            view.addView(indicatorContainer, lp);
            view.addView(tabContainer, lp);
            // The scroll view keeps the divider settings as they are at this moment, and onDraw
            // skips dividers when useScroll is true. Later divider setter calls therefore show
            // only after the next rebuild.
            scrollView = new LineHorizontalScrollView(getContext(), tabContainer, dividerColor, dividerWidth, dividerPadding);
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to at least the scroll view's width, so weighted
            // tabs still fill the strip when they fit.
            scrollView.setFillViewport(true);
            scrollView.setClipChildren(false);
            scrollView.setClipToPadding(false);
            scrollView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, lp);
        } else {
            addView(indicatorContainer, lp);
            addView(tabContainer, lp);
        }

        // Done last so the helper sees the new count.
        scrollHelper.setTabCount(tabCount);
    }

    @Nullable
    public TabItem getTabItem(int index) {
        // Bounded by tabCount rather than the child count; the child is cast to TabItem.
        return tabContainer != null && index >= 0 && index < tabCount ? (TabItem) tabContainer.getChildAt(index) : null;
    }

    public void hideMsg(int position) {
        TabItem tabItem = getTabItem(position);
        if (tabItem == null) return;
        tabItem.hideMsg();
    }

    /**
     * Uses LinearLayout's own divider drawable, separate from the dividerWidth lines drawn in
     * onDraw. Width and padding are given in dp, and the width is reported through the drawable's
     * getIntrinsicWidth.
     */
    @Deprecated
    public void setDividers(final int color, final int width, final int padding) {
        this.getTabContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        this.getTabContainer().setDividerPadding(Utils.dp2px(getContext(), padding));
        this.getTabContainer().setDividerDrawable(new ColorDrawable(color) {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(getContext(), width);
            }
        });
    }

    /**
     * Positions out of range are ignored without error.
     */
    public void setTabTitle(int position, String text) {
        if (tabContainer != null && position >= 0 && position < tabCount) {
            ((TabItem) tabContainer.getChildAt(position)).setTabTitle(text);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount <= 0) return;
        int height = getHeight();
        final float paddingLeft = getPaddingLeft();
        // In non-scroll mode a line is drawn at the right edge of each tab except the last,
        // shifted by the left padding into this view's coordinates, so three tabs give two lines.
        // dividerPadding trims each line at top and bottom.
        if (!useScroll && dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding, paddingLeft + tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
        // Fills the padded area with a rounded, optionally stroked rectangle; because it is drawn
        // in onDraw, it sits behind all child views.
        if (STYLE_BAR == indicatorStyle) {
            barDrawable.setColor(barColor);
            barDrawable.setStroke((int) barStrokeWidth, barStrokeColor);
            barDrawable.setCornerRadius(indicatorRadius);
            barDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            barDrawable.draw(canvas);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // Clamping makes the last page its own next tab: with 3 tabs and position 2, both indices
        // are 2. With no tabs the index is -1 and both items are null.
        final TabItem currentTab = getTabItem(Math.min(tabCount - 1, position));
        final TabItem nextTab = getTabItem(Math.min(tabCount - 1, position + 1));

        updateScrollPosition(positionOffset, false, currentTab, nextTab);

        final IIndicatorAction indicatorView = indicator;
        if (indicatorView != null) {
            indicatorView.onPageScrolled(position, positionOffset, currentTab, nextTab);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollHelper.onPageScrollStateChanged(state);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public void onPageSelected(int position) {
        // The indices are recorded first because the item callbacks and the listener below read
        // them.
        lastTabIndex = currentTabIndex;
        currentTabIndex = position;
        pageSelected = true;

        scrollHelper.onPageSelected(position);

        // If the page did not change, the same item gets onTabUnselected and then onTabSelected,
        // so the select call must stay second for it to end selected. On the first call
        // lastTabIndex is the initial 0, not -1.
        TabItem lastTab = getTabItem(lastTabIndex);
        if (lastTab != null) lastTab.onTabUnselected(lastTabIndex, tabCount);

        TabItem currentTab = getTabItem(currentTabIndex);
        if (currentTab != null) currentTab.onTabSelected(currentTabIndex, tabCount);

        final OnTabSelectListener listener = tabSelectListener;
        // The public listener runs before the strip scrolls and before the indicator moves.
        if (listener != null) listener.onTabSelect(position);

        // isSetState true means this jumps to the tab only when followFingerScroll is off.
        updateScrollPosition(0, true, getTabItem(Math.min(tabCount - 1, position)), getTabItem(Math.min(tabCount - 1, position + 1)));

        final IIndicatorAction indicatorView = indicator;
        if (indicatorView != null) {
            indicatorView.onPageSelected(position);
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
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

    @Nullable
    public IIndicator getIndicator() {
        return indicator;
    }

    @NonNull
    public LinearLayout getIndicatorContainer() {
        return indicatorContainer;
    }

    @NonNull
    public LinearLayout getTabContainer() {
        return tabContainer;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPageSelected() {
        return pageSelected;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Unwraps the Bundle written by onSaveInstanceState, reading the same two keys, and passes
        // only the nested super state on. State of any other type goes to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTabIndex = bundle.getInt("mCurrentTabIndex");
            state = bundle.getParcelable("instanceState");
            if (currentTabIndex != 0) {
                tabContainer.getChildCount();
            }
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTabIndex", currentTabIndex);
        return bundle;
    }

    /**
     * 设置标签消息
     */
    public void setMsgCount(int index, int count) {
        TabItem tabItem = getTabItem(index);
        if (tabItem == null) return;
        tabItem.showMsg(count);
    }

    /**
     * A count of zero or less hides the badge instead of showing it.
     */
    public void showMsg(int index, int count) {
        if (count <= 0) {
            hideMsg(index);
        } else {
            setMsgCount(index, count);
        }
    }

    /**
     * 清空某个TAB的消息
     */
    public void clearMsgCount(int index) {
        // Passes 0 straight to the item's showMsg rather than going through hideMsg.
        setMsgCount(index, 0);
    }

    /**
     * Affects the lines drawn by this view's onDraw; a scroll view built earlier keeps its own
     * color.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(float dp) {
        // Takes dp and stores pixels; invalidate redraws the divider lines.
        this.dividerPadding = Utils.dp2px(getContext(), dp);
        invalidate();
    }

    public void setDividerWidth(float dp) {
        this.dividerWidth = Utils.dp2px(getContext(), dp);
        invalidate();
    }

    /**
     * 内部使用：ViewPager 选中监听，对外使用OnTabSelectListener
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setOnViewPagerSelectListener(OnViewPagerSelectListener listener) {
        viewPagerSelectListener = listener;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setOnViewPagerSelectListener(OnViewPagerSelectListenerWrapper wrapper) {
        // The wrapper goes into the same field as the plain listener, so whichever setter ran last
        // wins.
        viewPagerSelectListener = wrapper;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setTabList(List<CustomTabEntity> tabEntities) {
        // A null list clears the tabs. The entries are copied into this view's own list, so later
        // changes to the caller's list are not seen, and they are used only when tabStyle is
        // STYLE_ICON.
        this.tabEntities.clear();
        if (null != tabEntities) {
            this.tabEntities.addAll(tabEntities);
        }
        rebuildTabs();
    }


    /**
     * 更新数据源
     */
    public void setTabs(String... titles) {
        // Titles are used only when tabStyle is not STYLE_ICON.
        tabTitles.clear();
        Collections.addAll(tabTitles, titles);
        rebuildTabs();
    }
}
