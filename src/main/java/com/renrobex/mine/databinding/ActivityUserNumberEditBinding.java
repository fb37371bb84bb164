/*
 * Declares the typed view binding for the activity_user_number_edit layout. It holds final
 * references to the two number inputs, the included toolbar binding, the verification-code row and
 * its button, the submit button and the user-name label, plus a bindable UserNumberEditViewModel.
 * Every static factory ends in ViewDataBinding.inflateInternal or bind with this layout id, and
 * the overloads without a component pass DataBindingUtil's default one. The concrete subclass
 * supplies setViewModel and the rebinding work, so callers first inflate or bind, then set the
 * view model.
 */
package com.renrobex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.mine.R;
import com.renrobex.mine.viewmodel.personinfo.UserNumberEditViewModel;

public abstract class ActivityUserNumberEditBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText firstNumberEdit;

    @NonNull
    public final AppCompatEditText secondNumberEdit;

    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final ShapeLinearLayout verifyCodeLayout;

    @NonNull
    public final TextView verifyCodeButton;

    @NonNull
    public final ShapeTextView submitButton;

    @NonNull
    public final TextView userNameText;

    /**
     * Current view model. It stays null until setViewModel stores one, and getViewModel returns
     * whatever is held here.
     */
    @Bindable
    public UserNumberEditViewModel viewModel;

    /**
     * Receives views that the subclass has already looked up from the inflated tree.
     * _localFieldCount is the number of observable slots that subclass tracks for change
     * notifications.
     */
    public ActivityUserNumberEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText firstNumberEdit, AppCompatEditText secondNumberEdit, 
        IncludeToolbarBinding toolbar, ShapeLinearLayout verifyCodeLayout, TextView verifyCodeButton,
        ShapeTextView submitButton, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNumberEdit = firstNumberEdit;
        this.secondNumberEdit = secondNumberEdit;
        this.toolbar = toolbar;
        this.verifyCodeLayout = verifyCodeLayout;
        this.verifyCodeButton = verifyCodeButton;
        this.submitButton = submitButton;
        this.userNameText = userNameText;
    }

    /**
     * The implementation stores the model, marks the model-dependent values stale and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable UserNumberEditViewModel viewModel);

    @Nullable
    public UserNumberEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates with no parent, so the root comes back detached and the caller must attach it
     * itself.
     */
    @NonNull
    public static ActivityUserNumberEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserNumberEditBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserNumberEditBinding inflateWithParentComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only because this layout id resolves to this binding type. A layout that
        // resolved to another binding would make the cast throw ClassCastException.
        return (ActivityUserNumberEditBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_user_number_edit, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserNumberEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityUserNumberEditBinding)ViewDataBinding.inflateInternal(inflater, 
            R.layout.activity_user_number_edit, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_user_number_edit, using the default
     * component.
     */
    public static ActivityUserNumberEditBinding bindView(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserNumberEditBinding bindWith(@NonNull View view, @Nullable Object component) {
        return (ActivityUserNumberEditBinding)bind(component, view, R.layout.activity_user_number_edit);
    }
}
