/*
 * Gives typed access to the include_filter_item_right layout, whose only exposed view is the
 * LinearLayout held in filterLayout. Each static bind or inflate method hands the layout id to
 * ViewDataBinding, which builds the concrete binding, and casts the result to this type. The
 * variants without a component argument delegate to their WithComponent twins with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renrobex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.R;

public abstract class IncludeFilterItemRightBinding extends ViewDataBinding {

    /**
     * The concrete binding calls this with the view it has already looked up, and llFilter is
     * stored as filterLayout.
     */
    public IncludeFilterItemRightBinding (Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llFilter
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterLayout = llFilter;
    }

    @NonNull
    public final LinearLayout filterLayout;

    @Deprecated
    public static IncludeFilterItemRightBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (IncludeFilterItemRightBinding)ViewDataBinding.bind(component, view, R.layout.include_filter_item_right);
    }

    /**
     * Wraps a view of this layout that is already inflated instead of creating a new one.
     */
    public static IncludeFilterItemRightBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeFilterItemRightBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot leave the new root detached, so the caller must
        // add it to a hierarchy.
        return (IncludeFilterItemRightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_filter_item_right,
                    null, false, component);
    }

    @NonNull
    public static IncludeFilterItemRightBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static IncludeFilterItemRightBinding inflateViewIntoRootWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeFilterItemRightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_filter_item_right, root, attachToRoot, component);
    }


    @NonNull
    public static IncludeFilterItemRightBinding inflateViewIntoRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateViewIntoRootWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
