/*
 * Supplies a ViewPager with pages from a fragment list copied at construction, with optional
 * titles by index. Item ids come from each fragment's hashCode, and getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page and a swapped-in fragment gets a new
 * tag. findFragment rebuilds that tag to look the page up in the FragmentManager.
 */
package com.pelvaren.custom.widget.tablayout.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class DefaultViewPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] titles;
    public final FragmentManager fragmentManager;

    public DefaultViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page's fragment is resumed; the others stay at most STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    public DefaultViewPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        this.titles = titles;
    }

    @Nullable
    public Fragment findFragment(int container, int position) {
        // The container should be the ViewPager's id. A position outside the list throws
        // IndexOutOfBoundsException through getItemId.
        String name = makeFragmentName(container, getItemId(position));
        return fragmentManager.findFragmentByTag(name);
    }

    @NonNull
    public List<Fragment> getFragments() {
        // Returns every fragment the manager holds, not just this adapter's list.
        return fragmentManager.getFragments();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // 以Fragment本身区分条目，替换后的新Fragment得到新的tag，不会沿用旧Fragment
    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }


    // 这里利用getItemPosition()方法，判断position位置的引用对象是否有变化
    // （例如我们调用FragmentPagerAdapter,或者FragmentStatePagerAdapter的notifyDataSetChanged()方法），
    // 若有变化，会先清除旧的item(先remove()，再add())，然后调用instantiateItem()方法生成新的item；
    // 若无变化，不会清除重绘。即使某个章节引用的Fragment对象是同一个Fragment，也会被重绘！
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With titles {"A","B"} and position 2, the length check fails and super's default title
        // is used.
        if (titles != null && titles.length > position)
            return titles[position];

        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        if (object instanceof Fragment)
            return super.isViewFromObject(view, object);
        return view == object;
    }

    /**
     * Must match the tag FragmentPagerAdapter gives an added page, or findFragment returns null.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void clear() {
        // Only the adapter's references are dropped; fragments already added stay in the
        // FragmentManager.
        this.fragments.clear();
        this.titles = null;
    }
}
