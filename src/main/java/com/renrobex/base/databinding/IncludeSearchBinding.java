/*
 * Gives typed access to six views of the include_search layout: the search text field, the cancel
 * and mode containers, the mode label, the scan frame and the RelativeLayout root. The constructor
 * stores the views found by the concrete binding under names that differ from the parameters; for
 * example, rlSearch becomes searchRootLayout and tvSearchMode becomes searchModeText. The static
 * methods bind an existing view or inflate a new one through ViewDataBinding with
 * R.layout.include_search. The plain-named ones supply DataBindingUtil.getDefaultComponent() to
 * their WithComponent counterparts.
 */
package com.renrobex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.R;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;

public abstract class IncludeSearchBinding extends ViewDataBinding {

    /**
     * The concrete binding fixes this parameter order: it passes slot 4 first and the root, slot
     * 0, fifth. Reordering here without matching it there would put views into the wrong fields or
     * fail the casts.
     */
    public IncludeSearchBinding (Object _bindingComponent, View _root, int _localFieldCount
        , CompleteXEditText etSearchContent
        , LinearLayout llSearchCancel
        , ShapeLinearLayout llSearchMode
        , FrameLayout rlScan
        , RelativeLayout rlSearch
        , TextView tvSearchMode
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchContent = etSearchContent;
        this.searchCancelLayout = llSearchCancel;
        this.searchModeLayout = llSearchMode;
        this.scanLayout = rlScan;
        this.searchRootLayout = rlSearch;
        this.searchModeText = tvSearchMode;
    }

    @NonNull
    public final CompleteXEditText searchContent;
    @NonNull
    public final LinearLayout searchCancelLayout;
    @NonNull
    public final ShapeLinearLayout searchModeLayout;
    @NonNull
    public final FrameLayout scanLayout;
    @NonNull
    public final RelativeLayout searchRootLayout;
    @NonNull
    public final TextView searchModeText;

    @Deprecated
    public static IncludeSearchBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (IncludeSearchBinding)ViewDataBinding.bind(component, view, R.layout.include_search);
    }

    /**
     * Use this when the view tree already exists; no new views are inflated.
     */
    public static IncludeSearchBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeSearchBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search,
                    null, false, component);
    }

    /**
     * Returns a root with no parent, because the inflater gets null and attachToRoot false.
     */
    @NonNull
    public static IncludeSearchBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static IncludeSearchBinding inflateViewIntoRootWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search, root, attachToRoot, component);
    }


    @NonNull
    public static IncludeSearchBinding inflateViewIntoRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as inflateView, but root can supply layout params and, when attachToRoot is true,
        // receives the new view as a child.
        return inflateViewIntoRootWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
