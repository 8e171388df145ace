/*
 * Two-tab screen built from a pager with two child fragments and two header tabs, each made of a
 * label and an underline view. Selecting a page, by swipe or by tapping a tab, greys both tabs,
 * highlights the chosen one and posts a string event on the default EventBus. init opens on page 0
 * and applies that tab's highlight and event itself.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.function.device.dial.MyDialAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialManageFragment extends BaseFragment {

    @BindView(R.id.local_dial_tv)
    TextView localDialTv;
    @BindView(R.id.purchased_dial_tv)
    TextView purchasedTV;
    @BindView(R.id.local_dial_ll)
    LinearLayout localDialLl;
    @BindView(R.id.purchased_dial_ll)
    LinearLayout purchasedDialLl;
    @BindView(R.id.dial_manage_vp)
    ViewPager viewPager;
    @BindView(R.id.local_dial_v)
    View localV;
    @BindView(R.id.purchased_dial_v)
    View purchasedV;

    private MyDialFragment myDialFragment;
    private WatchFaceFragment watchFaceFragment;
    private MyDialAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dial_manage;
    }

    @Override
    protected void init() {
        myDialFragment = new MyDialFragment();
        watchFaceFragment = new WatchFaceFragment();
        // Order sets the indices used below: 0 is watchFaceFragment and matches the local tab, 1
        // is myDialFragment and matches the purchased tab.
        fragments.add(watchFaceFragment);
        fragments.add(myDialFragment);
        // The child manager is used because these pages are nested inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        adapter = new MyDialAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both tabs are reset first so that only the selected one ends up highlighted.
                localV.setVisibility(View.INVISIBLE);
                purchasedV.setVisibility(View.INVISIBLE);
                localDialTv.setTextColor(getResources().getColor(R.color.color_gray_13));
                purchasedTV.setTextColor(getResources().getColor(R.color.color_gray_13));
                // Any position other than 0 counts as the purchased tab; with two pages that means
                // only position 1.
                if (position == 0){
                    localDialTv.setTextColor(getResources().getColor(R.color.color_green_13));
                    localV.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("10001");
                }else {
                    purchasedTV.setTextColor(getResources().getColor(R.color.color_green_13));
                    purchasedV.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("10002");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager already starts on page 0, so this call does not change page and onPageSelected
        // is not expected to run; the block below sets page 0's highlight and event directly.
        viewPager.setCurrentItem(0);
        if (viewPager.getCurrentItem() == 0) {
            localDialTv.setTextColor(getResources().getColor(R.color.color_green_13));
            localV.setVisibility(View.VISIBLE);
            EventBus.getDefault().post("10001");
        } else {
            EventBus.getDefault().post("10002");
        }
    }

    /**
     * A tap only moves the pager; the highlight and the event then come from onPageSelected.
     */
    @OnClick({R.id.local_dial_ll, R.id.purchased_dial_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.local_dial_ll:
                viewPager.setCurrentItem(0);
                break;
            case R.id.purchased_dial_ll:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
