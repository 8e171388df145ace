/*
 * Builds a tabbed pager of four sleep fragments and a title-bar menu dialog. init creates the
 * fragments once, and the adapter returns those same instances by position, with titles from a
 * parallel array that the tab layout reads through setupWithViewPager. The menu's description
 * entry checks the pager's current item at click time to choose between the stage screen for the
 * first page and the instructions screen for the rest. Each menu entry dismisses the dialog before
 * it starts the next activity.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databinding.ActivitySleepAnalysisBinding;
import com.norretro.hifitpro.databinding.DialogSleepSettingBinding;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepAllDataActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepDayFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepInstructionsActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepMonthFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepSettingActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepStageActivity;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepWeekFragment;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepYearFragment;

/**
 * Sleep of watches with the newer sleep algorithm: day, week, month and year pages under tabs
 * (the pager does not swipe). The title's menu opens all data, a description (of the stages on
 * the day page, of the statistics on the others) and the sleep-monitoring setting.
 */
public class SleepAnalysisActivity extends BaseActivity {

    private ActivitySleepAnalysisBinding binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_analysis;
    }

    @Override
    protected void init() {
        binding = ActivitySleepAnalysisBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.home_tab_sleep, ContextCompat.getColor(this, R.color.gen_text));
        titleBar.setLeftImage(R.mipmap.icon_back_black_arrow);
        titleBar.setRightImage(R.mipmap.icon_sleep_more);
        titleBar.setRightCallback(view -> showMenu());
        // pages and titles are parallel arrays: index i of one matches index i of the other.
        // Adding a page therefore means adding its title at the same position.
        Fragment[] pages = {new SleepDayFragment(), new SleepWeekFragment(), new SleepMonthFragment(), new SleepYearFragment()};
        int[] titles = {R.string.tab_day, R.string.tab_week, R.string.tab_month, R.string.tab_year};
        // A limit of pages.length - 1 = 3 keeps all four pages attached from any position, so
        // switching tabs does not destroy their views.
        binding.viewPager.setOffscreenPageLimit(pages.length - 1);
        // With this behavior only the visible page is resumed, and the retained offscreen pages
        // stay started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position. After the activity is recreated, the restored
                // fragments are used and these new instances are not.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so it must come after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Each tap inflates a new binding and dialog, and no field keeps the previous one.
     */
    private void showMenu() {
        DialogSleepSettingBinding menu = DialogSleepSettingBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(menu.getRoot());
        // END follows the layout direction, placing the dialog at the top right in left-to-right
        // layouts and at the top left in right-to-left ones.
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
        menu.tvAllData.setOnClickListener(v -> {
            dialog.dismiss();
            showActivity(SleepAllDataActivity.class);
        });
        menu.tvDescribe.setOnClickListener(v -> {
            dialog.dismiss();
            // Position 0 is the day page, following the order of the pages array.
            showActivity(binding.viewPager.getCurrentItem() == 0 ? SleepStageActivity.class : SleepInstructionsActivity.class);
        });
        menu.tvSleepSetting.setOnClickListener(v -> {
            dialog.dismiss();
            showActivity(SleepSettingActivity.class);
        });
        dialog.show();
    }
}
