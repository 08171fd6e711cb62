/*
 * Backs a ViewPager with its own copy of the caller's fragment list, so the pager's pages change
 * only through removeFragmentAt or updateFragments.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AdditionalInfoAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public AdditionalInfoAdapter(@NonNull FragmentManager fm, @NonNull ArrayList<AdditionalInfoFragment> fg) {
        super(fm);
        fragments = new ArrayList<>(fg);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged. Removals
     * and replacements then rebuild the pages instead of reusing old fragments.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * The pager sees the shorter list only after notifyDataSetChanged is called on this adapter.
     */
    public void removeFragmentAt(int position) {
        fragments.remove(position);
    }

    public void updateFragments(ArrayList<AdditionalInfoFragment> fg) {
        fragments = new ArrayList<>(fg);
    }
}
