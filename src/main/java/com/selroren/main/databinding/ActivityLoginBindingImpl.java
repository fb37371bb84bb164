package com.selroren.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selroren.main.BR;
import com.selroren.main.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts that need their own bindings.
        sIncludes = null;
        // Maps view ids to slots in the bound-view array. The numbers start at 7, so slots 0
        // through 6 hold views that are found without an id lookup.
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
    }
    // views
    @NonNull
    public final FrameLayoutHolder frameRootPlaceholder = null;
}
