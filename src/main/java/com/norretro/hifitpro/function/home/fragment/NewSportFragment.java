/*
 * Shows the sport screen: a three-page ViewPager for walking, running and cycling, where each page
 * shows a summed distance, plus a start button and a settings link. The selected mode is kept in
 * sportMode. Title taps (onClick) and page swipes (changeIndicator through onPageSelected) both
 * keep it equal to the visible page, and it is passed to the sport and record screens. init fills
 * indicatorList and mPagers before the adapter and the distance methods read them by index 0 to 2.
 * Distance totals come from SportDataManager queries and are refreshed on creation, when the
 * fragment is shown again, and when a sport ends.
 */
package com.norretro.hifitpro.function.home.fragment;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACTIVITY_RECOGNITION;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.sportmodule.SportActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.observer.SportEndHelper;
import com.brirolor.sportmodule.utils.SportUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.function.login.activity.LoginActivity;
import com.norretro.hifitpro.function.sport.ModeRecordActivity;
import com.norretro.hifitpro.function.sport.SportSettingActivity;
import com.norretro.hifitpro.utils.TypefaceUtils;
import com.norretro.hifitpro.view.MsgBottomDialog;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewSportFragment extends BaseFragment implements SkinChangeHelper.SkinChangeListener, SportEndHelper.SportEndListener {
    @BindView(R.id.fragment_sport_walking_title_tv)
    TextView walkingTitleTv;
    @BindView(R.id.fragment_sport_run_title_tv)
    TextView runTitleTv;
    @BindView(R.id.fragment_sport_cycling_title_tv)
    TextView cyclingTitleTv;

    @BindView(R.id.fragment_sport_walking_title_v)
    View walkingTitleV;
    @BindView(R.id.fragment_sport_run_title_v)
    View runTitleV;
    @BindView(R.id.fragment_sport_cycling_title_v)
    View cyclingTitleV;

    @BindView(R.id.fragment_sport_walking_title_rl)
    LinearLayout walkingTitleRl;
    @BindView(R.id.fragment_sport_run_title_rl)
    LinearLayout runTitleRL;
    @BindView(R.id.fragment_sport_cycling_title_rl)
    LinearLayout cyclingTitleRl;

    @BindView(R.id.fragment_sport_start_tv)
    TextView sportStartTv;
    @BindView(R.id.fragment_sport_setting_rl)
    RelativeLayout sportSettingRl;

    @BindView(R.id.fragment_sport_view_pager)
    ViewPager viewPager;

    /**
     * Index of the selected mode and page: 0 walking, 1 running, 2 cycling. This matches the title
     * order and the sportMode values that the totals read from stored records.
     */
    private int sportMode = 0;//默认为步行
    /**
     * Null until setDataShow first runs. After that it holds the earliest day that call queried,
     * which the next call uses for its staleness check.
     */
    private Calendar mCalendar;
    /**
     * Always shows two decimals; for example, 1500 / 1000 = 1.5 is shown as "1.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Title TextViews in page order, so index i is the title for page i when changeIndicator
     * recolors them.
     */
    private List<TextView> indicatorList = new ArrayList<>();
    /**
     * The three pages, inflated once and reused by the adapter; the distance methods look up their
     * text views by index.
     */
    private List<View> mPagers = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_novel_sport;
    }

    @Override
    protected void init() {
        // Both singleton helpers keep this fragment as a listener until onDestroy unregisters it.
        SkinChangeHelper.getInstance().registerListener(this);
        SportEndHelper.getInstance().registerListener(this);
        TypefaceUtils.setPingFangBold(
                walkingTitleTv, runTitleTv, cyclingTitleTv
        );
        indicatorList.add(walkingTitleTv);
        indicatorList.add(runTitleTv);
        indicatorList.add(cyclingTitleTv);

        // One page per mode; position i chooses the caption set in setWeekStatisticsStyle.
        for (int i = 0; i < 3; i++) {
            View pagerView = mActivity.getLayoutInflater().inflate(R.layout.view_fragment_novel_sport_mode_choose, null);
            setWeekStatisticsStyle(pagerView, i);

            View weekStatisticsLl = pagerView.findViewById(R.id.fragment_sport_week_statistics_ll);
            // The field sportMode is read at tap time rather than i. Because the field follows the
            // visible page, the record screen opens for the mode being shown.
            weekStatisticsLl.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, ModeRecordActivity.class);
                intent.putExtra("sportMode", sportMode);
                startActivity(intent);
            });
            mPagers.add(pagerView);
        }

        // Pages stay in mPagers for the fragment's whole life. instantiateItem only attaches the
        // stored view and destroyItem only detaches it. The view itself is the key object, so
        // isViewFromObject compares by identity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mPagers.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // Swiping to another page updates the underline, the title colors and sportMode.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When isLogin() returns false, the permission check runs and may start a sport. Otherwise
        // a dialog offers to open LoginActivity.
        sportStartTv.setOnClickListener(v -> {
            if (!isLogin()) {
                String dialogMsgStr = getString(R.string.dialog_msg_permission_sport);
                // Each permission state is stored as 1 for granted or 0 for not, and the states
                // are combined into the single flag granted.
                int grantedLocation = ActivityCompat.checkSelfPermission(mActivity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;

                int granted = grantedLocation;
                // From Android Q on, activity recognition is checked as well. granted is then 1
                // only when both permissions are granted; for example, location 1 and recognition
                // 0 gives 0, so the dialog is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dialogMsgStr = getString(R.string.permission_request_sport_msg);
                    int grantedPhone = ActivityCompat.checkSelfPermission(mActivity, ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                    granted = grantedLocation != 0 && grantedPhone != 0 ? 1 : 0;
                }

                if (granted == 0) {
                    new MsgBottomDialog.Builder(getActivity())
                            .setTitle(getString(R.string.dialog_title_permission))
                            .setMsg(dialogMsgStr)
                            .setDes(getString(R.string.dialog_des_permission))
                            .setOnCancelClickListener(getString(R.string.text_deny), null)
                            .setOnConfirmClickListener(getString(R.string.text_allow), dialog -> {
                                // Requests the same permissions checked above under request code
                                // 0x3EA. This dialog never calls startSport itself.
                                List<String> permissionArr = new ArrayList<>();
                                permissionArr.add(ACCESS_FINE_LOCATION);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    permissionArr.add(ACTIVITY_RECOGNITION);
                                }
                                requestPermissions(permissionArr.toArray(new String[permissionArr.size()]), 0x3EA);
                                dialog.dismiss();
                            }).build().show();
                } else {
                    startSport();
                }
            } else {
                ConfigDialogUtils configDialog = new ConfigDialogUtils(mActivity).builder();
                configDialog.setTitle(R.string.device_hint_title_text);
                configDialog.setContent(R.string.device_hint_login_text);
                configDialog.setRight(R.string.device_hint_go_login_text);
                configDialog.setRightBack(new ConfigDialogUtils.RightCallBack() {
                    @Override
                    public void rightBtn(int which) {
                        Intent i = new Intent(mActivity, LoginActivity.class);
                        // LoginActivity is told not to show its back button, and the current
                        // activity finishes, so it is gone from the back stack.
                        i.putExtra("showBackBtn", false);
                        startActivity(i);
                        mActivity.finish();
                    }
                });
                configDialog.show();
            }
        });

        sportSettingRl.setOnClickListener(v -> startActivity(new Intent(mActivity, SportSettingActivity.class)));
        setDataAllShow();
    }

    private void startSport() {
        // Starting a sport needs location services on. Otherwise a non-cancelable dialog offers
        // the system location settings and the method returns without starting, so the user must
        // tap start again afterwards.
        if (!SportUtils.isLocationOn(mActivity)) {
            QMUIDialog latestDialog = new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle(getString(R.string.sport_open_gps_title))
                    .setMessage(getString(R.string.sport_open_gps_msg))
                    .addAction(getString(R.string.cancenl), (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(getString(R.string.go_set), (dialog, index) -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.dismiss();
                    }).create();

            latestDialog.setCancelable(false);
            latestDialog.show();
            return;
        }
        // SportActivity receives the selected mode in the "sportMode" extra.
        Intent intent = new Intent(mActivity, SportActivity.class);
        intent.putExtra("sportMode", sportMode);
        startActivity(intent);
    }

    /**
     * Sets only the caption text for each position; a position outside 0 to 2 leaves the caption
     * unchanged. onSkinChange calls this again for all pages.
     */
    private void setWeekStatisticsStyle(View pagerView, int position) {
        TextView sportModeTV = pagerView.findViewById(R.id.fragment_sport_week_mode_tv);

        switch (position) {
            case 0:
                sportModeTV.setText(R.string.sport_walking_total_distance);
                break;
            case 1:
                sportModeTV.setText(R.string.sport_running_total_distance);
                break;
            case 2:
                sportModeTV.setText(R.string.sport_cycling_total_distance);
                break;
        }
    }

    /**
     * Sets sportMode directly, then moves the pager. setCurrentItem also fires onPageSelected when
     * the page changes, and that sets the same value again through changeIndicator.
     */
    @OnClick({R.id.fragment_sport_walking_title_rl, R.id.fragment_sport_run_title_rl, R.id.fragment_sport_cycling_title_rl})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_sport_walking_title_rl:
                sportMode = 0;
                viewPager.setCurrentItem(0);
                break;
            case R.id.fragment_sport_run_title_rl:
                sportMode = 1;
                viewPager.setCurrentItem(1);
                break;
            case R.id.fragment_sport_cycling_title_rl:
                sportMode = 2;
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Hides all three underline views first, so only the selected one is visible after the switch.
     * Then it colors the selected title white and the others gray.
     */
    private void changeIndicator(int position) {
        walkingTitleV.setVisibility(View.INVISIBLE);
        runTitleV.setVisibility(View.INVISIBLE);
        cyclingTitleV.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                sportMode = position;
                walkingTitleV.setVisibility(View.VISIBLE);
                break;
            case 1:
                sportMode = position;
                runTitleV.setVisibility(View.VISIBLE);
                break;
            case 2:
                sportMode = position;
                cyclingTitleV.setVisibility(View.VISIBLE);
                break;
        }
        for (int i = 0; i < indicatorList.size(); i++) {
            TextView indicator = indicatorList.get(i);
            if (i != position) {
                indicator.setTextColor(ContextCompat.getColor(mActivity, R.color.sport_gray_color));
            } else {
                indicator.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            }
        }
    }

    /**
     * Sums this week's distance per mode, from Monday to today. Without isForce, it returns early
     * unless the time six days ago is later than the stored mCalendar. For example, a run on
     * Wednesday stores Monday 10:00; a call the next Monday at 10:01 gives Tuesday 10:01, which is
     * later, so it refreshes.
     */
    public void setDataShow(boolean isForce) {
        if (null != mCalendar && !isForce) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            if (!calendar.getTime().after(mCalendar.getTime())) {
                return;
            }
        }
        //为实时更新,或者时间距离超过一周
        mCalendar = Calendar.getInstance();

        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives Monday=1 up to
        // Saturday=6. For example, Wednesday is 4, so 3 days are queried: Wednesday, Tuesday and
        // Monday.
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        // 从本周一统计到今天, 周日算作本周第7天
        int startDayOfWeek = (dayOfWeek - 1) == 0 ? 7 : dayOfWeek - 1;
        List<SportDataBean> weekEndDataList = new ArrayList<>();

        // After the first pass, each pass steps mCalendar back one day, so it ends on Monday; the
        // staleness check above compares against that value.
        for (int i = 0; i < startDayOfWeek; i++) {
            if (i != 0) {
                mCalendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            // A null result for a day is skipped, so a day without records adds nothing.
            List<SportDataBean> sportDataBeanList = SportDataManagerFactory.getInstance().getSportDataManager().queryByDate(DateUtils.YYYY_MM_DD_DATA.format(mCalendar.getTime()));
            if (null != sportDataBeanList) {
                weekEndDataList.addAll(sportDataBeanList);
            }
        }
        double walkingDis = 0.0;
        double runDis = 0.0;
        double cyclingDis = 0.0;

        // Records whose sportMode is not 0, 1 or 2 are not counted.
        if (weekEndDataList.size() > 0) {
            for (SportDataBean data : weekEndDataList) {
                int sportMode = data.getSportMode();
                switch (sportMode) {
                    case 0:
                        walkingDis += data.getDistance();
                        break;

                    case 1:
                        runDis += data.getDistance();
                        break;

                    case 2:
                        cyclingDis += data.getDistance();
                        break;
                }
            }
        }

        TextView walkingDistanceTV = mPagers.get(0).findViewById(R.id.fragment_sport_distance_tv);
        // Each sum is divided by 1000 before formatting; for example, 12340 becomes "12.34".
        walkingDistanceTV.setText(decimalFormat.format(walkingDis / 1000));

        TextView runDistanceTV = mPagers.get(1).findViewById(R.id.fragment_sport_distance_tv);
        runDistanceTV.setText(decimalFormat.format(runDis / 1000));

        TextView ridingDistanceTV = mPagers.get(2).findViewById(R.id.fragment_sport_distance_tv);
        ridingDistanceTV.setText(decimalFormat.format(cyclingDis / 1000));
    }

    /**
     * Computes the same per-mode sums as setDataShow, but over every record queryAllEnd returns,
     * with no date limit. init, onHiddenChanged and onSportEnd call this method.
     */
    public void setDataAllShow() {
        List<SportDataBean> listBeans = SportDataManagerFactory.getInstance().getSportDataManager().queryAllEnd();

        double walkingDis = 0.0;
        double runDis = 0.0;
        double ridingDis = 0.0;

        if (listBeans.size() > 0) {
            for (SportDataBean data : listBeans) {
                int sportMode = data.getSportMode();
                switch (sportMode) {
                    case 0:
                        walkingDis += data.getDistance();
                        break;

                    case 1:
                        runDis += data.getDistance();
                        break;

                    case 2:
                        ridingDis += data.getDistance();
                        break;
                }
            }
        }

        TextView walkingDistanceTv = mPagers.get(0).findViewById(R.id.fragment_sport_distance_tv);
        walkingDistanceTv.setText(decimalFormat.format(walkingDis / 1000));

        TextView runDistanceTv = mPagers.get(1).findViewById(R.id.fragment_sport_distance_tv);
        runDistanceTv.setText(decimalFormat.format(runDis / 1000));

        TextView ridingDistanceTv = mPagers.get(2).findViewById(R.id.fragment_sport_distance_tv);
        ridingDistanceTv.setText(decimalFormat.format(ridingDis / 1000));
    }

    /**
     * Reapplies each page's caption after a skin change, using the page's index as its mode.
     */
    @Override
    public void onSkinChange() {
        for (int i = 0; i < mPagers.size(); i++) {
            setWeekStatisticsStyle(mPagers.get(i), i);
        }
    }

    /**
     * Reloads the totals each time the fragment is shown again; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setDataAllShow();
        }
    }

    /**
     * Called through SportEndHelper when a sport ends, so the page totals are recalculated.
     */
    @Override
    public void onSportEnd() {
        LogUtils.w("onSportEnd----------onSportEnd");
        setDataAllShow();
    }

    /**
     * Unregisters from both singleton helpers before the base teardown, so they no longer call
     * back into this fragment.
     */
    @Override
    public void onDestroy() {
        SkinChangeHelper.getInstance().unRegisterListener(this);
        SportEndHelper.getInstance().unRegisterListener(this);
        super.onDestroy();
    }
}
