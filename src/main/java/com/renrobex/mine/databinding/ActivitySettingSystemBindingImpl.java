/*
 * Connects the system-settings layout to typed view references through a fixed table of 47 slots.
 * The static tables tell mapBindings which view goes into which slot, and the constructor walks
 * the inflated tree once and passes the slots to the superclass. The other overrides keep a single
 * dirty-flag word in step with the included toolbar binding. The layout declares no variables, so
 * the only rebinding work is the toolbar's: a toolbar change sets a flag in onFieldChange,
 * requestRebind schedules a pass, and executeBindings clears the flags and hands the pass to the
 * toolbar.
 */
package com.renrobex.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.mine.BR;
import com.renrobex.mine.R;

/**
 * The abstract parent holds the typed view fields; this class fills them from the mapped slot
 * array and drives rebinding.
 */
public class ActivitySettingSystemBindingImpl extends ActivitySettingSystemBinding  {

    /**
     * Include table read by mapBindings; it is built once in the static block and shared by every
     * instance of this class.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to the slot where mapBindings stores that view, so a view is
     * captured by id only if its id appears here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 47 is the size of the slot array: slot 0 is the root, slot 1 is the included toolbar,
        // and slots 2 to 46 are the ids below. It must match the 47 passed to mapBindings in the
        // first constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        // Attaches the include to the view in slot 0, the root, so the inflated include_toolbar
        // resolves to slot 1 as a nested binding rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {com.renrobex.base.R.layout.include_toolbar});
        // These slot numbers are the indexes the constructor casts from. Changing one without
        // changing the matching cast puts a view into the wrong typed field or throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, ll_setting_bar lands in slot 2 and reaches the superclass as the fourteenth
        // view argument.
        sViewsWithIds.put(R.id.ll_setting_bar, 2);
        sViewsWithIds.put(R.id.switch_bar_close, 3);
        sViewsWithIds.put(R.id.ll_setting_stock_in, 4);
        sViewsWithIds.put(R.id.rl_stock_in_setting, 5);
        sViewsWithIds.put(R.id.rl_shelf_manager, 6);
        sViewsWithIds.put(R.id.rl_number_type_manager, 7);
        sViewsWithIds.put(R.id.ll_setting_express, 8);
        sViewsWithIds.put(R.id.rl_express_brand, 9);
        sViewsWithIds.put(R.id.rl_third_setting, 10);
        sViewsWithIds.put(R.id.ll_setting_stock_out, 11);
        sViewsWithIds.put(R.id.cl_stock_out_top, 12);
        sViewsWithIds.put(R.id.tv_out_photo_title, 13);
        sViewsWithIds.put(R.id.iv_question_out_photo, 14);
        sViewsWithIds.put(R.id.switch_out_auto_photo, 15);
        sViewsWithIds.put(R.id.ll_bar_out, 16);
        sViewsWithIds.put(R.id.tv_device, 17);
        sViewsWithIds.put(R.id.iv_out, 18);
        sViewsWithIds.put(R.id.cl_sign_type, 19);
        sViewsWithIds.put(R.id.tv_sign_type_title, 20);
        sViewsWithIds.put(R.id.iv_question, 21);
        sViewsWithIds.put(R.id.ll_sign_type, 22);
        sViewsWithIds.put(R.id.tv_sign_type, 23);
        sViewsWithIds.put(R.id.cl_default, 24);
        sViewsWithIds.put(R.id.iv_default, 25);
        sViewsWithIds.put(R.id.tv_default, 26);
        sViewsWithIds.put(R.id.cl_dialog, 27);
        sViewsWithIds.put(R.id.iv_dialog, 28);
        sViewsWithIds.put(R.id.tv_dialog, 29);
        // v_sign_type in slot 30 is the only plain View, and it is the last constructor argument.
        sViewsWithIds.put(R.id.v_sign_type, 30);
        // Slot 31 is the last SwitchCompat cast passed to the superclass.
        sViewsWithIds.put(R.id.switch_tip_customer_name, 31);
        sViewsWithIds.put(R.id.ll_reminder_return, 32);
        sViewsWithIds.put(R.id.switch_reminder_return, 33);
        sViewsWithIds.put(R.id.ll_merge_out, 34);
        sViewsWithIds.put(R.id.switch_merge_out, 35);
        sViewsWithIds.put(R.id.ll_suspected, 36);
        sViewsWithIds.put(R.id.tv_title_suspected, 37);
        sViewsWithIds.put(R.id.switch_suspected_multiple, 38);
        sViewsWithIds.put(R.id.ll_setting_send, 39);
        sViewsWithIds.put(R.id.switch_merge_send, 40);
        sViewsWithIds.put(R.id.ll_setting_image, 41);
        sViewsWithIds.put(R.id.rl_image_setting, 42);
        sViewsWithIds.put(R.id.ll_setting_custom, 43);
        sViewsWithIds.put(R.id.switch_keyboard, 44);
        sViewsWithIds.put(R.id.ll_setting_push, 45);
        sViewsWithIds.put(R.id.switch_push_close, 46);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Used when inflating or binding. mapBindings scans root once and returns an Object[47] filled
     * according to the two static tables, and the three-argument constructor unpacks that array.
     */
    public ActivitySettingSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Expects a fully mapped array whose slot types match the casts. A null slot becomes a null
     * field, and a view of another class throws ClassCastException.
     */
    public ActivitySettingSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is the toolbar binding at local field
        // id 0. Arguments follow the superclass parameter order, not slot order; for example, the
        // view from slot 24 comes first.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.renrobex.base.databinding.IncludeToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[44]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[30]
            );
        // Links the included toolbar binding to this one so that the toolbar's rebinding runs as
        // part of this binding.
        setContainedBinding(this.toolbar);
        // Slot 0 holds the root view itself, cast to LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to identify the root, once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so later lookups on the same view return this
        // instance.
        setRootTag(root);
        // Runs only after every field is set, because invalidateAll touches the toolbar field. It
        // also replaces the all-ones initial dirty word with 0x2 and requests the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: any pending toolbar bit is dropped, because the
        // invalidate-all bit already covers a full rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately or its
        // views keep their old values.
        toolbar.invalidateAll();
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same monitor that onChangeToolbar and executeBindings use when they write the
        // dirty word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so the method returns true even when this
        // binding's own word is zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: the argument is ignored, nothing is stored, and true is
     * returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the toolbar, so its lifecycle-aware observation follows the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed, matching the count of 1 given to the
        // superclass. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.renrobex.base.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts. It ORs in bit 0, so a word of 0x2 becomes 0x3,
     * and returns true to ask for a rebind. Any single-property fieldId returns false.
     */
    public final boolean onChangeToolbar(com.renrobex.base.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared before the toolbar runs, so a change that arrives during the pass
        // sets fresh bits instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the whole pass is the toolbar's pending
        // bindings.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
