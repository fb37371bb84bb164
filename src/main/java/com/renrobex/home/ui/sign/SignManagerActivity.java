/*
 * Hosts the signature picker as two tabs, system signatures first and custom signatures second,
 * over a ViewPager2 with swiping turned off. Both fragments are built once up front and handed out
 * by position through a FragmentProvider. TabBindHelper receives refreshTabFragment as its
 * callback, and that method finds the fragment for a tab index and asks it to reload its
 * signatures.
 */
package com.renrobex.home.ui.sign;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivitySignManagerBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/sign/manager")
public class SignManagerActivity extends BaseActivity<ActivitySignManagerBinding, NoneViewModel> {

    /**
     * The order must match the fragments list built in initView: index 0 is the system tab and
     * index 1 is the custom tab.
     */
    public final String[] tabTitles = {"系统签名", "个性签名"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_manager;
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst drops any further back taps within 800 ms of the first, so repeated taps
        // call finish once.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("选择签名");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SignSystemFragment.newInstance());
        // Passing false stops the custom tab from loading on its own; its data comes from
        // refreshTabFragment or a pull to refresh.
        fragments.add(SignCustomFragment.newInstance(false));

        binding.viewPager.setUserInputEnabled(false);
        // A limit equal to the page count keeps both pages inside the offscreen window, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        TabBindHelper.bindActivityTabsFromStart(binding.tabLayout, binding.viewPager,
                this, tabTitles,
                new FragmentProvider() {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragments.size();
                    }
                }, this::refreshTabFragment);
    }

    private void onBackClick(Object ignore) throws Exception {
        finish();
    }

    public void refreshTabFragment(int item) {

        // A negative index stands for the tab that is currently shown.
        if (item < 0) item = binding.tabLayout.getCurrentTabIndex();

        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        // If the adapter is not a SimpleViewPager2Adapter, or no matching fragment is found for
        // the index, nothing reloads.
        if (adapter instanceof SimpleViewPager2Adapter) {
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(item);
            if (fragment instanceof SignSystemFragment) {
                ((SignSystemFragment) fragment).loadSystemSigns();
            } else if (fragment instanceof SignCustomFragment){
                ((SignCustomFragment) fragment).loadCustomSigns();
            }
        }
    }
}
