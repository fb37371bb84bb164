/*
 * Declares the typed view fields for the recharge record screen, covering its toolbar include,
 * header, refreshable list and three text views, along with the static entry points for the
 * activity_recharge_record layout. Inflation passes through inflateInternal and binding an
 * existing view passes through bind, each with the same layout id. The overloads without a
 * component supply DataBindingUtil's default component and then delegate.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final ShapeRelativeLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    /**
     * The fields are filled in the same order as these parameters, so a subclass has to pass each
     * view in its matching position.
     */
    public ActivityRechargeRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IncludeToolbarBinding toolbar, ShapeRelativeLayout headerLayout,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView primaryText,
        TextView secondaryText, TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @NonNull
    public static ActivityRechargeRecordBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // This overload inflates without a parent and without attaching, using the default
        // component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeRecordBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and the attach flag pass through unchanged, while the component is defaulted.
        return inflateWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeRecordBinding inflateWithParentAndComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast is valid because the inflation is tied to R.layout.activity_recharge_record.
        return (ActivityRechargeRecordBinding)inflateInternal(inflater, R.layout.activity_recharge_record, root, attachToRoot, component);
    }

    public static ActivityRechargeRecordBinding bindView(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeRecordBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The view must come from activity_recharge_record for bind to return a binding of this
        // type.
        return (ActivityRechargeRecordBinding)bind(component, view, R.layout.activity_recharge_record);
    }

    @Deprecated
    @NonNull
    public static ActivityRechargeRecordBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false for attachToRoot returns a detached root that the caller
        // must add to a parent itself.
        return (ActivityRechargeRecordBinding)inflateInternal(inflater, R.layout.activity_recharge_record, null, false, component);
    }
}
