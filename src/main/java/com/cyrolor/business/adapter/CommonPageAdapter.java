/*
 * Feeds a ViewPager from the adapter's own copy of a fragment list. getItem returns the stored
 * fragment at each position, and the state adapter saves and restores page state as pages leave
 * and return.
 */
package com.cyrolor.business.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of fragments; updatePage swaps in a new list and rebuilds all
 * pages.
 */
public class CommonPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public CommonPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the visible page is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fragments != null) mFragments.addAll(fragments);
    }

    /** Shows fragments instead of the current pages. */
    public void updatePage(List<Fragment> fragments) {
        // The caller's list is copied, so later changes to it do not affect the pages.
        List<Fragment> copy = fragments == null ? new ArrayList<>() : new ArrayList<>(fragments);
        mFragments.clear();
        mFragments.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop all existing pages and
        // build them again from the new list.
        return POSITION_NONE;
    }
}
