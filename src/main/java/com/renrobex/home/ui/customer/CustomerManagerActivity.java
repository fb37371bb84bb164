/*
 * Hosts the customer management screen: two tabs switching between the grouped list at position 0
 * and the tagged list at position 1. It also has a toolbar button whose meaning follows the tab, a
 * search bar that only navigates, and a drag view that adds a customer. switchTab keeps the button
 * text and the visible fragment in step, and onRightButtonClick later reads that text to decide
 * what to do. Screens started with request code 48 return through onActivityResult, which reloads
 * the fragment on the current tab.
 */
package com.renrobex.home.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.TabEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerManagerBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentHelper;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.tablayout.entity.CustomTabEntity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/customer/manager")
public class CustomerManagerActivity extends BaseActivity<ActivityCustomerManagerBinding, NoneViewModel> {
    /**
     * Created in initView and used by switchTab, onActivityResult and onRightButtonClick, so those
     * need initView to have run.
     */
    private FragmentHelper fragmentHelper;

    /**
     * Tab titles in the same order as the provider's fragment positions: grouped first, tagged
     * second.
     */
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public void initListener() {
        super.initListener();

        // Each click stream is throttled to one event per 800 ms and bound to the activity
        // lifecycle.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);

        RxView.clicks(binding.toolbar.rightOpText)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onRightButtonClick);

        RxView.clicks(binding.searchBar.searchLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSearchClick);

        RxView.clicks(binding.dragView)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onAddCustomerClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("客户管理");
        binding.toolbar.rightOpText.setText("添加分组");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        // The edit text is made non-editable here; searching happens on the separate search screen
        // opened from the search layout.
        binding.searchBar.editText.setDisableEvent(true);
        AppHelper.disableEditTextFocus(binding.searchBar.editText);

        // The provider reports two fragments: position 1 builds the tagged list, and any other
        // position, including 0, builds the grouped list.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), binding.frameLayout.getId(), new FragmentProvider() {

            @Override
            public int getCount() {
                return 2;
            }

            @androidx.annotation.NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 1)
                    return new CustomerTaggedFragment();
                return new CustomerGroupedFragment();
            }
        });

        tabEntities.add(new TabEntity("按分组"));
        tabEntities.add(new TabEntity("按标签"));
        binding.tabLayout.setTabData(tabEntities);
        // The listener holds this activity so tab selections can reach switchTab.
        binding.tabLayout.setOnTabSelectListener(new CustomerManagerTabListener(this));
        // Tab 0 is selected at start, with its grouped list, so the right button begins as "add group".
        binding.tabLayout.setCurrentTab(0);
        switchTab(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (Activity.RESULT_OK != resultCode)
            return;

        // Code 48 is shared by add-group and add-customer, so which fragment reloads depends on
        // the current tab, not on which screen returned: tab 0 reloads groups, tab 1 reloads
        // customers.
        if (requestCode == 48) {
            if (binding.tabLayout.getCurrentTab() == 0) {
                // The instanceof check skips the reload when the slot holds no fragment or an
                // unexpected type.
                Fragment fragment = fragmentHelper.getFragmentAt(0);
                if (fragment instanceof CustomerGroupedFragment) {
                    ((CustomerGroupedFragment) fragment).reload();
                }
            } else if (binding.tabLayout.getCurrentTab() == 1) {
                Fragment fragment = fragmentHelper.getFragmentAt(1);
                if (fragment instanceof CustomerTaggedFragment) {
                    ((CustomerTaggedFragment) fragment).reloadCustomers();
                }
            }
        }
    }

    // Entry point for the tab select listener
    public static void dispatchTabSelect(CustomerManagerActivity activity, int position) {
        activity.switchTab(position);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onRightButtonClick(Object o) throws Exception {
        // Dispatch depends on the button text, so these strings must match exactly the ones
        // switchTab writes.
        String buttonName = binding.toolbar.rightOpText.getText().toString();
        if ("添加分组".equals(buttonName)) {
            XbdBundle bundle = new XbdBundle();
            bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
            //跳转到新建/编辑界面
            XbdRouter.forPath("/home/customer/group/createOrEdit")
                    .withBundle(bundle)
                    .navigateForResult(this, 48);
        } else if ("筛选".equals(buttonName)) {
            // On the tag tab the button reloads the tagged fragment's tags.
            Fragment fragment = fragmentHelper.getFragmentAt(1);
            if (fragment instanceof CustomerTaggedFragment) {
                ((CustomerTaggedFragment) fragment).reloadTags();
            }
        }
    }

    private void onSearchClick(Object o) throws Exception {
        // 按分组、按标签都使用相同的搜索界面，所以逻辑完全一样
        XbdRouter.forPath("/home/customer/search")
                .navigate(this);
    }

    /**
     * Opens the customer create/edit screen in ADD mode with code 48, so an OK result reloads the
     * current tab.
     */
    private void onAddCustomerClick(Object o) throws Exception {
        XbdBundle bundle = new XbdBundle();
        bundle.putSerializable("INTENT_KEY_OP_TYPE", Enums.OpType.ADD);
        //跳转到新建/编辑界面
        XbdRouter.forPath("/home/customer/createOrEdit")
                .withBundle(bundle)
                .navigateForResult(this, 48);
    }

    /**
     * Sets the button text before switching fragments; positions other than 0 and 1 change
     * nothing.
     */
    void switchTab(int position) {
        switch (position) {
            case 0:
                binding.toolbar.rightOpText.setText("添加分组");
                fragmentHelper.switchToIndex(position, true);
                break;

            case 1:
                binding.toolbar.rightOpText.setText("筛选");
                fragmentHelper.switchToIndex(position, true);
                break;

            default:
                break;
        }
    }
}
