/*
 * Pager adapter that makes one preview page per DialPreviewBean, taking the page count and tab
 * titles from that same list.
 */
package com.norretro.hifitpro.function.device.dial.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norretro.hifitpro.function.device.dial.fragment.ItemPreviewFragment;
import com.norretro.hifitpro.network.bean.DialPreviewBean;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    private List<DialPreviewBean> dialPreviewBeans;

    public MyFragmentAdapter(FragmentManager fm,List<DialPreviewBean> dialPreviewBeans) {
        super(fm);
        this.dialPreviewBeans = dialPreviewBeans;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets the whole list plus its index; for example, page 2 shows
        // dialPreviewBeans.get(2).
        return ItemPreviewFragment.newInstance(dialPreviewBeans,i);
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives a pager with no pages.
        return dialPreviewBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dialPreviewBeans.get(position).getName();
    }
}
