/*
 * Bottom sheet that lets the user pick an account, or an account-creation action, from two linked
 * lists. setData shows the dialog if needed, builds a left list of section headers and a parallel
 * mSectionList holding each section's entries, then clicks the first left row. Tapping a left row
 * swaps the right list to that section, where top entries use the create-account layout and the
 * rest use the account layout. Every choice, the manager view included, dismisses the dialog
 * before reporting to the OnSelectAccountListener.
 */
package com.renrobex.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.AppHelper;
import com.renrobex.base.request.entity.account.SubAccountListEntity;
import com.renrobex.mine.R;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.popup.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class EmployeeManagerDialog extends BaseBottomDialog {

    /**
     * Role codes: TYPE_EMPLOYEE and TYPE_SUB_ADMIN tag the sections built in setData, and all
     * three are values that onSelectType can report.
     */
    public static final int TYPE_EMPLOYEE = 0, TYPE_SUB_ADMIN = 1, TYPE_ADMIN = 2;
    public TextView mManagerView;
    public SimpleMultiTypeAdapter<SubAccountListEntity.AccountEntity> mLeftAdapter;
    public SimpleMultiTypeAdapter<SubAccountListEntity.AccountEntity> mRightAdapter;
    /**
     * Right-list contents per section, index-aligned with the left list: entry 0 is employees, and
     * entry 1 is sub-admins when that section exists. Rebuilt on each setData call whose data is
     * non-null.
     */
    public List<List<SubAccountListEntity.AccountEntity>> mSectionList;
    public OnSelectAccountListener mListener;
    /**
     * Kept as a field, unlike the right recycler, because setData clicks its first row.
     */
    public RecyclerView mLeftRecycler;

    public EmployeeManagerDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mManagerView = view.findViewById(R.id.tv_manager);
        mManagerView.setOnClickListener(this::onManagerClick);

        mLeftRecycler = view.findViewById(R.id.rv_list_left);
        // With no item animator, the full reloads from notifyDataSetChanged and setItems redraw
        // without change animations.
        mLeftRecycler.setItemAnimator(null);
        mLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mLeftAdapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder left = new SimpleItemViewBinder<>(R.layout.item_member_manager_left_list, this::bindLeftItem);
        mLeftAdapter.register(SubAccountListEntity.AccountEntity.class, left);
        mLeftRecycler.setAdapter(mLeftAdapter);

        RecyclerView rightRecycler = view.findViewById(R.id.rv_list_right);
        rightRecycler.setItemAnimator(null);
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRightAdapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder rightTop = new SimpleItemViewBinder<>(R.layout.item_member_manager_right_top_list, this::bindRightTopItem);
        SimpleItemViewBinder right = new SimpleItemViewBinder<>(R.layout.item_member_manager_right_list, this::bindRightItem);
        // One item class maps to two layouts: getViewType returns 0 or 1 as an index into the
        // delegates in the order given, so top entries use rightTop and all others use right.
        mRightAdapter.registerOneToMany(SubAccountListEntity.AccountEntity.class).withDelegates(rightTop, right).register((position, item) -> getViewType(position, (SubAccountListEntity.AccountEntity) item));
        rightRecycler.setAdapter(mRightAdapter);
    }

    @NonNull
    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_member_manager, null);
    }

    /**
     * Both adapters are cleared first, so null data leaves both lists empty and nothing is
     * clicked.
     */
    public void setData(SubAccountListEntity data, boolean reverse, OnSelectAccountListener listener) {
        if (!isShowing()) {
            show();
        }
        mListener = listener;
        mLeftAdapter.setItems(null);
        mRightAdapter.setItems(null);
        if (data != null) {
            List<SubAccountListEntity.AccountEntity> items = new ArrayList<>();
            mSectionList = new ArrayList<>();
            // The employee header is always added, so row 0 of the left list is always the
            // employee section.
            items.add(new SubAccountListEntity.AccountEntity("员工账号", TYPE_EMPLOYEE));
            List<SubAccountListEntity.AccountEntity> employeeList = new ArrayList<>();
            if (data.getSubData() != null) {
                employeeList.addAll(data.getSubData());
            }
            // The create entry is inserted at index 0 whatever the list already holds, so it
            // always sits above the employee accounts.
            employeeList.add(0, new SubAccountListEntity.AccountEntity(true, TYPE_EMPLOYEE));
            mSectionList.add(employeeList);
            // The sub-admin section exists only when reverse is true; it then takes index 1 in
            // both lists.
            if (reverse) {
                items.add(new SubAccountListEntity.AccountEntity("副管理员账号", TYPE_SUB_ADMIN));
                List<SubAccountListEntity.AccountEntity> subAdminList = new ArrayList<>();
                if (data.getSubAdmin() != null) {
                    subAdminList.addAll(data.getSubAdmin());
                }
                // Unlike employees, the sub-admin section gets its create entry only when it has
                // no accounts.
                if (subAdminList.isEmpty()) {
                    subAdminList.add(new SubAccountListEntity.AccountEntity(true, TYPE_SUB_ADMIN));
                }
                mSectionList.add(subAdminList);
            }
            mLeftAdapter.setItems(items);
            // The right list is filled only from a left-row click, so row 0 is clicked here to
            // show the employee section.
            AppHelper.performItemClick(mLeftRecycler, 0);
        }
    }

    // 顶部项使用创建账号布局，其余使用账号布局
    public static int getViewType(int position, SubAccountListEntity.AccountEntity item) {
        return item.isTopView() ? 0 : 1;
    }

    // 绑定左列表
    private void bindLeftItem(ViewHolderHelper holder, SubAccountListEntity.AccountEntity item, int position) {
        // The checked state goes to ll_item, which marks the selected section.
        holder.setTextValue(R.id.tv_title, item.getNickname())
                .setBooleanValue(R.id.ll_item, item.isCheck())
                .setVisible(R.id.ll_item);
        holder.setOnItemChildClickListener(((group, view, position1) -> onLeftItemClick(item, group, view, position1)));
    }

    // 绑定右侧顶部创建账号项
    private void bindRightTopItem(ViewHolderHelper holder, SubAccountListEntity.AccountEntity item, int position) {
        // The label follows isAdmin(): the sub-admin creation text for admin-flagged entries, and
        // the employee creation text otherwise.
        holder.setTextValue(R.id.tv_title, item.isAdmin() ? "创建副管理员账号" : "创建员工账号")
                .setVisible(R.id.ll_item);
        holder.setOnItemChildClickListener(((group, view, position1) -> onCreateAccountClick(item, group, view, position1)));
    }

    // 绑定右列表
    private void bindRightItem(ViewHolderHelper holder, SubAccountListEntity.AccountEntity item, int position) {
        // An empty or null nickname passes GONE to tv_title, so the row shows only the username.
        holder.setTextValue(R.id.tv_title, item.getNickname())
                .setTextValue(R.id.tv_sub_title, item.getUsername())
                .setIntAttribute(R.id.tv_title, TextUtils.isEmpty(item.getNickname()) ? View.GONE : View.VISIBLE)
                .setVisible(R.id.cl_item);
        holder.setOnItemChildClickListener(((group, view, position1) -> onRightItemClick(item, group, view, position1)));
    }

    /**
     * Reports TYPE_EMPLOYEE after dismissing; with a null listener the tap only closes the dialog.
     */
    private void onManagerClick(View view) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectType(TYPE_EMPLOYEE);
        }
    }

    // 左列表点击
    private void onLeftItemClick(SubAccountListEntity.AccountEntity item, ViewGroup group, View view, int position) {
        // Every left entry is unchecked first, so at most one section is checked after the tap.
        for (SubAccountListEntity.AccountEntity top : mLeftAdapter.getItems()) {
            top.setCheck(false);
        }
        if (!item.isCheck()) {
            item.setCheck(true);
            mLeftAdapter.notifyDataSetChanged();
            // The bounds check stops a stale or out-of-range position from throwing; in that case
            // the right list keeps its current items.
            if (mSectionList != null && mSectionList.size() > position && position >= 0) {
                mRightAdapter.setItems(mSectionList.get(position));
            }
            // The manager view is hidden while an admin-flagged section is selected and shown
            // otherwise.
            mManagerView.setVisibility(item.isAdmin() ? View.GONE : View.VISIBLE);
        }
    }

    private void onCreateAccountClick(SubAccountListEntity.AccountEntity item, ViewGroup group, View view, int position) {
        dismiss();
        if (mListener != null) {
            // The reported role follows the entry's isAdmin(): TYPE_ADMIN when set, TYPE_SUB_ADMIN
            // otherwise.
            mListener.onSelectType(item.isAdmin() ? TYPE_ADMIN : TYPE_SUB_ADMIN);
        }
    }

    private void onRightItemClick(SubAccountListEntity.AccountEntity item, ViewGroup group, View view, int position) {
        dismiss();
        if (mListener != null) {
            // The tapped account entity itself is handed back, after the dialog has been
            // dismissed.
            mListener.onSelectAccount(item);
        }
    }

    /**
     * Two kinds of result: a role code from a create entry or the manager view, or a concrete
     * account from the right list.
     */
    public interface OnSelectAccountListener {

        void onSelectType(int role);

        void onSelectAccount(SubAccountListEntity.AccountEntity entity);
    }
}
