/*
 * Builds the four tab fragments once in init and gives them to a pager that resumes only the page
 * in view. The pager and the bottom RadioGroup follow each other in both directions through the
 * index in tabIds. Selecting a page also tells the Data or Sport tab that it is shown. onResume
 * raises isNeedSync and pushes the unit and user to the sport module, and onPause lowers the flag.
 * A BLE listener, added in init and removed in onDestroy, forwards connect success to the Health
 * tab.
 */
package com.norretro.hifitpro.function.home.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brirolor.sportmodule.SportConfigure;
import com.norretro.hifitpro.Constans;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.databinding.ActivityMainBinding;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.listener.BleStateListener;
import com.norretro.hifitpro.function.home.fragment.DataFragment;
import com.norretro.hifitpro.function.home.fragment.HomeFragment;
import com.norretro.hifitpro.function.home.fragment.MyFragment;
import com.norretro.hifitpro.function.home.fragment.SportFragment;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's home: a ViewPager of the four tabs (Health, Data, Sport, My) switched by the
 * RadioGroup under it.
 */
public class MainActivity extends BaseActivity {

    /** Whether the watch should stream today's steps: true while this screen is in front. */
    public static boolean isNeedSync;

    private ActivityMainBinding binding;
    /**
     * Page i of fragments matches button tabIds[i], so both lists must keep the same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept in a field so the connect listener and onDestroy can reach the Health tab directly.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final int[] tabIds = {R.id.main_tab_health_rbtn, R.id.main_tab_data_rbtn, R.id.main_tab_sport_rbtn, R.id.main_tab_my_rbtn};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = ActivityMainBinding.bind(root);
        fragments.add(homeFragment);
        fragments.add(new DataFragment());
        fragments.add(new SportFragment());
        fragments.add(new MyFragment());
        // A limit of four keeps every page created when switching tabs, while the
        // resume-only-current behaviour still resumes just the visible one.
        binding.mainContainerVp.setOffscreenPageLimit(fragments.size());
        binding.mainContainerVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Maps the checked button to its page without a swipe animation. Checking the button
        // already checked, or selecting the page already shown, fires nothing, so this listener
        // and onPageSelected do not loop.
        binding.mainBottomNavigatorRg.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == checkedId) {
                    binding.mainContainerVp.setCurrentItem(i, false);
                }
            }
        });
        binding.mainContainerVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.mainBottomNavigatorRg.check(tabIds[position]);
                // setShow is called on every visit to the Data tab, not only the first.
                if (fragments.get(position) instanceof DataFragment) {
                    ((DataFragment) fragments.get(position)).setShow();
                }
                // Every visit to the Sport tab calls setDataShow(false).
                if (fragments.get(position) instanceof SportFragment) {
                    ((SportFragment) fragments.get(position)).setDataShow(false);
                }
            }
        });
        // The change listener is already set here, so this check also puts the pager on page 0.
        binding.mainBottomNavigatorRg.check(tabIds[0]);
        // connectListener is a field initializer and is set at construction, before init runs, so
        // it is not null here even though it is declared further down.
        MBleManager.getInstance().addConnectStateListener(connectListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static, so other classes read it without holding this activity.
        isNeedSync = true;
        setSportUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNeedSync = false;
    }

    /** Tells the sport module the unit and the user: the name, and the weight in kilograms. */
    private void setSportUser() {
        // key_device_unit 1 means metric, and it defaults to metric when nothing is saved.
        SportConfigure.getInstance().setMetric((int) SpUtils.getData("key_device_unit", 1) == 1);
        UserInfoBean user = SpUtils.getShareData(Constans.SHAREDPREFERENCES_KEY_USER_INFO, UserInfoBean.class);
        // institution 1 means the weight is already in kilograms. Otherwise pounds are converted,
        // so 150 lb becomes 150 × 0.4536 = 68.04 kg. With no saved user, null is passed.
        SportConfigure.getInstance().setUserInfo(user == null ? null : new com.brirolor.sportmodule.bean.UserInfoBean(
                user.getNickname(), user.getInstitution() == 1 ? user.getWeight() : user.getWeight() * 0.4536f));
    }

    @Override
    protected void onDestroy() {
        // Removed first so no connect event reaches homeFragment while it is being torn down.
        // disTipDlg then closes its dialog.
        MBleManager.getInstance().removeConnectStateListener(connectListener);
        homeFragment.disTipDlg();
        super.onDestroy();
    }

    /** A connect ends the Health tab's QR-connect dialog with its success animation. */
    private final BleStateListener connectListener = new BleStateListener() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectSuccess() {
            homeFragment.showSuccessAnt();
        }

        @Override
        public void onConnectFail(String errMessage) {
        }

        @Override
        public void onDisConnected(String errMessage) {
        }

        @Override
        public void onNotifySuccess(String uuid) {
        }

        @Override
        public void onNotifyFail(String uuid) {
        }
    };

    /** The skin's page colour; changing the skin rebuilds this screen. */
    @Override
    protected void beforeContent() {
        // setTheme must run before the content view is inflated, because views already inflated
        // keep the old theme.
        setTheme(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.style.ThemeListLight : R.style.ThemeListDark);
    }

    /** The skin's colour of the tab bar. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after the content view is set, so the tab bar can be found here.
        findViewById(R.id.main_bottom_navigator_rg).setBackgroundResource(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT
                ? R.color.color_main_bottom_navigator_bg : R.color.color_main_bottom_navigator_bg_dark);
    }
}
