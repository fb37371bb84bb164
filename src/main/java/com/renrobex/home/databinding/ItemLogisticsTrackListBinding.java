/*
 * Holds the views of the logistics track row layout: two dashed lines, an icon, a date text and a
 * content text. It also gives static inflate and bind entry points for item_logistics_track_list.
 * No bindable variables are declared here, so callers fill the views directly through these public
 * fields after inflating or binding.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.home.R;

public abstract class ItemLogisticsTrackListBinding extends ViewDataBinding {

    @NonNull
    public final com.pelvaren.custom.widget.DashedLineView dlvLine;
    @NonNull
    public final com.pelvaren.custom.widget.DashedLineView dlvLineTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvDate;

    /**
     * The fields are final and non-null, and the subclass fills them from its mapped bindings
     * array. The parameter order is fixed: lower line, top line, icon, content, then date.
     */
    public ItemLogisticsTrackListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelvaren.custom.widget.DashedLineView dlvLine, com.pelvaren.custom.widget.DashedLineView dlvLineTop, androidx.appcompat.widget.AppCompatImageView ivIcon, android.widget.TextView tvContent, android.widget.TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dlvLine = dlvLine;
        this.dlvLineTop = dlvLineTop;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ItemLogisticsTrackListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and the default binding component
        // is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLogisticsTrackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLogisticsTrackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned type follows whatever the library created for this layout id.
        return ViewDataBinding.<ItemLogisticsTrackListBinding>inflateInternal(inflater, com.renrobex.home.R.layout.item_logistics_track_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemLogisticsTrackListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemLogisticsTrackListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_logistics_track_list, null, false, component);
    }

    public static ItemLogisticsTrackListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLogisticsTrackListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is looked up against this layout id and the result is cast to this type.
        return (ItemLogisticsTrackListBinding)bind(component, view, R.layout.item_logistics_track_list);
    }
}
