/*
 * Declares typed handles for the function manager layout: a toolbar include, two DragMenuView
 * menus and a reminder TextView, with no variables to set. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.activity_function_manager. The concrete subclass fills these
 * handles from the inflated tree.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.editablemenu.DragMenuView;

public abstract class ActivityFunctionManagerBinding extends ViewDataBinding {

    /**
     * Binding of the included toolbar layout; its views are reached through this object.
     */
    @NonNull
    public final IncludeToolbarBinding includeToolbar;
    @NonNull
    public final DragMenuView hideMenu;
    @NonNull
    public final DragMenuView showMenu;
    @NonNull
    public final TextView editReminder;

    /**
     * Views arrive already located. The subclass passes them in the order declared here, which
     * differs from their slot numbers.
     */
    public ActivityFunctionManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeToolbarBinding includeToolbar, DragMenuView hideMenu, DragMenuView showMenu, TextView editReminder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.hideMenu = hideMenu;
        this.showMenu = showMenu;
        this.editReminder = editReminder;
    }

    @NonNull
    public static ActivityFunctionManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFunctionManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFunctionManagerBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params, and the view is not added to
        // it.
        return ViewDataBinding.<ActivityFunctionManagerBinding>inflateInternal(inflater, R.layout.activity_function_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFunctionManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attach, the caller must add binding.getRoot() to a parent
        // itself.
        return ViewDataBinding.<ActivityFunctionManagerBinding>inflateInternal(inflater, R.layout.activity_function_manager, null, false, component);
    }

    public static ActivityFunctionManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFunctionManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a tree already inflated from this layout instead of inflating a new one.
        return (ActivityFunctionManagerBinding)bind(component, view, R.layout.activity_function_manager);
    }
}
