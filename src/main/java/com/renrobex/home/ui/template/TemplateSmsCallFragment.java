/*
 * Hosts two template pages in a tab-bound ViewPager2: normal templates first and third-party
 * templates second, with swiping turned off. Both child fragments are made with requestInit false,
 * so neither loads by itself. The tab binding gets reloadCurrentPage as its callback, and that
 * method tells the fragment at the given position to load its templates.
 */
package com.renrobex.home.ui.template;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrobex.base.BaseFragment;
import com.renrobex.home.R;
import com.renrobex.home.databinding.FragmentTemplateManagerSmsCallBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.custom.widget.tablayout.TabBindHelper;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;

public class TemplateSmsCallFragment extends BaseFragment<FragmentTemplateManagerSmsCallBinding, NoneViewModel> {

    public static TemplateSmsCallFragment newInstance() {
        TemplateSmsCallFragment fragment = new TemplateSmsCallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_template_manager_sms_call;
    }

    /**
     * Titles are matched to pages by index, so this order must follow the fragments list built in
     * initView.
     */
    public final String[] tabTitles = new String[]{"普通模板", "三方模板"};

    @Override
    public void initView() {
        super.initView();
        // Both fragments are built once here, and createFragment hands back these same instances
        // by position.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(TemplateNormalFragment.newInstance(false));
        fragments.add(TemplateThirdFragment.newInstance(false));
        binding.viewPager.setUserInputEnabled(false);
        // The limit equals the page count, which keeps both pages alive so a tab switch does not
        // recreate them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        TabBindHelper.bindFragmentTabsFromStart(binding.tabLayout, binding.viewPager, this, tabTitles, new FragmentProvider() {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        },this::reloadCurrentPage);
    }

    /**
     * A negative position falls back to the current tab, so -1 reloads whichever page is showing.
     */
    public void reloadCurrentPage(int position) {
        if (position < 0) {
            position = binding.tabLayout.getCurrentTabIndex();
        }
        RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
        if (adapter instanceof SimpleViewPager2Adapter) {
            // If the adapter has no fragment at that position, or the fragment is another type,
            // nothing reloads.
            Fragment fragment = ((SimpleViewPager2Adapter) adapter).findFragment(position);
            if (fragment instanceof TemplateNormalFragment) {
                ((TemplateNormalFragment) fragment).loadTemplates();
            } else if (fragment instanceof TemplateThirdFragment) {
                ((TemplateThirdFragment) fragment).loadTemplates();
            }
        }
    }
}
