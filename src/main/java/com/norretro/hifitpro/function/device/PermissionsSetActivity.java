/*
 * Shows a screen for three phone settings (self-starting, notifications and power saving) as a
 * three-page ViewPager with a row of tabs above it. init styles the title bar, makes each tab
 * select its page, builds the pager in initVp and shows the device brand. Tab clicks and swipes
 * both end in changeIndicator, which shows the indicator view for the current index and hides the
 * other two. Each page's button opens the system app-details settings screen for this package.
 */
package com.norretro.hifitpro.function.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PermissionsSetActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar titleBar;
    @BindView(R.id.phone_brand_tv)
    TextView phoneBrandTv;
    @BindView(R.id.permission_vp)
    ViewPager viewPager;
    @BindView(R.id.self_starting_tv)
    TextView selfStartingTv;
    /**
     * Indicator view for the self-starting tab. The local page view with the same name in initVp
     * is a different view and does not replace this field.
     */
    @BindView(R.id.self_starting_view)
    View selfStartingView;
    @BindView(R.id.notification_tv)
    TextView notificationTv;
    @BindView(R.id.notification_view)
    View notificationView;
    @BindView(R.id.power_saving_tv)
    TextView powerSavingTv;
    @BindView(R.id.power_saving_view)
    View powerSavingView;

    /**
     * Pages in pager order; positions 0, 1 and 2 match the indices the tab handlers pass to
     * changeIndicator and setCurrentItem. initVp fills it, and init calls initVp once.
     */
    private List<View> views = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_permission_set;
    }

    @Override
    protected void init() {
        // Only under the light skin, and only on API 23 and above where the light-status-bar flag
        // exists, is the content laid out under the status bar with dark status icons.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        titleBar.setTitle(R.string.text_phone_permission_setting, ContextCompat.getColor(this, R.color.color_text_title_dark));
        titleBar.setLeftImage(R.mipmap.img_white_back);
        titleBar.setTitleBg(R.color.color_green_13);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_green_13));
        // Each tab moves the indicator at once and then selects its page. If the page really
        // changes, onPageSelected calls changeIndicator again with the same index, which gives the
        // same result.
        selfStartingTv.setOnClickListener(clickView -> {
            changeIndicator(0);
            viewPager.setCurrentItem(0);
        });

        notificationTv.setOnClickListener(clickView -> {
            changeIndicator(1);
            viewPager.setCurrentItem(1);
        });

        powerSavingTv.setOnClickListener(clickView -> {
            changeIndicator(2);
            viewPager.setCurrentItem(2);
        });
        initVp();
        String brand = android.os.Build.BRAND;
        phoneBrandTv.setText(brand);
    }

    /**
     * Builds three pages from one item layout, gives each its own label and button, then installs
     * the adapter and the page listener. The locals below shadow the indicator fields of the same
     * names, so they never change what changeIndicator shows or hides.
     */
    private void initVp() {
        View selfStartingView = getLayoutInflater().inflate(R.layout.item_permission_view, null);
        View notificationView = getLayoutInflater().inflate(R.layout.item_permission_view, null);
        View powerSavingView = getLayoutInflater().inflate(R.layout.item_permission_view, null);
        TextView selfStartingNameTv = selfStartingView.findViewById(R.id.permission_type_text);
        TextView selfStartingToSetTv = selfStartingView.findViewById(R.id.permission_type_btn);
        TextView notificationNameTv = notificationView.findViewById(R.id.permission_type_text);
        TextView notificationToSetTv = notificationView.findViewById(R.id.permission_type_btn);
        TextView powerSavingNameTv = powerSavingView.findViewById(R.id.permission_type_text);
        TextView powerSavingToSetTv = powerSavingView.findViewById(R.id.permission_type_btn);
        selfStartingNameTv.setText(R.string.open_self_starting);
        notificationNameTv.setText(R.string.open_notification);
        powerSavingNameTv.setText(R.string.open_power_saving);
        // All three buttons send the same intent: the system app-details settings for this
        // package. FLAG_ACTIVITY_NEW_TASK starts that screen in a task of its own.
        selfStartingToSetTv.setOnClickListener(clickView -> {
            // 跳转到应用详情页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        notificationToSetTv.setOnClickListener(clickView -> {
            // 跳转到应用详情页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        powerSavingToSetTv.setOnClickListener(clickView -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        // This order fixes the page positions: 0 is self-starting, 1 is notification and 2 is
        // power saving, matching the tab handlers in init.
        views.add(selfStartingView);
        views.add(notificationView);
        views.add(powerSavingView);
        // The adapter hands out the same View objects every time. A page that is removed
        // off-screen and added back therefore keeps its own labels and click listener.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            //获取当前窗体界面数
            @Override
            public int getCount() {
                return views.size();
            }

            //断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view can have only one parent. destroyItem removes a page before the pager
                // asks for it again, so addView never gets a view that is still attached.
                View view = views.get(position);//获得某位置的视图
                container.addView(view);
                return view;//返回组件对象类型
            }

            //销毁position位置的界面
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the user swipes between pages.
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides all three indicators first so that at most one is visible afterwards. For example,
     * index 1 leaves only notificationView shown, and an index outside 0 to 2 leaves all three
     * hidden.
     */
    private void changeIndicator(int currentIndex) {
        selfStartingView.setVisibility(View.INVISIBLE);
        powerSavingView.setVisibility(View.INVISIBLE);
        notificationView.setVisibility(View.INVISIBLE);
        switch (currentIndex) {
            case 0:
                selfStartingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                notificationView.setVisibility(View.VISIBLE);
                break;
            case 2:
                powerSavingView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
