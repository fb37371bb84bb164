/*
 * Declares typed fields for the identified views of the position create/edit layout, plus static
 * methods to inflate R.layout.activity_position_create_edit or to bind an existing root view. All
 * inflate overloads end in ViewDataBinding.inflateInternal with that layout id. A concrete
 * subclass supplies the views, passing them to the constructor in the order it lists them.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.XEditText;

public abstract class ActivityPositionCreateEditBinding extends ViewDataBinding {
    /**
     * The three XEditText fields are filled from the views with ids et_detail_address,
     * et_item_location and et_mobile, as the subclass's id table shows.
     */
    @NonNull
    public final XEditText detailAddressEdit;
    @NonNull
    public final XEditText locationEdit;
    @NonNull
    public final XEditText mobileEdit;
    @NonNull
    public final LinearLayout addressLayout;
    /**
     * This field is a nested binding for the included toolbar layout rather than a view.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;
    @NonNull
    public final ShapeLinearLayout reasonLayout;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView groupText;
    @NonNull
    public final TextView reasonText;
    @NonNull
    public final TextView addressReminderText;
    @NonNull
    public final TextView positionReminderText;
    @NonNull
    public final ShapeTextView submitButton;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView addressTitleText;
    @NonNull
    public final TextView positionTitleText;
    @NonNull
    public final TextView addressTotalText;
    @NonNull
    public final TextView nameTotalText;

    /**
     * The argument list is positional: each parameter is copied straight to the field of the same
     * name, so the subclass must pass views in exactly this order.
     */
    public ActivityPositionCreateEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, XEditText detailAddressEdit, XEditText locationEdit,
        XEditText mobileEdit, LinearLayout addressLayout, IncludeToolbarBinding toolbar,
        ShapeLinearLayout reasonLayout, LinearLayout groupLayout, TextView addressText,
        TextView groupText, TextView reasonText, TextView addressReminderText,
        TextView positionReminderText, ShapeTextView submitButton, TextView endTimeText,
        TextView startTimeText, TextView addressTitleText, TextView positionTitleText,
        TextView addressTotalText, TextView nameTotalText) {
        // _localFieldCount sizes the base class's tracking of observed fields; the subclass passes
        // 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailAddressEdit = detailAddressEdit;
        this.locationEdit = locationEdit;
        this.mobileEdit = mobileEdit;
        this.addressLayout = addressLayout;
        this.toolbar = toolbar;
        this.reasonLayout = reasonLayout;
        this.groupLayout = groupLayout;
        this.addressText = addressText;
        this.groupText = groupText;
        this.reasonText = reasonText;
        this.addressReminderText = addressReminderText;
        this.positionReminderText = positionReminderText;
        this.submitButton = submitButton;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
        this.addressTitleText = addressTitleText;
        this.positionTitleText = positionTitleText;
        this.addressTotalText = addressTotalText;
        this.nameTotalText = nameTotalText;
    }

    @NonNull
    public static ActivityPositionCreateEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls through to the component overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPositionCreateEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; root's layout params apply
        // whenever root is given.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPositionCreateEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal building the binding that belongs to this layout id.
        return (ActivityPositionCreateEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_position_create_edit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPositionCreateEditBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns the tree detached.
        return (ActivityPositionCreateEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_position_create_edit, null, false, component);
    }

    /**
     * view must be the root of this layout, or the binding found will not be of this type.
     */
    public static ActivityPositionCreateEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPositionCreateEditBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The component is passed through to the lookup; the view and the layout id pick the
        // binding.
        return (ActivityPositionCreateEditBinding)bind(component, view, R.layout.activity_position_create_edit);
    }
}
