/*
 * Hosts a four-page watch-face screen: init puts the online, DIY edit, manage and preview
 * fragments into a ViewPager, opens it on the preview page, and changeIndicator keeps the four tab
 * labels styled to match the current page. The tabs other than preview respond only once
 * isClickAble is true, which setFunction and onResume set when MBleManager reports a connection.
 * The edit label appears only on the manage page and toggles an edit mode by posting a String
 * event, and String events from EventBus also show or hide it. init registers with EventBus and
 * onDestroy unregisters.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseStatusBarFragment;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.function.device.dial.MyDialAdapter;
import com.norretro.hifitpro.function.device.dial.fragment.DialManageFragment;
import com.norretro.hifitpro.function.device.dial.fragment.OnlineDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.PreviewDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceEditFragment;
import com.norretro.hifitpro.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialFragment extends BaseStatusBarFragment {


    /**
     * Edit/cancel toggle; onPageSelected and myDialAction decide whether it is shown.
     */
    @BindView(R.id.my_dial_edit)
    TextView my_dial_edit;
    @BindView(R.id.dial_manager_tv)
    TextView dialManagerTv;
    @BindView(R.id.dial_mall_tv)
    TextView dialMallTv;
    @BindView(R.id.diy_dial_tv)
    TextView diyDialTv;
    @BindView(R.id.preview_dial_tv)
    TextView  previewDialTv;

    @BindView(R.id.dial_vp)
    ControlScrollViewPager viewPager;

    private OnlineDialFragment onlineDialFragment;
    private WatchFaceEditFragment watchFaceEditFragment;
    private DialManageFragment dialManageFragment;
    private PreviewDialFragment previewDialFragment;
    /**
     * The order in which init adds pages fixes the indices that onClick and changeIndicator use: 0
     * online, 1 DIY edit, 2 manage, 3 preview.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyDialAdapter adapter;

    /**
     * Gates the mall, DIY and manage tabs and picks the unselected tab colour; nothing here sets
     * it back to false once a connection has set it true.
     */
    private boolean isClickAble = false;

    /**
     * Starts at 3 so the screen opens on the preview page; onPageSelected and onClick keep it in
     * step with the pager.
     */
    private int selectedPage = 3;
    /**
     * Records whether edit mode is on, because the same update string is posted both to enter and
     * to leave it.
     */
    private boolean isOpen=false;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_dial_manage;
    }


    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        onlineDialFragment = new OnlineDialFragment();
        watchFaceEditFragment = new WatchFaceEditFragment();
        dialManageFragment = new DialManageFragment();
        previewDialFragment = new PreviewDialFragment();

        fragments.add(onlineDialFragment);
        fragments.add(watchFaceEditFragment);
        fragments.add(dialManageFragment);
        fragments.add(previewDialFragment);

        // Uses the activity's fragment manager, so the page fragments are managed at activity
        // level, not as children of this fragment.
        FragmentManager fm = mActivity.getSupportFragmentManager();
        adapter = new MyDialAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first because changeIndicator reads selectedPage to choose the
                // highlighted tab.
                selectedPage = position;
                // Hides the label and then shows it again only for page 2, so leaving the manage
                // page always hides it.
                my_dial_edit.setVisibility(View.GONE);
               if (position==2){
                   my_dial_edit.setVisibility(View.VISIBLE);
               }
                changeIndicator();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(selectedPage);

       // Each click flips the label and isOpen; both branches post the identical string, so
       // receivers must track the state themselves.
       my_dial_edit.setOnClickListener((v)->{

           if (!isOpen){
               my_dial_edit.setText(R.string.text_cancel);
               EventBus.getDefault().post("com.norretro.hifitpro.my_dial_update");
               isOpen=true;

           }else {
               my_dial_edit.setText(R.string.text_edit);
               EventBus.getDefault().post("com.norretro.hifitpro.my_dial_update");
               isOpen=false;
           }
       });
    }

    /**
     * EventBus delivers every posted String here on the main thread, including the update string
     * posted in init; only the two literal codes change the edit label, and any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myDialAction(String action){
        if (action.equals("10001")){
            my_dial_edit.setVisibility(View.GONE);
        }else if (action.equals("10002")){
            my_dial_edit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The mall, DIY and manage tabs return early until isClickAble is true, while the preview tab
     * always works; my_dial_edit is listed but has no case, so it does nothing here.
     */
    @OnClick({R.id.dial_manager_tv, R.id.dial_mall_tv, R.id.diy_dial_tv, R.id.preview_dial_tv,R.id.my_dial_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dial_manager_tv:
                if (!isClickAble) return;
                // selectedPage is set directly as well, so it is correct even when the pager
                // reports no page change, for example when index 2 is already current.
                selectedPage = 2;
                viewPager.setCurrentItem(2);
                break;
            case R.id.preview_dial_tv:
                selectedPage = 3;
                viewPager.setCurrentItem(3);
                break;
            case R.id.dial_mall_tv:
                if (!isClickAble) return;
                selectedPage = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.diy_dial_tv:
                if (!isClickAble) return;
                selectedPage = 1;
                viewPager.setCurrentItem(1);
                break;
        }
    }



    /**
     * Resets all four tabs to a transparent background and the unselected colour (gray when
     * clickable, the swatch colour otherwise), then gives the selectedPage tab the tab background
     * and white text. For example, selectedPage 0 highlights the mall tab and leaves the other
     * three plain; a value outside 0–3 leaves every tab unselected.
     */
    private void changeIndicator() {
        dialManagerTv.setTextColor(isClickAble ? ContextCompat.getColor(mActivity, R.color.color_gray_13) :
                ContextCompat.getColor(mActivity, R.color.watch_face_text_swatches_5_13));
        dialMallTv.setTextColor(isClickAble ? ContextCompat.getColor(mActivity, R.color.color_gray_13) :
                ContextCompat.getColor(mActivity, R.color.watch_face_text_swatches_5_13));
        diyDialTv.setTextColor(isClickAble ? ContextCompat.getColor(mActivity, R.color.color_gray_13) :
                ContextCompat.getColor(mActivity, R.color.watch_face_text_swatches_5_13));
        previewDialTv.setTextColor(isClickAble ? ContextCompat.getColor(mActivity, R.color.color_gray_13) :
                ContextCompat.getColor(mActivity, R.color.watch_face_text_swatches_5_13));
        dialManagerTv.setBackgroundResource(R.drawable.trans_bg);
        dialMallTv.setBackgroundResource(R.drawable.trans_bg);
        diyDialTv.setBackgroundResource(R.drawable.trans_bg);
        previewDialTv.setBackgroundResource(R.drawable.trans_bg);
        switch (selectedPage) {
            case 0:
                //表盘商城
                dialMallTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                dialMallTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                break;
            case 1:
                //DIY表盘

                diyDialTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                diyDialTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                break;
            case 2:
                //我的表盘

                dialManagerTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                dialManagerTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                break;
            case 3:
                //表盘预览
                previewDialTv.setBackgroundResource(R.drawable.his_walk_tab_click_bg);
                previewDialTv.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                break;
        }
    }

    /**
     * Any String event, whatever its content, re-checks the connection here; if connected, it
     * unlocks the tabs and restyles them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFunction(String action) {
        if (MBleManager.getInstance().isConnect()) {
            isClickAble = true;
            changeIndicator();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the connection check so the tabs unlock when the user returns after a connection
        // was made elsewhere.
        if (MBleManager.getInstance().isConnect()) {
            isClickAble = true;
            changeIndicator();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init; without it EventBus would keep a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
