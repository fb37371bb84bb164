/*
 * Feeds a ViewPager2 from a FragmentProvider, which supplies both the page count and each new
 * fragment, and adds lookups of pages already attached. The stored FragmentManager is the one
 * FragmentStateAdapter uses for the same host, so tag searches there find its pages.
 */
package com.pelvaren.custom.widget.tablayout.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.pelvaren.architecture.fragment.FragmentProvider;

import java.util.List;

public class SimpleViewPager2Adapter extends FragmentStateAdapter {

    @NonNull
    public final FragmentProvider fragmentProvider;
    public final FragmentManager fragmentManager;

    public SimpleViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, @NonNull FragmentProvider provider) {
        super(fragmentActivity);
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
        this.fragmentProvider = provider;
    }

    public SimpleViewPager2Adapter(@NonNull Fragment fragment, @NonNull FragmentProvider provider) {
        super(fragment);
        this.fragmentManager = fragment.getChildFragmentManager();
        this.fragmentProvider = provider;
    }

    @Nullable
    public Fragment findFragment(int position) {
        // FragmentStateAdapter 以 "f" + itemId 作为 Fragment 的 tag
        String name = "f" + getItemId(position);
        return fragmentManager.findFragmentByTag(name);
    }

    public boolean isFragmentReady(int position) {
        Fragment fragment = findFragment(position);
        if (fragment == null) return false;
        // A page counts as ready only once it is attached and has created its view; a page not yet
        // created or already removed gives false.
        return fragment.isAdded() && fragment.getView() != null;
    }

    @NonNull
    public List<Fragment> getFragments() {
        // Lists every fragment in the host's manager, which can include fragments this adapter did
        // not create.
        return fragmentManager.getFragments();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentProvider.createFragment(position);
    }

    @Override
    public int getItemCount() {
        return fragmentProvider.getCount();
    }

}
