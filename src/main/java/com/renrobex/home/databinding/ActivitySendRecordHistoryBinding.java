/*
 * Binding for the activity_send_record_history layout. It holds eleven non-null view references
 * plus a child binding for the included toolbar: a tab layout, a search edit field, a refresh
 * layout, and first/second pairs of shape layouts, recycler views and shape texts, with two plain
 * text views. An inflate overload inflates the layout and wraps it, while bind wraps a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the variant that takes one, so the layout id appears in only three methods.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.tablayout.CommonTabLayout;

public abstract class ActivitySendRecordHistoryBinding extends ViewDataBinding {

    /**
     * This CommonTabLayout is imported from a different package than the one the batch-detail
     * binding uses, so the two tab fields are not the same type.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final XEditText searchEdit;

    /**
     * This is a child binding for the included toolbar, not a View.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final ShapeRelativeLayout firstShapeLayout;

    @NonNull
    public final ShapeRelativeLayout secondShapeLayout;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeTextView firstShapeText;

    @NonNull
    public final ShapeTextView secondShapeText;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView appTextView;
    /**
     * All twelve arguments are stored unchanged in the fields of the same name, so callers must
     * pass them in this exact order. The types alone do not stop a swap within each first/second
     * pair.
     */
    public ActivitySendRecordHistoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CommonTabLayout tabLayout, XEditText searchEdit,
        IncludeToolbarBinding toolbar, ShapeRelativeLayout firstShapeLayout,
        ShapeRelativeLayout secondShapeLayout, RecyclerView firstRecyclerView,
        RecyclerView secondRecyclerView, SmartRefreshLayout refreshLayout,
        ShapeTextView firstShapeText, ShapeTextView secondShapeText, TextView textView,
        AppCompatTextView appTextView) {
        // The local field count goes to the base class unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.searchEdit = searchEdit;
        this.toolbar = toolbar;
        this.firstShapeLayout = firstShapeLayout;
        this.secondShapeLayout = secondShapeLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.firstShapeText = firstShapeText;
        this.secondShapeText = secondShapeText;
        this.textView = textView;
        this.appTextView = appTextView;
    }

    @NonNull
    public static ActivitySendRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // attach the returned view itself.
        return ViewDataBinding.<ActivitySendRecordHistoryBinding>inflateInternal(inflater, R.layout.activity_send_record_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySendRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the inflated view comes back detached and without parent layout
        // parameters.
        return ViewDataBinding.<ActivitySendRecordHistoryBinding>inflateInternal(inflater, R.layout.activity_send_record_history, null, false, component);
    }

    public static ActivitySendRecordHistoryBinding bind(@NonNull View view) {
        // The default component is fetched here and forwarded to the overload that does the work.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendRecordHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already tied to view if there is one, and otherwise creates one, so
        // view must be the root of an activity_send_record_history layout.
        return (ActivitySendRecordHistoryBinding)bind(component, view, R.layout.activity_send_record_history);
    }
}
