/*
 * Lets the user search customers by keyword and shows matches in a list with pull-to-refresh and
 * load-more. A search can start from the search button, from the edit listener through
 * dispatchSearch, or from the refresh layout. Each path calls the view model's searchCustomers
 * with 0 and the current text, and the list comes back through the customers observer into
 * showResults, which shows either the list or an empty view. Tapping a row opens the customer's
 * edit screen with request code 49, and an OK result calls autoRefresh so the search runs again.
 */
package com.renrobex.home.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerSearchBinding;
import com.renrobex.home.databinding.ItemCustomerWithTagListBinding;
import com.renrobex.home.viewmodel.customer.CustomerViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerSpaceDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/customer/search")
public class CustomerSearchActivity extends BaseActivity<ActivityCustomerSearchBinding, CustomerViewModel> {
    /**
     * Holds the current search results; showResults replaces its items on every update.
     */
    private SimpleMultiTypeAdapter<CustomerEntity> adapter;

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxView.clicks(binding.searchBar.searchButton)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSearchButtonClick);

        // The edit listener holds this activity and reaches search through dispatchSearch.
        binding.searchBar.editText.setOnEditListener(new CustomerSearchEditListener(this));
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("搜索客户");

        adapter = new SimpleMultiTypeAdapter<>();
        // Runs on every bind: it sets the customer's tags and a click listener for this row's
        // entity.
        SimpleDataBindingItemViewBinder<CustomerEntity, ItemCustomerWithTagListBinding> itemViewProvider = new SimpleDataBindingItemViewBinder<>(R.layout.item_customer_with_tag_list, (binding, entity, position) -> {
            binding.customerTagView.setTagList(entity);

            binding.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull Object o, @NonNull View v) {
                    if (R.id.ll_item == v.getId()) {
                        // The row opens the customer create/edit screen in EDIT mode with the
                        // customer id, under code 49.
                        XbdBundle bundle = new XbdBundle()
                                .putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.EDIT)
                                .putInt("INTENT_KEY_CUSTOMER_ID", entity.getCid());
                        XbdRouter.forPath("/home/customer/createOrEdit")
                                .withBundle(bundle)
                                .navigateForResult(CustomerSearchActivity.this, 49);
                    } else if (R.id.iv_call == v.getId()) {
                        // The phone icon calls the customer's mobile number, with null as the
                        // extension argument.
                        AppHelper.callWithExtension(CustomerSearchActivity.this, entity.getMobile(), null);
                    }
                }
            });
        });
        adapter.register(CustomerEntity.class, itemViewProvider);

        //垂直间距
        DividerSpaceDecoration decoration = new DividerSpaceDecoration((position, itemCount, outRect) -> {
            // Example: with 3 results, rows 0 and 1 get an 8dp bottom gap and row 2 gets none.
            if (position != itemCount - 1) { //最后一个不需要
                outRect.bottom = (int) getResources().getDimension(R.dimen.m_dp_8);
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initData() {
        super.initData();

        // Refresh and load-more are both enabled; they differ only in the last argument they pass
        // to searchCustomers.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshSearch);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreSearch);

        // showResults receives every result list, including null or empty ones, and switches
        // between list and empty view.
        getViewModel().getCustomers().observe(this, this::showResults);

        getViewModel().getRefreshStyle().observe(this, this::applyRefreshStyle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result re-runs the search; anything else leaves the list as it was.
        if (Activity.RESULT_OK != resultCode)
            return;

        if (requestCode == 49) {
            // autoRefresh starts the refresh animation and calls the refresh listener, which runs
            // onRefreshSearch with the text now in the search bar.
            binding.refreshLayout.autoRefresh();
        }
    }

    // Entry point for the search edit listener
    public static void dispatchSearch(CustomerSearchActivity activity, String keyword, boolean loadMore) {
        activity.search(keyword, loadMore);
    }

    /**
     * Sends the keyword straight to the view model with 0 and false as the other arguments.
     */
    void search(String keyword, boolean loadMore) {
        getViewModel().searchCustomers(0, keyword, false);
    }

    private void onSearchButtonClick(Object o) throws Exception {
        // TextUtils.isEmpty covers both null and empty text, so a blank search bar sends no
        // request.
        if (TextUtils.isEmpty(binding.searchBar.editText.getText())) {
            return;
        }
        getViewModel().searchCustomers(0, binding.searchBar.editText.getText().toString(), false);
    }

    private void applyRefreshStyle(Enums.RefreshLayoutStyle style) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, style);
    }

    private void showResults(List<CustomerEntity> customers) {
        // The adapter gets the list before the null or empty check, so the empty view appears
        // together with the cleared list.
        adapter.setItems(customers);

        boolean hasCustomer = null != customers && !customers.isEmpty();
        binding.recyclerView.setVisibility(hasCustomer ? View.VISIBLE : View.GONE);
        binding.customerEmpty.emptyLayout.setVisibility(hasCustomer ? View.GONE : View.VISIBLE);
    }

    private void onRefreshSearch(RefreshLayout refreshLayout) {
        // Unlike the search button, refresh does not check for empty text and sends whatever the
        // bar holds.
        getViewModel().searchCustomers(0, AppHelper.getEditTextString(binding.searchBar.editText), false);
    }

    private void onLoadMoreSearch(RefreshLayout refreshLayout) {
        // Same request as refresh except the last argument is true.
        getViewModel().searchCustomers(0, AppHelper.getEditTextString(binding.searchBar.editText), true);
    }

    /**
     * The back button closes this screen without setting a result.
     */
    private void onBackClick(Object o) throws Exception {
        finish();
    }
}
