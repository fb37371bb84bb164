/*
 * Two-tab screen, each tab a ThirdDelaySettingFragment (index 0 and 1) in a ViewPager2 bound to a
 * tab layout. A boolean intent extra picks the starting tab. TabBindHelper reports tab events to
 * refreshTabFragment, which reloads the matching fragment's settings.
 */
package com.renrobex.mine.ui.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivitySettingThirdDelayBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/setting/thirdDelay")
public class ThirdDelaySettingActivity extends BaseActivity<ActivitySettingThirdDelayBinding, NoneViewModel> {

    public final String[] tabTitles = {
            "代收设置",
            "取件码回传设置"
    };

    /**
     * Read from the intent in initView; when true, the pager opens on index 1.
     */
    public boolean startOnSecondTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_third_delay;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onBackClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("三方延迟设置");
        startOnSecondTab = getIntent().getBooleanExtra("INTENT_KEY_ID_VALUE", false);

        // Both fragments are created once, and the provider returns these same instances.
        // refreshTabFragment relies on this to reach them through the adapter.
        List<ThirdDelaySettingFragment> fragments = new ArrayList<>();
        fragments.add(ThirdDelaySettingFragment.newInstance(0));
        fragments.add(ThirdDelaySettingFragment.newInstance(1));

        // Swiping is turned off, so only tabs change pages. An offscreen limit equal to the
        // fragment count (2) keeps both pages alive.
        binding.listPager.setUserInputEnabled(false);
        binding.listPager.setOffscreenPageLimit(fragments.size());
        TabBindHelper.bindActivityTabs(binding.typeTabLayout, binding.listPager, this, tabTitles, new FragmentProvider() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        }, startOnSecondTab ? 1 : 0, this::refreshTabFragment);
    }

    public final void refreshTabFragment(int tab) {
        // A negative tab means the current tab; for example, -1 resolves to getCurrentTabIndex().
        int refreshIndex = tab >= 0 ? tab : binding.typeTabLayout.getCurrentTabIndex();
        RecyclerView.Adapter<?> adapter = binding.listPager.getAdapter();
        // Nothing reloads unless the adapter is a SimpleViewPager2Adapter and the found fragment
        // is a ThirdDelaySettingFragment.
        if (adapter instanceof SimpleViewPager2Adapter) {
            Object fragment = ((SimpleViewPager2Adapter) adapter).findFragment(refreshIndex);
            if (fragment instanceof ThirdDelaySettingFragment) {
                ((ThirdDelaySettingFragment) fragment).reloadSettings();
            }
        }
    }

    private void onBackClicked(Object unused) throws Exception {
        finish();
    }

}
