/*
 * Declares the view handles for the activity_stock_image_preview layout, an image previewer and
 * the shared toolbar include, along with the static inflate and bind entry points. Every overload
 * ends in inflateInternal or bind with that layout id, using the default binding component when
 * none is passed. The constructor only stores the two handles that a subclass resolves from the
 * inflated tree.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityStockImagePreviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.pelvaren.common.widget.imageviewer.widget.ImagePreviewer imagePreviewer;
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;

    /**
     * _localFieldCount comes from the subclass and sizes the parent's table of observed fields.
     */
    public ActivityStockImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelvaren.common.widget.imageviewer.widget.ImagePreviewer imagePreviewer
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePreviewer = imagePreviewer;
        this.includeToolbar = includeToolbar;
    }

    /**
     * No parent and no attaching, so the layout's root params are not resolved against any parent.
     */
    @NonNull
    public static ActivityStockImagePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStockImagePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStockImagePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityStockImagePreviewBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_image_preview, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityStockImagePreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityStockImagePreviewBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_image_preview, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the cast in the overload below assumes it.
     */
    public static ActivityStockImagePreviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStockImagePreviewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityStockImagePreviewBinding)bind(component, view, com.renrobex.home.R.layout.activity_stock_image_preview);
    }
}
