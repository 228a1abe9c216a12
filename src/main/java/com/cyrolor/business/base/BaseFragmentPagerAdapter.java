/*
 * ViewPager2 adapter that serves a fixed set of fragment instances, held in its own list copied
 * from the caller's.
 */
package com.cyrolor.business.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragmentList;


    public BaseFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> fragmentList) {
        super(fragmentActivity);
        setFragmentList(fragmentList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance at that position rather than building a new fragment.
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * Replaces the contents of the internal list rather than keeping the caller's list, so later
     * changes to that list have no effect; it does not notify the adapter.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        if (mFragmentList == null){
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.clear();
        mFragmentList.addAll(fragmentList);
    }

    public Fragment getFragment(int position) {
        // Positions at or past the end return null instead of throwing.
        return mFragmentList != null && mFragmentList.size() > position ? mFragmentList.get(position) : null;
    }
}
