/*
 * Serves a fixed list of ready-made fragments to a ViewPager2. Both constructors copy the given
 * list into the public fragments field, and the page count and each page are read from that copy.
 */
package com.pelvaren.custom.widget.tablayout.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@SuppressWarnings("unused")
public class DefaultViewPager2Adapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public DefaultViewPager2Adapter(@NonNull FragmentActivity fragmentActivity,
                                    List<Fragment> fragments) {
        super(fragmentActivity);
        // A null list leaves the adapter with zero pages instead of failing.
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    public DefaultViewPager2Adapter(@NonNull Fragment fragment,
                                    List<Fragment> fragments) {
        super(fragment);
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance; a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
