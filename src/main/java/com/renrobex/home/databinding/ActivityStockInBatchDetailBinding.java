/*
 * Declares the typed view holder for the activity_stock_in_batch_detail layout. It has one final
 * field for each view with an id, plus the included toolbar's own binding. Callers get an instance
 * in one of two ways: they inflate the layout through a static inflate overload, or they wrap an
 * already inflated root with bind. Both paths end in ViewDataBinding, which returns the concrete
 * subclass for this layout. The constructor sets the fields once, and nothing reassigns them.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrobex.base.databinding.IncludeToolbarBinding;
import com.renrobex.home.R;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;

public abstract class ActivityStockInBatchDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clExpress;

    @NonNull
    public final ConstraintLayout clMobile;

    @NonNull
    public final ConstraintLayout clNumber;

    @NonNull
    public final ConstraintLayout clShelfNo;

    @NonNull
    public final CompleteXEditText etExpressNo;

    @NonNull
    public final CompleteXEditText etMobile;

    /**
     * Typed as the plain CompleteEditText, unlike the three CompleteXEditText inputs, so code
     * using it cannot rely on members that only the X type has.
     */
    @NonNull
    public final CompleteEditText etNumber;

    @NonNull
    public final CompleteXEditText etVirtualMobile;

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final AppCompatImageView ivExpress;

    @NonNull
    public final AppCompatImageView ivImage;

    /**
     * This is not a view but the nested binding of the included toolbar layout. Its inner views
     * are reached through this object, and the subclass forwards rebinds and lifecycle owner
     * changes to it.
     */
    @NonNull
    public final IncludeToolbarBinding toolbar;

    @NonNull
    public final LinearLayout llTakePhoto;

    @NonNull
    public final TextView tvExpressName;

    @NonNull
    public final TextView tvExpressTitle;

    @NonNull
    public final TextView tvMobileTitle;

    @NonNull
    public final TextView tvNumberTitle;

    @NonNull
    public final TextView tvShelfNo;

    @NonNull
    public final TextView tvShelfNoTitle;

    @NonNull
    public final TextView tvVirtualMobileTitle;

    /**
     * Only stores references that the caller has already located. _localFieldCount tells the base
     * class how many observed slots it tracks for change callbacks; the subclass passes 1, for the
     * toolbar.
     */
    public ActivityStockInBatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clExpress, ConstraintLayout clMobile, ConstraintLayout clNumber, ConstraintLayout clShelfNo, CompleteXEditText etExpressNo, CompleteXEditText etMobile, CompleteEditText etNumber, CompleteXEditText etVirtualMobile, FrameLayout flImage, AppCompatImageView ivExpress, AppCompatImageView ivImage, IncludeToolbarBinding toolbar, LinearLayout llTakePhoto, TextView tvExpressName, TextView tvExpressTitle, TextView tvMobileTitle, TextView tvNumberTitle, TextView tvShelfNo, TextView tvShelfNoTitle, TextView tvVirtualMobileTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clExpress = clExpress;
        this.clMobile = clMobile;
        this.clNumber = clNumber;
        this.clShelfNo = clShelfNo;
        this.etExpressNo = etExpressNo;
        this.etMobile = etMobile;
        this.etNumber = etNumber;
        this.etVirtualMobile = etVirtualMobile;
        this.flImage = flImage;
        this.ivExpress = ivExpress;
        this.ivImage = ivImage;
        this.toolbar = toolbar;
        this.llTakePhoto = llTakePhoto;
        this.tvExpressName = tvExpressName;
        this.tvExpressTitle = tvExpressTitle;
        this.tvMobileTitle = tvMobileTitle;
        this.tvNumberTitle = tvNumberTitle;
        this.tvShelfNo = tvShelfNo;
        this.tvShelfNoTitle = tvShelfNoTitle;
        this.tvVirtualMobileTitle = tvVirtualMobileTitle;
    }

    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil. With attachToRoot
     * true the inflated tree is added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static ActivityStockInBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStockInBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout id and returns the binding tied to its root,
        // so the returned type always matches this layout.
        return ViewDataBinding.<ActivityStockInBatchDetailBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStockInBatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as when the root is later passed to
        // setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStockInBatchDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return ViewDataBinding.<ActivityStockInBatchDetailBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_detail, null, false, component);
    }

    /**
     * For a tree inflated elsewhere. The view must be the root of activity_stock_in_batch_detail,
     * because the result is cast to this layout's binding.
     */
    public static ActivityStockInBatchDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockInBatchDetailBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // Resolves the binding by layout id. If the root already carries a binding, that existing
        // instance is returned instead of a new one.
        return (ActivityStockInBatchDetailBinding)bind(component, view, R.layout.activity_stock_in_batch_detail);
    }
}
