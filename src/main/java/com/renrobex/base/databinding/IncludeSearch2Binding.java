/*
 * Exposes three views of the include_search2 layout as typed fields: the XEditText in
 * searchContent, the root LinearLayout in searchLayout and a ShapeLinearLayout in
 * searchSubmitLayout. bindView wraps an existing view, and inflateView and inflateViewIntoRoot
 * create a new one. All of them go through ViewDataBinding with R.layout.include_search2 and cast
 * the result to this type. The plain-named factories supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated WithComponent versions, which do the actual work.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.renrobex.base.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class IncludeSearch2Binding extends ViewDataBinding {

    /**
     * Takes the views in the order etSearchContent, llSearch, llSearchSubmit. The concrete binding
     * passes slots 1, 0 and 2 in that order, so changing the order here means changing it there.
     */
    public IncludeSearch2Binding (Object _bindingComponent, View _root, int _localFieldCount
        , XEditText etSearchContent
        , LinearLayout llSearch
        , ShapeLinearLayout llSearchSubmit
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchContent = etSearchContent;
        this.searchLayout = llSearch;
        this.searchSubmitLayout = llSearchSubmit;
    }

    @NonNull
    public final XEditText searchContent;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final ShapeLinearLayout searchSubmitLayout;

    @Deprecated
    public static IncludeSearch2Binding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // Uses R.layout.include_search2, so the view must be the root of that layout.
        return (IncludeSearch2Binding)ViewDataBinding.bind(component, view, R.layout.include_search2);
    }

    public static IncludeSearch2Binding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeSearch2Binding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeSearch2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search2,
                    null, false, component);
    }

    @NonNull
    public static IncludeSearch2Binding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static IncludeSearch2Binding inflateViewIntoRootWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeSearch2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.include_search2, root, attachToRoot, component);
    }


    /**
     * With attachToRoot true the new view is added to root. With false, root only supplies layout
     * params for the returned view.
     */
    @NonNull
    public static IncludeSearch2Binding inflateViewIntoRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateViewIntoRootWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
