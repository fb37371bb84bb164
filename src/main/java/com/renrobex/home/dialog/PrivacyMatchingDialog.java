/*
 * Shows a centered, non-cancelable dialog listing customers matched to a phone number and reports
 * the user's choice through OnPrivacyMatchListener. showCustomers copies the given list into the
 * customers field and calls updateListView, which sizes and rebinds the RecyclerView.
 * bindCustomerItem renders each row and routes its clicks. Tapping a row or confirming an edited
 * number closes the dialog and reports SELECT. Confirming a delete removes the row, refreshes the
 * list in place and reports DELETE.
 */
package com.renrobex.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.dialog.InputDialogWithTip;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.DialogPrivacyMatchingBinding;
import com.renrobex.home.databinding.ItemPrivacyCustomerMatchListBinding;
import com.renrobex.home.utils.CustomerUtils;
import com.pelvaren.custom.helper.CommonHelper;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.BaseBindViewHolder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.popup.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import recyclerlistener.ItemClickListeners;

/**
 * 手机号匹配。
 */
public class PrivacyMatchingDialog extends BaseCenterDialog {

    /**
     * This is the dialog's own copy of the rows, and the adapter is handed this same list. It is
     * cleared and refilled rather than replaced, so every change goes through it and then
     * updateListView.
     */
    public final List<CustomerEntity> customers = new ArrayList<>();
    public OnPrivacyMatchListener listener;
    public DialogPrivacyMatchingBinding binding;
    public SimpleMultiTypeAdapter<CustomerEntity> adapter;

    public PrivacyMatchingDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @NonNull
    @Override
    public View createContentView() {
        binding = DialogPrivacyMatchingBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        adapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<CustomerEntity, ItemPrivacyCustomerMatchListBinding> viewBinder = new SimpleDataBindingItemViewBinder<>(R.layout.item_privacy_customer_match_list, this::bindCustomerItem);
        adapter.register(CustomerEntity.class, viewBinder);

        int gray = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.separate_gray_F1F1F1);
        float dp_1 = getContext().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);

        DividerPaintDecoration divider = new DividerPaintDecoration(gray, dp_1, DividerItemDecoration.VERTICAL, PrivacyMatchingDialog::isNotLastItem);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is shown before the data is set. A null list leaves customers empty instead of
     * failing, and the new listener replaces any earlier one. Because addAll copies the entries
     * into the field, later changes to the caller's list do not reach the dialog.
     */
    public void showCustomers(List<CustomerEntity> message, OnPrivacyMatchListener listener) {
        if (!isShowing()) {
            show();
        }
        this.listener = listener;

        customers.clear();
        if (message != null) {
            customers.addAll(message);
        }
        updateListView();
    }

    /**
     * With fewer than three rows (0, 1 or 2) the list gets a fixed m_dp_180 height; with three or
     * more it wraps its content. notifyDataSetChanged then forces a full rebind after setItems.
     */
    public final void updateListView() {
        ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
        if (customers.size() < 3) {
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.m_dp_180);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.recyclerView.setLayoutParams(layoutParams);

        adapter.setItems(customers);
        adapter.notifyDataSetChanged();
    }

    /**
     * A cid of 0 selects the privacy layout with the masked number split over three text views.
     * Any other cid selects the customer layout with the formatted number, name and address,
     * falling back to "暂无姓名" and "暂无地址" when those are empty.
     */
    private void bindCustomerItem(ItemPrivacyCustomerMatchListBinding itemBinding, CustomerEntity customer, int pos) {
        if (customer.getCid() == 0) {
            itemBinding.privacyLayout.setVisibility(View.VISIBLE);
            itemBinding.customerLayout.setVisibility(View.GONE);
            CustomerUtils.showMaskedMobile(getContext(), customer.getMobile(), itemBinding.mobilePrefixText, itemBinding.mobilePrivacyText, itemBinding.mobileSuffixText);
        } else {
            itemBinding.privacyLayout.setVisibility(View.GONE);
            itemBinding.customerLayout.setVisibility(View.VISIBLE);

            CustomerUtils.showFormattedMobile(getContext(), customer.getMobile(), itemBinding.mobileText);

            String name = TextUtils.isEmpty(customer.getNickName()) ? "暂无姓名" : customer.getNickName();
            itemBinding.nameText.setText(name);

            String address = TextUtils.isEmpty(customer.getDetailAddress()) ? "暂无地址" : customer.getDetailAddress();
            itemBinding.addressText.setText(address);
        }

        // Both icons get their touch area widened by m_dp_14 on every bind, so recycled rows
        // reapply it as well.
        int dp_14 = (int) getContext().getResources().getDimension(R.dimen.m_dp_14);
        CommonHelper.extendTouchArea(itemBinding.rightIcon, dp_14);
        CommonHelper.extendTouchArea(itemBinding.leftIcon, dp_14);

        itemBinding.setItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull Object item, @NonNull View view) {
                if (R.id.ll_item == view.getId()) {
                    // 选择手机号
                    dismiss();
                    if (listener != null) {
                        // dismiss() runs before the callback. The third argument is true when the
                        // stored mobile does not pass RegexUtils.isMobile and false when it does.
                        listener.onOperate(customer, Enums.OpType.SELECT, !RegexUtils.isMobile(customer.getMobile()));
                    }

                } else if (R.id.iv_edit == view.getId()) {// 修改手机号
                    // The input is limited to 11 digits, and validate rejects anything that is
                    // not a valid mobile.
                    InputDialogWithTip dialog = new InputDialogWithTip(getContext(), InputDialogWithTip.InputStyle.NUMBER, 11, "修改手机号", "请输入完整手机号", "",
                            "取消", "确认");
                    dialog.setConfirmListener(new InputDialogWithTip.OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String msg) {
                            dismiss();
                            if (listener != null) {// 这里不删除
                                // A fresh CustomerEntity holding only the typed number is reported
                                // as SELECT, and the original row stays in the list. false is
                                // passed because validate has already accepted the number by this
                                // point.
                                CustomerEntity customerEntity = new CustomerEntity();
                                customerEntity.setMobile(msg);
                                listener.onOperate(customerEntity, Enums.OpType.SELECT, false);
                            }
                        }

                        @Override
                        public boolean validate(String msg) {
                            boolean isMobile = RegexUtils.isMobile(msg);
                            if (!isMobile) {
                                ToasterHelper.showInfo("请输入正确的手机号码");
                            }
                            return isMobile;
                        }
                    });
                    dialog.show();

                } else if (R.id.iv_delete == view.getId()) {// 删除会员
                    // deleteCustomer runs only from the confirm callback of this second dialog;
                    // the cancel callback passed is null.
                    DialogUtils.showConfirmDialog(getContext(), "删除后不可恢复数据，确认删除所选成员？", "取消", "确认",
                            DialogUtils.DialogStyle.WHITE_BLUE_CENTER, () -> {
                                // 删除数据
                                deleteCustomer(customer);
                            }, null);
                }
            }

            @Override
            public void onItemHolderClick(View v, BaseBindViewHolder holder) {
                // Holder-level and position-level clicks are forwarded, with this listener, to the
                // ItemClickListeners helpers.
                ItemClickListeners.onHolderItemClick(this, v, holder);
            }

            @Override
            public void onItemPositionClick(ViewGroup parent, View view, int viewPosition) {
                ItemClickListeners.onGroupItemClick(this, parent, view, viewPosition);
            }
        });
    }

    /**
     * remove drops the first entry that CustomerEntity.equals matches. The list is refreshed
     * before the listener hears DELETE, and the dialog stays open so another row can still be
     * chosen.
     */
    private void deleteCustomer(CustomerEntity customer) {
        customers.remove(customer);
        updateListView();
        if (listener != null) {
            listener.onOperate(customer, Enums.OpType.DELETE, false);
        }
    }

    /**
     * Returns false only when adapterPosition is one less than dividerAdapterPosition: 4 and 5
     * give false, while 3 and 5 give true.
     */
    public static boolean isNotLastItem(int adapterPosition, int dividerAdapterPosition) {
        return adapterPosition != dividerAdapterPosition - 1;
    }

    /**
     * 绑定客户信息接口
     */
    public interface OnPrivacyMatchListener {
        /**
         * 有和手机号相关的操作，则进行回调
         */
        void onOperate(CustomerEntity customer, Enums.OpType opType, boolean mobileAvailable);
    }
}
