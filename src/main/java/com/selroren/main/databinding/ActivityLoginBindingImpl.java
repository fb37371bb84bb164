/*
 * Keeps four login text fields and the view model's ObservableField strings in step in both
 * directions, and wires the login and switch-login-type clicks. The constructor resolves all 22
 * views once through mapBindings, then invalidateAll marks everything dirty. setViewModel and
 * onFieldChange only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the parts whose bits are set. Typing flows
 * back the other way: the text watchers call the InverseBindingListeners, which copy the view's
 * text into the matching field.
 */
package com.selroren.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvaren.custom.widget.XEditText;
import com.selroren.main.BR;
import com.selroren.main.R;
import com.selroren.main.viewmodel.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bound-view array. The numbers start at 7, so slots 0
        // through 6 hold views that are found by their binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reg, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.ll_login_password, 9);
        sViewsWithIds.put(R.id.cb_show_password, 10);
        sViewsWithIds.put(R.id.cb_login_remember_pwd, 11);
        sViewsWithIds.put(R.id.tv_forget_pwd, 12);
        sViewsWithIds.put(R.id.ll_login_verify_code, 13);
        sViewsWithIds.put(R.id.tv_getVerify_code, 14);
        sViewsWithIds.put(R.id.ll_voice_verify_code, 15);
        sViewsWithIds.put(R.id.tv_voice_verify_code1, 16);
        sViewsWithIds.put(R.id.tv_voice_verify_code2, 17);
        sViewsWithIds.put(R.id.ll_accept_protocol, 18);
        sViewsWithIds.put(R.id.tv_look_protocol_user, 19);
        sViewsWithIds.put(R.id.tv_look_protocol, 20);
        sViewsWithIds.put(R.id.et_invite_code, 21);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slot 3 is a tagged view with no id, held only here and bound to viewModel.mobile.
     */
    @NonNull
    public final XEditText mboundView3;
    /**
     * Slot 6 is a tagged view whose click calls viewModel.switchLoginType.
     */
    @NonNull
    public final android.widget.TextView mboundView6;

    /**
     * Each listener reads mViewModel when it fires, not when it was created, so a model swapped in
     * later receives typed text without the watchers being reinstalled; with no model the text is
     * dropped.
     */
    public final InverseBindingListener etAccountAndroidTextAttrChanged = () ->
            setField(mViewModel == null ? null : mViewModel.loginName, etAccount);
    public final InverseBindingListener etPasswordAndroidTextAttrChanged = () ->
            setField(mViewModel == null ? null : mViewModel.password, etPassword);
    public final InverseBindingListener mboundView3AndroidTextAttrChanged = () ->
            setField(mViewModel == null ? null : mViewModel.mobile, ActivityLoginBindingImpl.this.mboundView3);
    public final InverseBindingListener etVerifyCodeAndroidTextAttrChanged = () ->
            setField(mViewModel == null ? null : mViewModel.verifyCode, etVerifyCode);

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 22 slots: 0 to 6 from binding tags and 7 to 21 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can register, one for each
        // localFieldId 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (XEditText) bindings[1]
            , (XEditText) bindings[2]
            , (XEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The tags that let mapBindings find slots 0 to 6 are cleared once those views are held in
        // fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView3 = (XEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.etVerifyCode.setTag(null);
        this.tvLogin.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding so it can be looked up from the root later.
        setRootTag(root);
        // Without this the first executeBindings would have no dirty bits and nothing would be
        // shown or wired.
        invalidateAll();
    }

    /**
     * A null field means there is no view model, so the text is ignored.
     */
    private static void setField(ObservableField<String> field, android.widget.TextView view) {
        if (field != null) {
            field.set(TextViewBindingAdapter.getTextString(view));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3f sets bits 0 to 5, every flag in the mapping below, so the next pass
                // rewrites all four texts, both click listeners and all four text watchers.
                mDirtyFlags = 0x3fL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller can
        // tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is part of the masks 0x11, 0x12, 0x14 and 0x18, so a new model re-reads all
            // four fields and also re-registers them, besides resetting the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 loginName, 1 password, 2 mobile,
     * 3 verifyCode; each marks its own flag.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change to mobile (slot 2) gives 1L << 2 = 0x4, so only the mobile text is
        // rewritten on the next pass; notifications for other property ids or slots return false
        // and change nothing.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelLoginName = viewModel == null ? null : viewModel.loginName;
        ObservableField<String> viewModelPassword = viewModel == null ? null : viewModel.password;
        ObservableField<String> viewModelMobile = viewModel == null ? null : viewModel.mobile;
        ObservableField<String> viewModelVerifyCode = viewModel == null ? null : viewModel.verifyCode;

        if ((dirtyFlags & 0x11L) != 0) {
            // updateRegistration moves the change listener for slot 0 onto the current field, or
            // removes it when that field is null, so later set calls reach onFieldChange with id
            // 0.
            updateRegistration(0, viewModelLoginName);
            TextViewBindingAdapter.setText(this.etAccount, viewModelLoginName == null ? null : viewModelLoginName.get());
        }
        if ((dirtyFlags & 0x12L) != 0) {
            updateRegistration(1, viewModelPassword);
            TextViewBindingAdapter.setText(this.etPassword, viewModelPassword == null ? null : viewModelPassword.get());
        }
        if ((dirtyFlags & 0x14L) != 0) {
            updateRegistration(2, viewModelMobile);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMobile == null ? null : viewModelMobile.get());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            updateRegistration(3, viewModelVerifyCode);
            TextViewBindingAdapter.setText(this.etVerifyCode, viewModelVerifyCode == null ? null : viewModelVerifyCode.get());
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The lambdas capture the local viewModel, so a model replaced later takes effect only
            // after bit 4 is set again; with no model both views lose their click handler.
            this.tvLogin.setOnClickListener(viewModel == null ? null : v -> viewModel.login());
            this.mboundView6.setOnClickListener(viewModel == null ? null : v -> viewModel.switchLoginType());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 5 is set only by invalidateAll, so the watchers are installed on the first pass
            // and not again when the model changes.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3AndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, null, null, null, etVerifyCodeAndroidTextAttrChanged);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x3f before any
     * pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginName
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.mobile
        flag 3 (0x8L): viewModel.verifyCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
