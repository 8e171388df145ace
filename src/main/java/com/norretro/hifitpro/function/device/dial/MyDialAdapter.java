package com.norretro.hifitpro.function.device.dial;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The dial pages of a pager, one fragment per page in list order. A page stays in place when the
 * pager moves away from it: the pages set themselves up once, when their view is made (EventBus
 * registrations, nested pagers).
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
