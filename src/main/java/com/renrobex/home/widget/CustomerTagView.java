/*
 * Shows a customer's comma-separated tag names as a wrapping row of small styled text labels. The
 * view holds a single FlexboxLayout child and sizes and places itself exactly to it. bindTags
 * filters the names against two fixed lists, then either reuses the existing labels or rebuilds
 * them in a style picked by phoneMode. setTagList and updateTags are the entry points. tagCount
 * keeps the number of labels last bound, so hasTags can answer without looking at the children.
 */
package com.renrobex.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.home.R;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户标签
 */
public class CustomerTagView extends ViewGroup {
    public FlexboxLayout flexLayout;
    /**
     * Names hidden in both filtered modes; only setTagList shows them.
     */
    public List<String> ignoredTags;
    /**
     * In phone mode these names are left out; in the other filtered mode only these names are
     * shown.
     */
    public List<String> preferredTags;
    /**
     * The phoneMode the current labels were styled for. bindTags compares it with the new mode to
     * decide whether the labels can be reused.
     */
    public boolean positiveMode;
    public int tagCount;

    public CustomerTagView(Context context) {
        this(context, null);
    }

    public CustomerTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        flexLayout = new FlexboxLayout(getContext());
        flexLayout.setFlexDirection(FlexDirection.ROW);
        flexLayout.setFlexWrap(FlexWrap.WRAP);
        flexLayout.setJustifyContent(JustifyContent.FLEX_START);
        addView(flexLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ignoredTags = new ArrayList<>();
        ignoredTags.add("不通知");
        ignoredTags.add("入库不代收");
        preferredTags = new ArrayList<>();
        preferredTags.add("易投诉");
        preferredTags.add("需电联");
        preferredTags.add("送货上门");
    }

    public boolean hasTags() {
        return tagCount > 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs go straight to the single child, and this view takes the child's
        // measured size as its own.
        measureChild(flexLayout, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(flexLayout.getMeasuredWidth(), flexLayout.getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        flexLayout.layout(0, 0, flexLayout.getMeasuredWidth(), flexLayout.getMeasuredHeight());
    }

    public final void bindTags(CustomerEntity entity, boolean phoneMode, boolean tagListMode) {
        if (entity == null || TextUtils.isEmpty(entity.getTagsName())) {
            flexLayout.removeAllViews();
            tagCount = 0;
            return;
        }
        // split drops trailing empty parts but keeps leading or middle ones. List matching is
        // exact, so a name with surrounding spaces is neither ignored nor preferred.
        String[] models = entity.getTagsName().split(",");
        List<String> tags = new ArrayList<>();
        // In tag list mode every tag is shown; otherwise ignored tags are hidden
        // and the preferred tags are either excluded or exclusively shown.
        for (String model : models) {
            if (!tagListMode && ignoredTags.contains(model)) {
                continue;
            }
            if (tagListMode) {
                tags.add(model);
            } else {
                // For names "a,不通知,易投诉": phone mode keeps "a", the other filtered mode keeps
                // "易投诉", and tag list mode keeps all three.
                if (phoneMode) {
                    if (!preferredTags.contains(model)) {
                        tags.add(model);
                    }
                } else {
                    if (preferredTags.contains(model)) {
                        tags.add(model);
                    }
                }
            }
        }
        int count = flexLayout.getChildCount();
        // When the style and the label count are unchanged, only the texts are replaced, in order.
        // A change of mode or of count removes and rebuilds every label.
        if (positiveMode == phoneMode && tags.size() == count) {
            for (int i = 0; i < count; i++) {
                TextView tv = (TextView) flexLayout.getChildAt(i);
                tv.setText(tags.get(i));
            }
        } else {
            positiveMode = phoneMode;
            flexLayout.removeAllViews();
            // Every style value is chosen once per rebuild from phoneMode and shared by all the
            // new labels. Phone mode gets the larger text size, the gray colors and the wider
            // horizontal padding.
            float fontSize = getContext().getResources().getDimension(phoneMode ? R.dimen.m_sp_12 : R.dimen.m_sp_10);
            int fontColor = phoneMode ? CompatUtils.getColorSafe(getContext(), R.color.text_default_545C6A) : -1;
            int bgColor = CompatUtils.getColorSafe(getContext(), phoneMode ? R.color.gray_FBFBFB : R.color.red_791E10);
            int strokeColor = phoneMode ? CompatUtils.getColorSafe(getContext(), R.color.gray_D2D2D2) : 0;
            float strokeWidth = getContext().getResources().getDimension(R.dimen.m_dp_2);
            // Corners are half the stroke width. The vertical padding set below is the stroke
            // width truncated to an int.
            float cornerRadius = strokeWidth / 2;
            int textPadding = (int) getContext().getResources().getDimension(R.dimen.m_dp_6);
            int textPaddingH = phoneMode ? textPadding : (int) getContext().getResources().getDimension(R.dimen.m_dp_4);
            int textPaddingW = (int) strokeWidth;
            boolean first = true;
            for (String tag : tags) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setLines(1);
                tv.setSingleLine();
                tv.setText(tag);
                tv.setTextColor(fontColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                tv.setBackground(DrawableUtils.createStrokedDrawable(bgColor, strokeWidth, cornerRadius, strokeColor));
                tv.setPadding(textPaddingH, textPaddingW, textPaddingH, textPaddingW);

                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only labels after the first get a start margin, so the row starts flush with the
                // view's edge.
                params.setMarginStart(first ? 0 : textPadding);
                flexLayout.addView(tv, params);
                first = false;
            }
        }
        // Set on both paths to the filtered count, so a customer whose tags are all filtered out
        // makes hasTags() return false.
        tagCount = tags.size();
    }

    public void setTagList(CustomerEntity entity) {
        // Tag list mode does no filtering and always uses the phone-style labels.
        bindTags(entity, true, true);
    }

    public void updateTags(CustomerEntity entity, boolean phoneMode) {
        bindTags(entity, phoneMode, false);
    }

}
