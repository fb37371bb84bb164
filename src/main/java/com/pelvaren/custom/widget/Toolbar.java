/*
 * Builds a standard title bar. The constructors read styled attributes, inflate a fixed child
 * layout into this RelativeLayout, and bind the title, back, close, right-text, right-icon and
 * divider views. Each attribute is then pushed through the same chainable setters that callers use
 * later. Back and close icons get click handlers that act on the host Activity. Stored drawables
 * and flags let the show methods restore what was hidden, and statusBarPadded ensures the status
 * bar height is added to the top padding only once.
 */
package com.pelvaren.custom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pelvaren.custom.common.utils.BarUtils;
import com.pelvaren.custom.common.utils.ScreenUtils;
import com.pelvaren.library.R;

/**
 * @description 标准Toolbar实现
 */
public class Toolbar extends RelativeLayout {

    /**
     * Opaque white in ARGB, used only when no other background was set.
     */
    public static final int WHITE_COLOR = 0xffffffff;

    public BoldTextView titleView;
    public ImageView    backIconView;
    public ImageView    closeIconView;
    public TextView     rightTextView;
    public ImageView    rightIconView;
    public View    lineView;

    public int             titleColor;
    public int             titleTextSize;
    public int             rightColor;
    /**
     * Kept after hiding so showBackIcon(true) can re-apply it; null means there is no back icon.
     */
    public Drawable        backIconDrawable;
    public Drawable        closeIconDrawable;
    /**
     * Raw attribute value: -1 when absent, 0 start, 1 middle, 2 end, and any other value marquee.
     */
    public int             titleEllipsize;
    public boolean         showLine;
    /**
     * True while the status bar height is part of the top padding; setStatusBarPadding reads it to
     * add or remove that height once.
     */
    public boolean         statusBarPadded;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Called from the constructor. The child views are bound here, so the setters at its end rely
     * on running after the inflate and find steps.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.Toolbar);
        String title = arr.getString(R.styleable.Toolbar_title);
        titleColor = arr.getColor(R.styleable.Toolbar_titleColor, Color.parseColor("#222222"));
        titleTextSize = arr.getDimensionPixelSize(R.styleable.Toolbar_titleTextSize,
                ScreenUtils.dp2px(context, 17.0F));
        rightColor = arr.getColor(R.styleable.Toolbar_rightColor, Color.parseColor("#333333"));
        backIconDrawable = arr.getDrawable(R.styleable.Toolbar_backIcon);
        closeIconDrawable = arr.getDrawable(R.styleable.Toolbar_closeIcon);
        // -1 marks the attribute as unset, so applyTitleEllipsize leaves the layout's own
        // ellipsizing alone.
        titleEllipsize = arr.getInt(R.styleable.Toolbar_titleEllipsize, -1);
        showLine = arr.getBoolean(R.styleable.Toolbar_showLine, true);
        boolean showStatusBar = arr.getBoolean(R.styleable.Toolbar_showStatusBarHeight, false);
        // Every value is copied out before recycling, because a recycled TypedArray must not be
        // read again.
        arr.recycle();

        //layout
        View layoutToolbar = LayoutInflater.from(context)
                .inflate(R.layout.widget_layout_toolbar, this, true);

        //binding
        titleView = layoutToolbar.findViewById(R.id.btv_title);
        backIconView = layoutToolbar.findViewById(R.id.iv_back);
        closeIconView = layoutToolbar.findViewById(R.id.iv_close);
        rightTextView = layoutToolbar.findViewById(R.id.tv_right);
        rightIconView = layoutToolbar.findViewById(R.id.iv_right);
        lineView = layoutToolbar.findViewById(R.id.v_line);

        //init
        if (getBackground() == null) {
            // Runs after super has applied any XML background, so an explicit background is kept
            // and only a missing one becomes white.
            setBackgroundColor(WHITE_COLOR);
        }
        setTitle(title);
        setTitleColor(titleColor);
        // getDimensionPixelSize already returned pixels, so PX avoids scaling the size a second
        // time.
        setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        setRightTextColor(rightColor);
        setBackIcon(backIconDrawable);
        setCloseIcon(closeIconDrawable);
        showLine(showLine);
        // statusBarPadded starts false, so true here adds the height on top of any XML top
        // padding.
        setStatusBarPadding(showStatusBar);
        applyTitleEllipsize();
    }

    /**
     * Maps the stored integer to a truncation mode. For example, 1 gives MIDDLE and 5 falls
     * through to MARQUEE, while any negative value changes nothing.
     */
    public final void applyTitleEllipsize() {
        if (titleEllipsize > -1) {
            if (titleEllipsize == 0) {
                setTitleEllipsize(TextUtils.TruncateAt.START);
            } else if (titleEllipsize == 1) {
                setTitleEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else if (titleEllipsize == 2) {
                setTitleEllipsize(TextUtils.TruncateAt.END);
            } else {
                setTitleEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }
    }

    public boolean isShowLine() {
        return showLine;
    }

    public boolean isStatusBarPadded() {
        return statusBarPadded;
    }

    public Toolbar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public Toolbar setTitleRes(@StringRes int titleRes) {
        titleView.setText(titleRes);
        return this;
    }

    public Toolbar setTitleColor(@ColorInt int titleColor) {
        titleView.setTextColor(titleColor);
        return this;
    }

    public Toolbar setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
        return this;
    }

    public Toolbar setTitleTextSizeSp(int spValue) {
        return setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, spValue);
    }

    /**
     * A null drawable hides the view but leaves any earlier click handler in place. A drawable
     * shows the view and installs a fresh handler.
     */
    public Toolbar setBackIcon(Drawable icon) {
        backIconDrawable = icon;
        if (backIconDrawable == null) {
            backIconView.setVisibility(GONE);
        } else {
            backIconView.setVisibility(VISIBLE);
            backIconView.setImageDrawable(backIconDrawable);
            backIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a non-Activity context the click does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        }
        return this;
    }

    public Toolbar setBackIconRes(@DrawableRes int resId) {
        return setBackIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public Toolbar setCloseIcon(Drawable icon) {
        closeIconDrawable = icon;
        if (closeIconDrawable == null) {
            closeIconView.setVisibility(GONE);
        } else {
            closeIconView.setVisibility(VISIBLE);
            closeIconView.setImageDrawable(closeIconDrawable);
            closeIconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish closes the host outright, whereas the back icon goes through
                    // onBackPressed.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
        }
        return this;
    }

    public Toolbar setCloseIconRes(@DrawableRes int resId) {
        return setCloseIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public Toolbar setRightIcon(@DrawableRes int rightIconRes,
            OnClickListener onClickListener) {
        rightIconView.setVisibility(VISIBLE);
        rightIconView.setImageResource(rightIconRes);
        rightIconView.setOnClickListener(onClickListener);
        return this;
    }

    public Toolbar setRightIconPadding(int px) {
        // The argument passes through dp2px, so it is applied as dp, equally on all four sides.
        int paddingPx = ScreenUtils.dp2px(getContext(), px);
        rightIconView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        return this;
    }

    public Toolbar setRightTextRes(@StringRes int textRes, OnClickListener clickListener) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(textRes);
        rightTextView.setOnClickListener(clickListener);
        return this;
    }

    public Toolbar setRightText(String text, OnClickListener clickListener) {
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setText(text);
        rightTextView.setOnClickListener(clickListener);
        return this;
    }

    public Toolbar setRightTextColor(@ColorInt int textColor) {
        rightTextView.setTextColor(textColor);
        return this;
    }

    public Toolbar setRightTextSize(@ColorInt int textSize) {
        // The one-argument TextView.setTextSize interprets the value in sp.
        rightTextView.setTextSize(textSize);
        return this;
    }

    /**
     * Showing re-runs setBackIcon with the stored drawable, so the icon stays hidden if none was
     * ever set. Hiding keeps the drawable for later.
     */
    public Toolbar showBackIcon(boolean show) {
        if (show) {
            setBackIcon(backIconDrawable);
        } else {
            backIconView.setVisibility(GONE);
        }
        return this;
    }

    public Toolbar showCloseIcon(boolean show) {
        if (show) {
            setCloseIcon(closeIconDrawable);
        } else {
            closeIconView.setVisibility(GONE);
        }
        return this;
    }

    public Toolbar showLine(boolean show) {
        // The default divider is black at low alpha. The color is applied even when the line is
        // hidden.
        return setLineStyle(show, Color.parseColor("#10000000"));
    }

    public Toolbar setLineStyle(boolean show, @ColorInt int lineColor) {
        this.showLine = show;
        lineView.setVisibility(show ? VISIBLE : GONE);
        lineView.setBackgroundColor(lineColor);
        return this;
    }

    /**
     * With a status bar height of 72 and an XML top padding of 8: true gives 80; true again keeps
     * 80; false returns to 8; false again keeps 8.
     */
    public Toolbar setStatusBarPadding(boolean padding) {
        int paddingTop = getPaddingTop();
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());

        if (padding) {
            // Turned off so the framework's own inset padding does not compete with the manual
            // offset.
            setFitsSystemWindows(false);
            if (!statusBarPadded) {
                paddingTop += statusBarHeight;
            }
        } else if (statusBarPadded) {
            paddingTop -= statusBarHeight;
        }

        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        // Recorded last so the next call knows whether the height is already included.
        statusBarPadded = padding;
        return this;
    }

    public Toolbar setTitleEllipsize(TextUtils.TruncateAt truncateAt) {
        titleView.setEllipsize(truncateAt);
        // A marquee only scrolls while the TextView is selected and focusable, and a repeat limit
        // of -1 makes it loop indefinitely.
        if (truncateAt == TextUtils.TruncateAt.MARQUEE) {
            titleView.setMarqueeRepeatLimit(-1);
            titleView.setFocusableInTouchMode(true);
            titleView.setFocusable(true);
            titleView.setSelected(true);
        }
        return this;
    }
}
