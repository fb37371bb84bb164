/*
 * Binding for the activity_send_record_batch_detail layout with three non-null members: a
 * CommonTabLayout, a ViewPager2, and a child binding for the included toolbar. An inflate overload
 * inflates the layout and wraps it, while bind wraps a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the variant that takes
 * one, so the layout id appears in only three methods.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.tablayout.CommonTabLayout;

public abstract class ActivitySendRecordBatchDetailBinding extends ViewDataBinding {

    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * This is a child binding for the included toolbar, not a View.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;
    /**
     * The arguments are stored unchanged, and the field count goes to the base class.
     */
    public ActivitySendRecordBatchDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CommonTabLayout tabLayout, IncludeToolbarBinding toolbar,
        ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivitySendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the view.
        return ViewDataBinding.<ActivitySendRecordBatchDetailBinding>inflateInternal(inflater, R.layout.activity_send_record_batch_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendRecordBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is returned detached.
        return ViewDataBinding.<ActivitySendRecordBatchDetailBinding>inflateInternal(inflater, R.layout.activity_send_record_batch_detail, null, false, component);
    }

    public static ActivitySendRecordBatchDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendRecordBatchDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Returns the binding already tied to view, or creates one, so view must be a root of this
        // layout.
        return (ActivitySendRecordBatchDetailBinding)bind(component, view, R.layout.activity_send_record_batch_detail);
    }
}
