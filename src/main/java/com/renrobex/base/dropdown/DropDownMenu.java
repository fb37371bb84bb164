/*
 * A FrameLayout that reads two XML attributes once, from the three-argument constructor that the
 * other two delegate to. When a layout resource is given, it inflates that layout as its child and
 * then resolves a comma-separated list of id names against it. A click listener is attached to
 * each named view it finds. If no layout is given, both attributes are ignored and the view stays
 * empty.
 */
package com.renrobex.base.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.R;

/**
 * 下拉菜单
 * 1. 布局文件需要给定 id 与 @IdRes 对应
 */
public class DropDownMenu extends FrameLayout {

    /**
     * Set only when the attribute gives a positive resource id; otherwise it keeps its default of
     * 0.
     */
    @LayoutRes
    public int layoutId;

    public DropDownMenu(@NonNull Context context) {
        this(context, null);
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * This runs during construction, and because it is final a subclass cannot override it while
     * the object is still being built.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);

        // getResourceId returns the default 0 when the attribute is absent, and the check below
        // treats 0 as no layout.
        int layoutId = typedArray.getResourceId(R.styleable.DropDownMenu_menuLayout, 0);
        // 以逗号分隔的 id 名称
        String constraintIds = typedArray.getString(R.styleable.DropDownMenu_constraint_referenced_ids);

        // Both values are copied out before recycle, because the TypedArray must not be read after
        // it has been returned.
        typedArray.recycle();

        if (layoutId > 0) {
            this.layoutId = layoutId;

            // With attachToRoot false, inflate returns the layout's own root, which is then added
            // with MATCH_PARENT width and WRAP_CONTENT height.
            View view = LayoutInflater.from(context).inflate(layoutId, this, false);
            this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (!TextUtils.isEmpty(constraintIds)) {
                // Each name is trimmed, so "a, b" resolves the same as "a,b".
                String[] strings = constraintIds.split(",");
                int[] ids = new int[strings.length];
                for (int i = 0; i < strings.length; i++) {
                    String idName = strings[i].trim();
                    ids[i] = getResources().getIdentifier(idName, "id", context.getPackageName());
                    // findViewById searches only this view's subtree, which at this point holds
                    // just the inflated layout; a null result is skipped rather than failing.
                    View child = findViewById(ids[i]);
                    if (child != null) {
                        child.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.toString();
                            }
                        });
                    }
                }
            }
        }
    }
}
