package com.norretro.hifitpro.function.device.dial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The dial pages of a pager, one fragment per page in list order.
 */
public class MyDialAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MyDialAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
