/*
 * Shows one fragment at a time in a single container, finding each fragment by a tag made of a
 * prefix and an index, and asking a FragmentProvider to create it when the FragmentManager holds
 * none. switchToIndex and showFragment go through commitFragment. It first hides the visible,
 * added fragments that carry this helper's prefix and caps them at STARTED, then lets
 * switchFragment add or show the target, raise it to RESUMED and commit. maxIndex is taken from
 * the provider's count when the helper is built and bounds switchToIndex. Two static helpers read
 * FragmentManager and Fragment internals by reflection and return null when that fails.
 */
package com.pelvaren.architecture.fragment;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 辅助显示Fragment
 */
public class FragmentHelper {
    /**
     * Used whenever the given prefix is null or empty; with it, index 2 gets the tag "x-frg-2".
     */
    public static final String DEFAULT_TAG_PREFIX = "x-frg-";
    public final FragmentManager fragmentManager;
    @IdRes
    public final int containerId;
    public final FragmentProvider provider;
    @NonNull
    public final String tagPrefix;

    /**
     * Highest index switchToIndex accepts. A provider with 4 pages gives 3, one with 0 pages gives
     * -1 so no index passes, and with no provider it stays 0. It is computed once in the
     * constructor and does not follow later changes to the provider's count.
     */
    public int maxIndex;


    public FragmentHelper(@NonNull FragmentActivity activity, @IdRes int containerId, FragmentProvider provider) {
        this(activity.getSupportFragmentManager(), containerId, provider);
    }

    public FragmentHelper(@NonNull FragmentActivity activity, @IdRes int containerId, FragmentProvider provider, String tagPrefix) {
        this(activity.getSupportFragmentManager(), containerId, provider, tagPrefix);
    }

    public FragmentHelper(@NonNull FragmentManager fragmentManager, @IdRes int containerId, FragmentProvider provider) {
        this(fragmentManager, containerId, provider, DEFAULT_TAG_PREFIX);
    }

    public FragmentHelper(@NonNull FragmentManager fragmentManager, @IdRes int containerId, FragmentProvider provider, String tagPrefix) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.provider = provider;
        // TextUtils.isEmpty treats null and "" alike, so tagPrefix always ends up non-empty.
        if (TextUtils.isEmpty(tagPrefix)) {
            this.tagPrefix = DEFAULT_TAG_PREFIX;
        } else {
            this.tagPrefix = tagPrefix;
        }
        // A null provider is accepted, but findOrCreateFragment then relies on the tag matching an
        // existing fragment, since otherwise it calls the provider.
        if (provider != null) {
            maxIndex = provider.getCount() - 1;
        }
    }

    @NonNull
    public List<Fragment> getFragments() {
        return fragmentManager.getFragments();
    }

    /**
     * 通过反射获取FragmentManager中的活动Fragment
     *
     * @param fragmentManager 指定FragmentManager,如果为null则返回null
     * @return 活动的Fragment,获取失败时为null
     */
    public static List<Fragment> findActiveFragments(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        // Calls the non-public getActiveFragments by name. Any exception, from a missing method to
        // a failed invoke, is printed and turns into null, and the list is cast without checking
        // its element type.
        try {
            Method getAcitveFragmentsMethod = FragmentManager.class.getDeclaredMethod("getActiveFragments");
            getAcitveFragmentsMethod.setAccessible(true);
            return (List<Fragment>) getAcitveFragmentsMethod.invoke(fragmentManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取fragment的MaxLifecycleState
     */
    public static Lifecycle.State getMaxLifecycleState(Fragment fragment) {
        if (fragment == null) return null;
        try {
            // Reads the private mMaxState field; only the two reflective exceptions caught below
            // become null, and other failures propagate to the caller.
            Field mMaxStateField = Fragment.class.getDeclaredField("mMaxState");
            mMaxStateField.setAccessible(true);
            return (Lifecycle.State) mMaxStateField.get(fragment);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 切换Fragment
     *
     * @param transaction        事务,如果为null则不做任何操作
     * @param currentFragment    当前Fragment
     * @param targetFragment     目标Fragment
     * @param targetFragmentTag  目标Fragment的TAG
     * @param allowingStateLoss  是否允许状态丢失
     */
    public final void switchFragment(FragmentTransaction transaction, Fragment currentFragment, Fragment targetFragment, String targetFragmentTag, boolean allowingStateLoss) {
        // With a null transaction or target, nothing is changed or committed.
        if (transaction != null && targetFragment != null) {
            // Only an added, visible current fragment is hidden, so null or already hidden ones
            // are skipped.
            if (currentFragment != null && currentFragment.isAdded() && !currentFragment.isHidden()) {
                transaction.hide(currentFragment);
            }

            // A fragment not yet added is added under the given tag, which may be null and then
            // leaves it unfindable by findFragmentByTag; an added one is only shown.
            if (!targetFragment.isAdded()) {
                transaction.add(containerId, targetFragment, targetFragmentTag);
            } else {
                transaction.show(targetFragment);
            }

            // setFragmentMaxState checks isAdded here, before the commit, so the RESUMED cap
            // reaches a target that was already added, not one being added in this same
            // transaction.
            setFragmentMaxState(transaction, targetFragment, Lifecycle.State.RESUMED);
            // commitAllowingStateLoss lets the commit run after the host has saved its state,
            // where commit would throw IllegalStateException.
            if (allowingStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    /**
     * 设置Fragment的Lifecycle State
     */
    public final void setFragmentMaxState(FragmentTransaction transaction, Fragment fragment, @NonNull Lifecycle.State state) {
        if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
            transaction.setMaxLifecycle(fragment, state);
        }
    }

    @NonNull
    public Fragment getFragmentAt(int index) {
        // Index 3 with the default prefix gives "x-frg-3"; unlike switchToIndex, no bound on the
        // index is checked here.
        String fragmentTag = getTagPrefix() + index;
        return findOrCreateFragment(index, fragmentTag);
    }

    /**
     * 查找 or 创建
     *
     * @param index       目标Fragment的索引
     * @param fragmentTag Fragment的Tag信息
     */
    @NonNull
    public Fragment findOrCreateFragment(int index, String fragmentTag) {
        // A fragment already held under the tag, for example one restored after recreation, is
        // reused. A new one from the provider is not yet added, so the caller's transaction must
        // add it.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = provider.createFragment(index);
        }
        return fragment;
    }

    /**
     * 隐藏其它Fragment
     *
     * @param transaction    事务
     * @param targetFragment 目标Fragment
     */
    public void hideOtherFragments(FragmentTransaction transaction, Fragment targetFragment) {
        String tagPrefix = getTagPrefix();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment == targetFragment) {
                continue;
            }
            // Only visible, added fragments whose tag starts with this prefix are hidden, so
            // untagged fragments and those with other prefixes in the same manager keep their
            // state.
            if (!fragment.isHidden() && !TextUtils.isEmpty(fragment.getTag()) && fragment.getTag().startsWith(tagPrefix) && fragment.isAdded()) {
                transaction.hide(fragment);
                // Hidden fragments are capped at STARTED, so they leave the resumed state while
                // staying created.
                setFragmentMaxState(transaction, fragment, Lifecycle.State.STARTED);//隐藏的Fragment恢复为onStart状态
                transaction.commitNowAllowingStateLoss();
            }
        }
    }


    public void switchToIndex(int index, boolean allowingStateLoss) {
        // An index outside 0..maxIndex, or a missing provider, makes the call a silent no-op; with
        // 4 pages, index 4 is ignored.
        if (provider != null && index >= 0 && index <= maxIndex) {
            String flagment_tag = getTagPrefix() + index;
            Fragment targetFragment = findOrCreateFragment(index, flagment_tag);
            commitFragment(targetFragment, allowingStateLoss, flagment_tag);
        }
    }

    /**
     * 显示Fragment
     */
    public void showFragment(Fragment targetFragment, boolean allowingStateLoss) {
        // A null tag means a target that is not yet added gets no tag, so later hideOtherFragments
        // calls will not hide it.
        commitFragment(targetFragment, allowingStateLoss, null);
    }

    public void commitFragment(Fragment targetFragment, boolean allowingStateLoss, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Others are hidden first, so switchFragment gets null as the current fragment and only
        // has to add or show the target.
        hideOtherFragments(transaction, targetFragment);
        switchFragment(transaction, null, targetFragment, tag, allowingStateLoss);
    }

    /**
     * 从currentFragment切换至targetFragment
     *
     * @param currentFragment    当前Fragment
     * @param targetFragment     目标Fragment
     * @param targetFragmentTag  目标Fragment的TAG
     * @param allowingStateLoss  是否允许状态丢失
     */
    public void transitionFragment(Fragment currentFragment, Fragment targetFragment, String targetFragmentTag, boolean allowingStateLoss) {
        // Unlike commitFragment, only currentFragment is hidden; other prefixed fragments keep
        // their visibility.
        if (targetFragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switchFragment(transaction, currentFragment, targetFragment, targetFragmentTag, allowingStateLoss);
    }

    @NonNull
    public String getTagPrefix() {
        return tagPrefix;
    }
}
