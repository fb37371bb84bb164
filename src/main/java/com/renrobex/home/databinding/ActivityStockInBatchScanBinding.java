/*
 * Declares the typed view holder for the activity_stock_in_batch_scan layout. That layout holds a
 * ScanView preview, several edit text inputs, and photo, print, tag and submit controls. Two
 * included layouts are exposed as nested bindings rather than views: the stock toolbar and the
 * customer info block. Instances come from the static inflate overloads, which inflate the fixed
 * layout id, or from bind, which wraps an existing root. In both cases ViewDataBinding resolves
 * the concrete subclass, and the constructor fixes every field once.
 */
package com.renrobex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.databinding.IncludeToolbarStockBinding;
import com.renrobex.home.R;
import com.renrobex.home.widget.CustomerTagView;
import com.pelvaren.custom.widget.XEditText;
import com.pelvaren.custom.widget.edittext.CompleteEditText;
import com.pelvaren.custom.widget.edittext.CompleteXEditText;
import com.pelvaren.scan.widget.ScanView;

public abstract class ActivityStockInBatchScanBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clArea;

    @NonNull
    public final CustomerTagView ctvTag;

    @NonNull
    public final ScanView cvPreview;

    @NonNull
    public final CompleteXEditText etExpressNo;

    @NonNull
    public final CompleteXEditText etMobile;

    @NonNull
    public final CompleteEditText etNumber;

    /**
     * The two virtual number inputs are XEditText, a different type from the Complete inputs
     * above, so members of those types are not available on them.
     */
    @NonNull
    public final XEditText etVirtualNo;

    @NonNull
    public final XEditText etVirtualNoExt;

    @NonNull
    public final FrameLayout flPhoto;

    @NonNull
    public final FrameLayout flScan;

    @NonNull
    public final FrameLayout flVoice;

    /**
     * Nested binding of the included customer info layout. Its inner views are reached through it,
     * and the subclass forwards rebinds and lifecycle owner changes to it.
     */
    @NonNull
    public final IncludeCustomerInfoBinding customerInfo;

    @NonNull
    public final AppCompatImageView ivExpress;

    @NonNull
    public final AppCompatImageView ivNext;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final AppCompatImageView ivPrint;

    @NonNull
    public final AppCompatImageView ivScan;

    /**
     * Nested binding of the included stock toolbar layout, held and forwarded to in the same way
     * as customerInfo.
     */
    @NonNull
    public final IncludeToolbarStockBinding toolbarStock;

    @NonNull
    public final ShapeLinearLayout llBottom;

    @NonNull
    public final LinearLayout llContinue;

    /**
     * Has no entry in the id table; the subclass finds it by its binding tag. It is the view that
     * hosts the customer info include.
     */
    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llExpress;

    @NonNull
    public final LinearLayout llFocus;

    @NonNull
    public final LinearLayout llGetPrivacy;

    @NonNull
    public final LinearLayout llPrint;

    @NonNull
    public final LinearLayout llSendnoSetting;

    @NonNull
    public final LinearLayout llSwitchSingle;

    @NonNull
    public final LinearLayout llTag;

    /**
     * Also found by tag rather than by id; it hosts the stock toolbar include.
     */
    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final ShapeRelativeLayout rlPhoto;

    @NonNull
    public final RelativeLayout rlTakePhoto;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvNoPush;

    @NonNull
    public final TextView tvNotNotify;

    @NonNull
    public final TextView tvPrintStatus;

    @NonNull
    public final TextView tvScanTips;

    @NonNull
    public final TextView tvShelfNo;

    @NonNull
    public final ShapeTextView tvSubmit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores 41 references. Arguments of the same type, such as the many TextViews and
     * LinearLayouts, are told apart only by their position, so this order must match the casts in
     * the subclass constructor.
     */
    public ActivityStockInBatchScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clArea, CustomerTagView ctvTag, ScanView cvPreview, CompleteXEditText etExpressNo, CompleteXEditText etMobile, CompleteEditText etNumber, XEditText etVirtualNo, XEditText etVirtualNoExt, FrameLayout flPhoto, FrameLayout flScan, FrameLayout flVoice, IncludeCustomerInfoBinding customerInfo, AppCompatImageView ivExpress, AppCompatImageView ivNext, AppCompatImageView ivPhoto, AppCompatImageView ivPrint, AppCompatImageView ivScan, IncludeToolbarStockBinding toolbarStock, ShapeLinearLayout llBottom, LinearLayout llContinue, LinearLayout llTop, LinearLayout llExpress, LinearLayout llFocus, LinearLayout llGetPrivacy, LinearLayout llPrint, LinearLayout llSendnoSetting, LinearLayout llSwitchSingle, LinearLayout llTag, LinearLayout llGroup, ShapeRelativeLayout rlPhoto, RelativeLayout rlTakePhoto, Space space, TextView tvLabel, TextView tvNoPush, TextView tvNotNotify, TextView tvPrintStatus, TextView tvScanTips, TextView tvShelfNo, ShapeTextView tvSubmit, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clArea = clArea;
        this.ctvTag = ctvTag;
        this.cvPreview = cvPreview;
        this.etExpressNo = etExpressNo;
        this.etMobile = etMobile;
        this.etNumber = etNumber;
        this.etVirtualNo = etVirtualNo;
        this.etVirtualNoExt = etVirtualNoExt;
        this.flPhoto = flPhoto;
        this.flScan = flScan;
        this.flVoice = flVoice;
        this.customerInfo = customerInfo;
        this.ivExpress = ivExpress;
        this.ivNext = ivNext;
        this.ivPhoto = ivPhoto;
        this.ivPrint = ivPrint;
        this.ivScan = ivScan;
        this.toolbarStock = toolbarStock;
        this.llBottom = llBottom;
        this.llContinue = llContinue;
        this.llTop = llTop;
        this.llExpress = llExpress;
        this.llFocus = llFocus;
        this.llGetPrivacy = llGetPrivacy;
        this.llPrint = llPrint;
        this.llSendnoSetting = llSendnoSetting;
        this.llSwitchSingle = llSwitchSingle;
        this.llTag = llTag;
        this.llGroup = llGroup;
        this.rlPhoto = rlPhoto;
        this.rlTakePhoto = rlTakePhoto;
        this.space = space;
        this.tvLabel = tvLabel;
        this.tvNoPush = tvNoPush;
        this.tvNotNotify = tvNotNotify;
        this.tvPrintStatus = tvPrintStatus;
        this.tvScanTips = tvScanTips;
        this.tvShelfNo = tvShelfNo;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * params and is not given the inflated tree.
     */
    @NonNull
    public static ActivityStockInBatchScanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStockInBatchScanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding tied to its root, so the
        // returned type always matches this screen.
        return ViewDataBinding.<ActivityStockInBatchScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStockInBatchScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as when the root is later handed to
        // setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStockInBatchScanBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return ViewDataBinding.<ActivityStockInBatchScanBinding>inflateInternal(inflater, R.layout.activity_stock_in_batch_scan, null, false, component);
    }

    /**
     * Wraps a tree inflated elsewhere. The view must be the root of activity_stock_in_batch_scan,
     * because the result is cast to this layout's binding.
     */
    public static ActivityStockInBatchScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStockInBatchScanBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // Resolution goes by layout id; a root that already carries a binding gives back that same
        // instance.
        return (ActivityStockInBatchScanBinding)bind(component, view, R.layout.activity_stock_in_batch_scan);
    }
}
