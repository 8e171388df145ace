/*
 * Fetches the dial preview categories from the network when the fragment starts and shows them as
 * tabs over a ViewPager. init calls getPreviewData, which signs the shared public query map and
 * subscribes to the getPreviewDial request with a success and an error callback. On a non-empty
 * result it builds a MyFragmentAdapter from the categories and links the TabLayout to the pager.
 * tabLayout and viewPager are assigned by PreviewDialFragment_ViewBinding.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.function.device.dial.adapter.MyFragmentAdapter;
import com.norretro.hifitpro.function.device.dial.adapter.PreviewAdapter;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.utils.SignUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewDialFragment extends BaseFragment{
    @BindView(R.id.preview_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.preview_dial_vp)
    ViewPager viewPager;

    private QMUIRadiusImageView2 previewImg;
    private ImageView idImg;

    private PreviewAdapter previewAdapter;
    private List<View> views = new ArrayList<>();
    private boolean isLoadView = false;
    private MyFragmentAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private ItemPreviewFragment itemPreviewFragment;

    @Override
    protected void init() {
        getPreviewData();
    }

    private void getPreviewData(){
        Map<String, String> pubQueryMap = Constans.getPubQueryMap();
        // The sign is computed while the map does not yet hold a "sign" key, because put runs only
        // after getSign returns, so the signature covers just the public parameters.
        pubQueryMap.put("sign", SignUtils.getSign(pubQueryMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getPreviewDial(pubQueryMap), categoryBeanList -> {
            LogUtils.w("categoryBeanList === " + categoryBeanList.size());
            // An empty list leaves the ViewPager without an adapter, so no tabs appear. The error
            // callback only logs the error, so a failed request leaves the screen empty.
            if(categoryBeanList.size()>0){
                // The pages are managed by the host activity's fragment manager, not by this
                // fragment's child manager.
                FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
                adapter = new MyFragmentAdapter(fragmentManager, categoryBeanList);
                // Linking before setAdapter still yields tabs, because TabLayout listens for the
                // pager's adapter change and builds tabs from it then. Passing false means later
                // data-set changes on the adapter do not rebuild the tabs.
                tabLayout.setupWithViewPager(viewPager, false);
                viewPager.setAdapter(adapter);
            }
        }, throwable -> {
            // Only logged; nothing is shown to the user.
            LogUtils.w("getPreviewDial failed === " + throwable);
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_preview_dial;
    }
}
