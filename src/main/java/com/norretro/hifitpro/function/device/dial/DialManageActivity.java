/*
 * Sets up a watch-face management screen: it styles the status bar and title bar to match the
 * current skin, then fills a paging view with four fragments in a fixed order. The title bar's
 * right button flips the isEdit flag and passes the new value to the first fragment's isDelete, so
 * that fragment's delete mode follows the button. The callback is registered before myDialFragment
 * is assigned, but it only reads the field when pressed, which is after init has returned.
 */
package com.norretro.hifitpro.function.device.dial;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.device.dial.fragment.MyDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.OnlineDialFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceEditFragment;
import com.norretro.hifitpro.function.device.dial.fragment.WatchFaceFragment;
import com.norretro.hifitpro.view.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class DialManageActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.dial_vp)
    ControlScrollViewPager viewPager;
    private MyDialFragment myDialFragment;
    private WatchFaceFragment watchFaceFragment;
    private OnlineDialFragment onlineDialFragment;
    private WatchFaceEditFragment watchFaceEditFragment;
    /**
     * List order sets the page index: 0 is myDialFragment, 1 onlineDialFragment, 2
     * watchFaceEditFragment, 3 watchFaceFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyDialAdapter adapter;
    /**
     * Starts false, so the first press of the right button turns delete mode on and the second
     * turns it off.
     */
    private boolean isEdit = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dial_manage;
    }

    @Override
    protected void init() {
        //更改状态栏颜色
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so on older systems the
            // light skin keeps the default status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // LAYOUT_FULLSCREEN lets the content draw under the status bar, and
                // LIGHT_STATUS_BAR switches the status bar icons to a dark tint for a light
                // background.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        }
        tb_title.setTitle(R.string.watch_face_manage, ContextCompat.getColor(this, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_text_title_dark : R.color.color_text_title_dark));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.img_white_back : R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_green_13 : R.color.color_bg_page_dark);
        tb_title.setRightBtnText(R.string.text_edit, ContextCompat.getColor(this, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_text_title_dark : R.color.color_text_title_dark));
        // Each press inverts isEdit and sends the new value, so the flag and the fragment's mode
        // change together.
        tb_title.setRightBtnCallback(view -> {
            if (!isEdit) {
                isEdit = true;
                myDialFragment.isDelete(true);
            } else {
                isEdit = false;
                myDialFragment.isDelete(false);
            }
        });
        myDialFragment = new MyDialFragment();
        onlineDialFragment = new OnlineDialFragment();
        watchFaceEditFragment = new WatchFaceEditFragment();
        watchFaceFragment = new WatchFaceFragment();
        fragments.add(myDialFragment);
        fragments.add(onlineDialFragment);
        fragments.add(watchFaceEditFragment);
        fragments.add(watchFaceFragment);
        // The activity's own support manager is used because these pages belong directly to the
        // activity, not to a fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new MyDialAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
