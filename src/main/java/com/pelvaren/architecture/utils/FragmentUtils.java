/*
 * Shows and hides fragments inside one container view through a FragmentManager, optionally over a
 * fixed list of fragments addressed by index. Each switch hides the current fragment, adds the
 * target on first use or shows it afterward, caps the target's lifecycle at RESUMED, and commits.
 * Hidden list fragments are capped at STARTED, so only the visible one can reach RESUMED. The
 * activity constructor leaves the list null, so index-based calls and hideAll do nothing for that
 * instance.
 */
package com.pelvaren.architecture.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FragmentUtils {

    public final FragmentManager fragmentManager;
    @IdRes
    public final int containerId;

    public FragmentUtils(final FragmentActivity fragmentActivity, int containerId) {
        // Fails at once because the manager field is final and cannot be filled in later.
        if (fragmentActivity == null) {
            throw new IllegalArgumentException("fragmentActivity can not be null");
        }
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
        this.containerId = containerId;

    }

    public ArrayList<Fragment> fragments;

    public FragmentUtils(final FragmentManager fragmentManager, final int containerId) {
        this(fragmentManager, containerId, null);
    }

    public FragmentUtils(final FragmentManager fragmentManager, final int containerId, final List<Fragment> fragmentList) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // The list is copied, so later changes to the caller's list do not change which fragment
        // an index selects.
        this.fragments = new ArrayList<>();
        if (fragmentList != null) {
            fragments.addAll(fragmentList);
        }
    }

    //switch
    public void switchFromTo(final Fragment fromFragment, final Fragment toFragment, final String tag, final boolean allowLoss) {
        if (toFragment == null) {
            return;
        }
        // Starts a fresh transaction for each switch; switchFragment commits it, so it must not be
        // reused afterward.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        switchFragment(transaction, fromFragment, toFragment, tag, allowLoss);
    }

    public final void switchFragment(
            FragmentTransaction fragmentTransaction
            , Fragment fromFragment
            , Fragment toFragment
            , String tag
            , boolean allowLoss) {

        if (fragmentTransaction == null || toFragment == null) {
            return;
        }
        // Only a fragment this manager has added and that is still visible gets a hide operation
        // queued.
        if (fromFragment != null && fromFragment.isAdded()) {
            if (!fromFragment.isHidden()) {
                fragmentTransaction.hide(fromFragment);
            }
        }
        // Adding on first use and showing afterward keeps a single instance in the container,
        // because adding an already-added fragment throws an IllegalStateException.
        if (!toFragment.isAdded()) {
            fragmentTransaction.add(
                    containerId,
                    toFragment,
                    tag
            );
        } else {
            fragmentTransaction.show(toFragment);
        }
        // setLifecycleState skips fragments that are not yet added, so a fragment added in this
        // same transaction gets no RESUMED cap here.
        setLifecycleState(fragmentTransaction, toFragment, Lifecycle.State.RESUMED);
        // commitAllowingStateLoss still goes through after the host has saved its state, at the
        // cost of the change being lost on restore; plain commit would throw in that case.
        if (allowLoss) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }

    }

    public final void setLifecycleState(
            FragmentTransaction fragmentTransaction,
            Fragment fragment,
            @NonNull Lifecycle.State state
    ) {
        // setMaxLifecycle needs a fragment held by the transaction's manager, so fragments that
        // are not added or are being removed are skipped.
        if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        fragmentTransaction.setMaxLifecycle(fragment, state);
    }


    //show
    public void showFragment(final Fragment showFragment, final boolean allowLoss) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every visible list fragment first, so the target ends up the only list fragment
        // shown.
        hideAll(transaction);
        switchFragment(
                transaction
                , null
                , showFragment
                , null, allowLoss);
    }


    public void showFragmentAt(final int index, final boolean allowLoss) {
        // Negative or out-of-range indexes and a null or empty list are ignored; for example, with
        // three fragments, index 3 does nothing and index 2 shows the last.
        if (fragments != null
                && !fragments.isEmpty()
                && fragments.size() > index
                && index >= 0) {
            showFragment(fragments.get(index), allowLoss);
        }
    }

    public void hideAll(final FragmentTransaction transaction) {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only visible, added fragments are hidden and capped at STARTED; fragments that
                // are already hidden keep their current cap.
                if (!fragment.isHidden() && fragment.isAdded()) {
                    transaction.hide(fragment);
                    setLifecycleState(
                            transaction, fragment, Lifecycle.State.STARTED
                    );
                    transaction.commitNowAllowingStateLoss();
                }
            }
        }
    }

}
