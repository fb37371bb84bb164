/*
 * Declares typed handles for the views of the activity_stock_detail layout and the static ways to
 * inflate or bind it. A concrete subclass resolves each view from its slot in the bindings array
 * and hands it to the constructor, which only stores it. Two of the fields are nested bindings of
 * the same customer info include and one is the shared toolbar include. Every inflate and bind
 * overload funnels into inflateInternal or bind with the activity_stock_detail layout id, filling
 * in the default binding component when none is given.
 */
package com.renrobex.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityStockDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Filled from the view with id cl_send, which the subclass maps to slot 20.
     */
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout clSend;
    /**
     * Filled from the view with id ctl_tab, slot 24 in the subclass.
     */
    @NonNull
    public final com.pelvaren.tablayout.CommonTabLayout tabLayout;
    /**
     * Filled from the view whose id is ctv_tag, slot 10 in the subclass, so the field name and the
     * layout id differ.
     */
    @NonNull
    public final com.renrobex.home.widget.CustomerTagView tagView;
    /**
     * First of two nested bindings of include_customer_info; because both come from the same
     * layout, only their slots, 4 and 5, tell them apart, and this one is declared inside
     * llContent.
     */
    @NonNull
    public final com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfoFirst;
    /**
     * Second copy of the customer info include, declared inside rlRoot and held in slot 5.
     */
    @NonNull
    public final com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfoSecond;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDetailCall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPrint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSendNext;
    /**
     * Toolbar include from the base module's layout, slot 3, declared directly in the root view.
     */
    @NonNull
    public final com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar;
    @NonNull
    public final android.widget.LinearLayout llCall;
    @NonNull
    public final android.widget.LinearLayout llCopy;
    @NonNull
    public final android.widget.LinearLayout llHead;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llLogistics;
    @NonNull
    public final android.widget.LinearLayout llLookPictureIn;
    @NonNull
    public final android.widget.LinearLayout llLookPictureOut;
    /**
     * Has no view id in the subclass's map; it is found by its binding tag as slot 1, and the
     * subclass clears that tag afterward.
     */
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llOperateLog;
    @NonNull
    public final android.widget.LinearLayout llRemark;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout llStockDetail;
    @NonNull
    public final android.widget.RelativeLayout rlAddress;
    /**
     * Like llContent, found by binding tag, here as slot 2, and holds the second customer info
     * include.
     */
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.RelativeLayout rlDetailAddress;
    @NonNull
    public final android.widget.RelativeLayout rlMobile;
    @NonNull
    public final android.widget.RelativeLayout rlOutTime;
    @NonNull
    public final android.widget.RelativeLayout rlPickupReturn;
    @NonNull
    public final android.widget.RelativeLayout rlPosition;
    @NonNull
    public final android.widget.RelativeLayout rlRemark;
    @NonNull
    public final android.widget.RelativeLayout rlVirtualMobile;
    /**
     * The subclass's executeBindings sets no layout manager on either list, so the caller has to
     * give each one before adapter items can be laid out.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListLog;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListLogistics;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.TextView tvDetailAddress;
    @NonNull
    public final android.widget.TextView tvDetailMobile;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvEdit;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvMark;
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.TextView tvMsgStatus;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvMulpack;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvOut;
    @NonNull
    public final android.widget.TextView tvOutTime;
    @NonNull
    public final android.widget.TextView tvPickupReturn;
    @NonNull
    public final android.widget.TextView tvPickupReturnTitle;
    @NonNull
    public final android.widget.TextView tvPickupStatus;
    @NonNull
    public final android.widget.TextView tvPosition;
    @NonNull
    public final android.widget.TextView tvPositionTitle;
    @NonNull
    public final android.widget.TextView tvRemark;
    @NonNull
    public final android.widget.TextView tvRemarkTitle;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvResend;
    @NonNull
    public final android.widget.TextView tvRetentionDay;
    @NonNull
    public final android.widget.TextView tvSendContent;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSendNo;
    @NonNull
    public final android.widget.TextView tvSendStatus;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvVirtualMobile;
    @NonNull
    public final android.widget.TextView tvWaybillNo;

    /**
     * Parameter order must match the casts in the subclass constructor, since each argument is
     * read from a fixed bindings slot; swapping two same-typed views would still compile but bind
     * the wrong view to the field.
     */
    public ActivityStockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hjq.shape.layout.ShapeConstraintLayout clSend
        , com.pelvaren.tablayout.CommonTabLayout tabLayout
        , com.renrobex.home.widget.CustomerTagView tagView
        , com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfoFirst
        , com.renrobex.home.databinding.IncludeCustomerInfoBinding customerInfoSecond
        , androidx.appcompat.widget.AppCompatImageView ivCall
        , androidx.appcompat.widget.AppCompatImageView ivDetailCall
        , androidx.appcompat.widget.AppCompatImageView ivPrint
        , androidx.appcompat.widget.AppCompatImageView ivSendNext
        , com.renrobex.base.databinding.IncludeToolbarBinding includeToolbar
        , android.widget.LinearLayout llCall
        , android.widget.LinearLayout llCopy
        , android.widget.LinearLayout llHead
        , com.hjq.shape.layout.ShapeLinearLayout llLogistics
        , android.widget.LinearLayout llLookPictureIn
        , android.widget.LinearLayout llLookPictureOut
        , android.widget.LinearLayout llContent
        , com.hjq.shape.layout.ShapeLinearLayout llOperateLog
        , android.widget.LinearLayout llRemark
        , com.hjq.shape.layout.ShapeLinearLayout llStockDetail
        , android.widget.RelativeLayout rlAddress
        , android.widget.RelativeLayout rlRoot
        , android.widget.RelativeLayout rlDetailAddress
        , android.widget.RelativeLayout rlMobile
        , android.widget.RelativeLayout rlOutTime
        , android.widget.RelativeLayout rlPickupReturn
        , android.widget.RelativeLayout rlPosition
        , android.widget.RelativeLayout rlRemark
        , android.widget.RelativeLayout rlVirtualMobile
        , androidx.recyclerview.widget.RecyclerView rvListLog
        , androidx.recyclerview.widget.RecyclerView rvListLogistics
        , android.widget.TextView tvAddress
        , android.widget.TextView tvCreateTime
        , android.widget.TextView tvDetailAddress
        , android.widget.TextView tvDetailMobile
        , com.hjq.shape.view.ShapeTextView tvEdit
        , com.hjq.shape.view.ShapeTextView tvMark
        , android.widget.TextView tvMobile
        , android.widget.TextView tvMsgStatus
        , com.hjq.shape.view.ShapeTextView tvMulpack
        , com.hjq.shape.view.ShapeTextView tvOut
        , android.widget.TextView tvOutTime
        , android.widget.TextView tvPickupReturn
        , android.widget.TextView tvPickupReturnTitle
        , android.widget.TextView tvPickupStatus
        , android.widget.TextView tvPosition
        , android.widget.TextView tvPositionTitle
        , android.widget.TextView tvRemark
        , android.widget.TextView tvRemarkTitle
        , com.hjq.shape.view.ShapeTextView tvResend
        , android.widget.TextView tvRetentionDay
        , android.widget.TextView tvSendContent
        , com.hjq.shape.view.ShapeTextView tvSendNo
        , android.widget.TextView tvSendStatus
        , com.hjq.shape.view.ShapeTextView tvSubmit
        , android.widget.TextView tvVirtualMobile
        , android.widget.TextView tvWaybillNo
    ) {
        // _localFieldCount sizes the parent's table of observed fields; the subclass passes 3, one
        // per include.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so these assignments are the only place the view handles are ever
        // set.
        this.clSend = clSend;
        this.tabLayout = tabLayout;
        this.tagView = tagView;
        this.customerInfoFirst = customerInfoFirst;
        this.customerInfoSecond = customerInfoSecond;
        this.ivCall = ivCall;
        this.ivDetailCall = ivDetailCall;
        this.ivPrint = ivPrint;
        this.ivSendNext = ivSendNext;
        this.includeToolbar = includeToolbar;
        this.llCall = llCall;
        this.llCopy = llCopy;
        this.llHead = llHead;
        this.llLogistics = llLogistics;
        this.llLookPictureIn = llLookPictureIn;
        this.llLookPictureOut = llLookPictureOut;
        this.llContent = llContent;
        this.llOperateLog = llOperateLog;
        this.llRemark = llRemark;
        this.llStockDetail = llStockDetail;
        this.rlAddress = rlAddress;
        this.rlRoot = rlRoot;
        this.rlDetailAddress = rlDetailAddress;
        this.rlMobile = rlMobile;
        this.rlOutTime = rlOutTime;
        this.rlPickupReturn = rlPickupReturn;
        this.rlPosition = rlPosition;
        this.rlRemark = rlRemark;
        this.rlVirtualMobile = rlVirtualMobile;
        this.rvListLog = rvListLog;
        this.rvListLogistics = rvListLogistics;
        this.tvAddress = tvAddress;
        this.tvCreateTime = tvCreateTime;
        this.tvDetailAddress = tvDetailAddress;
        this.tvDetailMobile = tvDetailMobile;
        this.tvEdit = tvEdit;
        this.tvMark = tvMark;
        this.tvMobile = tvMobile;
        this.tvMsgStatus = tvMsgStatus;
        this.tvMulpack = tvMulpack;
        this.tvOut = tvOut;
        this.tvOutTime = tvOutTime;
        this.tvPickupReturn = tvPickupReturn;
        this.tvPickupReturnTitle = tvPickupReturnTitle;
        this.tvPickupStatus = tvPickupStatus;
        this.tvPosition = tvPosition;
        this.tvPositionTitle = tvPositionTitle;
        this.tvRemark = tvRemark;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvResend = tvResend;
        this.tvRetentionDay = tvRetentionDay;
        this.tvSendContent = tvSendContent;
        this.tvSendNo = tvSendNo;
        this.tvSendStatus = tvSendStatus;
        this.tvSubmit = tvSubmit;
        this.tvVirtualMobile = tvVirtualMobile;
        this.tvWaybillNo = tvWaybillNo;
    }

    /**
     * With no parent, inflateInternal inflates with a null root and attachToRoot false, so the
     * layout's root params are not resolved against any parent.
     */
    @NonNull
    public static ActivityStockDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated tree is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static ActivityStockDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityStockDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends in this call with activity_stock_detail; the component is
        // passed through as a plain Object.
        return androidx.databinding.ViewDataBinding.<ActivityStockDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_detail, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityStockDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and no attaching.
        return androidx.databinding.ViewDataBinding.<ActivityStockDetailBinding>inflateInternal(inflater, com.renrobex.home.R.layout.activity_stock_detail, null, false, component);
    }
    /**
     * For a view already inflated from activity_stock_detail, using the default component.
     */
    public static ActivityStockDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStockDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityStockDetailBinding)bind(component, view, com.renrobex.home.R.layout.activity_stock_detail);
    }
}
