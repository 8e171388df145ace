/*
 * Shows four swipeable pages, one per sport mode index 0 to 3 (walking, running, cycling, indoor),
 * each with this week's total distance summed from stored sport records, and starts a sport
 * session for the selected page. The title text views act as tab indicators and stay in step with
 * the ViewPager through changeIndicator, which also records the selected index in sportMode.
 * Tapping a page's start button checks permissions, then whether location is on, and only then
 * opens SportActivity with sportMode. Skin, sport-end and unit-change callbacks (registered in
 * init, removed in onDestroy) restyle the pages and recompute the totals through setDataShow.
 */
package com.norretro.hifitpro.function.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brirolor.skin.SkinChangeHelper;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.brirolor.sportmodule.SportActivity;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.observer.SportEndHelper;
import com.brirolor.sportmodule.utils.SportUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.norretro.hifitpro.AppConfig;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment;
import com.norretro.hifitpro.base.permission.OnPermissionCallback;
import com.norretro.hifitpro.base.permission.PermissionsMG;
import com.norretro.hifitpro.event.UnitChangeEvent;
import com.norretro.hifitpro.function.sport.ModeRecordActivity;
import com.norretro.hifitpro.function.sport.SportSettingActivity;
import com.norretro.hifitpro.observerModule.UnitChangeHelper;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.TypefaceUtils;
import com.norretro.hifitpro.view.MsgBottomDialog;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.ys.module.view.MarqueeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends BaseFragment implements SkinChangeHelper.SkinChangeListener, SportEndHelper.SportEndListener, UnitChangeHelper.UnitChangeListener {
    private TextView walkingTitleTv;
    private TextView runTitleTv;
    private TextView cyclingTitleTv;
    private TextView indoorTitleTv;
    private ViewPager viewPager;
    /**
     * Formats kilometre or mile totals to two decimals, for example 1500 m becomes "1.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Filled in init in page order, so an indicator's index equals the page position and the sport
     * mode it stands for.
     */
    private List<TextView> indicatorList = new ArrayList<>();
    /**
     * The four page views, inflated once in init and handed out again by the adapter; the index of
     * each view is its sport mode.
     */
    private List<View> mPagers = new ArrayList<>();
    /**
     * Index of the currently selected page; changed only by changeIndicator and read by
     * startSport, so the first page (0) is used until the user switches.
     */
    private int sportMode = 0;
    /**
     * After setDataShow runs, this holds the first day that was counted (the week's Monday, at the
     * time of day of the computation), which the non-forced refresh compares against.
     */
    private Calendar mCalendar;

    /**
     * True when the stored "key_device_unit" value is 1, its default; refreshed by
     * setWeekStatisticsStyle and onUnitChange and read by setDataShow when formatting distances.
     */
    private boolean isMetric = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void init() {

        // Must run first, because the title views and viewPager it assigns are used by every step
        // below.
        initViewIds(mView);

        // Each of these registrations has a matching unregister in onDestroy.
        SkinChangeHelper.getInstance().registerListener(this);
        SportEndHelper.getInstance().registerListener(this);
        EventBus.getDefault().register(this);
        UnitChangeHelper.getInstance().registerListener(this);

        TypefaceUtils.setPingFangBold(walkingTitleTv, runTitleTv, cyclingTitleTv, indoorTitleTv);
        indicatorList.add(walkingTitleTv);
        indicatorList.add(runTitleTv);
        indicatorList.add(cyclingTitleTv);
        indicatorList.add(indoorTitleTv);

        // One page per sport mode; all use the same layout and differ only in the index passed to
        // setWeekStatisticsStyle.
        for (int i = 0; i < 4; i++) {
            View v = mActivity.getLayoutInflater().inflate(R.layout.view_fragment_sport_mode_choose, null);
            setWeekStatisticsStyle(v, i);
            // The start button on every page runs the same flow; the mode is read from the
            // sportMode field when the tap happens, not from this loop's index.
            v.findViewById(R.id.fragment_sport_start_img).setOnClickListener(view -> {
                permissionStartSport();
            });
            v.findViewById(R.id.fragment_sport_setting_img).setOnClickListener(view -> {
                startActivity(new Intent(mActivity, SportSettingActivity.class));
            });
            mPagers.add(v);
        }

        // The adapter reuses the views in mPagers, so isViewFromObject can compare by identity
        // because instantiateItem returns the view itself.
        PagerAdapter viewPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mPagers.get(position);
                container.addView(v);
                return v;
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pages are reused, so a view must be removed here before it can be added
                // again; Android rejects adding a view that still has a parent.
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted title and sportMode matching the page reached by swiping.
                changeIndicator(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Forced, so the totals are built on first display whatever mCalendar holds.
        setDataShow(true);
    }


    //用户打开运动模块才去申请相关权限，打开-》开启gps-》开始运动
    private void permissionStartSport(){
        String msg = getResources().getString(R.string.dialog_msg_permission_sport) ;
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            permissionList.add(Manifest.permission.ACTIVITY_RECOGNITION);
            msg = getResources().getString(R.string.permission_request_sport_msg);
        }

        boolean isHasPermission = PermissionsMG.isHasPermission(mActivity,permissionList);
        if(!isHasPermission){

            new MsgBottomDialog.Builder(mActivity)
                    .setTitle(getResources().getString(R.string.dialog_title_permission))
                    .setMsg(msg)
                    .setDes(getResources().getString(R.string.dialog_des_permission))
                    .setOnCancelClickListener(getResources().getString(R.string.text_deny),null)
                    .setOnConfirmClickListener(getResources().getString(R.string.text_allow),bottomDialog -> {
                        bottomDialog.dismiss();
                        PermissionsMG.with(mActivity).permission(permissionList).request(new OnPermissionCallback() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // A partial grant does nothing; the sport starts only when every
                                // requested permission was granted.
                                if(isAll){
                                    startSport();
                                }

                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When the callback reports quick as true, the app's system
                                // details page is opened so the user can grant the permissions
                                // there.
                                if(quick){
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                                    startActivity(intent);

                                }
                            }
                        });
                    })
                    .build()
                    .show();

            // Returns so that startSport runs only from the asynchronous grant callback, never
            // while permissions are still missing.
            return;
        }

        startSport();



    }

    @Override
    public void onDestroy() {
        // Unregisters everything registered in init, so the singletons and EventBus stop calling
        // back into a destroyed fragment.
        SkinChangeHelper.getInstance().unRegisterListener(this);
        SportEndHelper.getInstance().unRegisterListener(this);
        EventBus.getDefault().unregister(this);
        UnitChangeHelper.getInstance().unRegisterListener(this);
        super.onDestroy();
    }

    /**
     * Also updates isMetric as a side effect, so calling it re-reads the unit setting. The
     * sportMode parameter hides the field: the record screen opened from a page always gets that
     * page's own index, not the currently selected mode.
     */
    private void setWeekStatisticsStyle(View v, int sportMode) {
        int unit = (int) SpUtils.getData("key_device_unit", 1);
        isMetric = unit == 1;
        RelativeLayout fragmentSportWeekStatisticsLl = v.findViewById(R.id.fragment_sport_week_statistics_ll);
        fragmentSportWeekStatisticsLl.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, ModeRecordActivity.class);
            intent.putExtra("sportMode", sportMode);
            startActivity(intent);
        });
        TextView fragmentSportDistanceTv = v.findViewById(R.id.fragment_sport_distance_tv);
        // Text is black for the light skin and white for any other skin.
        fragmentSportDistanceTv.setTextColor(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? Color.BLACK : Color.WHITE);
        TextView fragmentSportWeekUnitTv = v.findViewById(R.id.fragment_sport_week_unit_tv);
        fragmentSportWeekUnitTv.setTextColor(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? Color.BLACK : Color.WHITE);
        fragmentSportWeekUnitTv.setText(isMetric ? R.string.unit_distance : R.string.step_distance_unit_mile);
        MarqueeTextView fragmentSportWeekTotalTv = v.findViewById(R.id.fragment_sport_week_total_tv);
        fragmentSportWeekTotalTv.setTextColor(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? Color.BLACK : Color.WHITE);

    }


    /**
     * Opens SportActivity with the selected mode only when location is on; otherwise it offers the
     * system location settings in a dialog.
     */
    private void startSport() {
        if (SportUtils.isLocationOn(mActivity)) {
            //开始运动
            Intent intent = new Intent(mActivity, SportActivity.class);
            intent.putExtra("sportMode", sportMode);
            startActivity(intent);
        } else {
            QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle(getString(R.string.sport_open_gps_title))
                    .setMessage(getString(R.string.sport_open_gps_msg))
                    .addAction(getString(R.string.cancenl), (dialog, index) -> dialog.dismiss())
                    .addAction(getString(R.string.go_set), (dialog, index) -> {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(intent);
                        dialog.dismiss();
                    });
            QMUIDialog qmuiDialog = messageDialogBuilder.create();
            // Not cancelable, so the dialog closes only through its two actions.
            qmuiDialog.setCancelable(false);
            qmuiDialog.show();
        }
    }

    /**
     * Sums each mode's distance from Monday through today and writes it to the four pages. With
     * force false it recomputes only when the stored week looks stale.
     */
    public void setDataShow(boolean force) {
        if (mCalendar == null || force) {
            mCalendar = Calendar.getInstance();
        } else {
            Calendar calendar = Calendar.getInstance();
            // For example, computed Wednesday 10:00 leaves mCalendar at that Monday 10:00; on
            // Saturday, now minus six days is still the previous Sunday, so it returns. On the
            // next Monday at 11:00 it is Tuesday 11:00, which is later, so it recomputes.
            calendar.add(Calendar.DAY_OF_MONTH, -6);
            if (!calendar.getTime().after(mCalendar.getTime())) {
                return;
            }
            mCalendar = Calendar.getInstance();
        }


        // Calendar gives Sunday as 1 through Saturday as 7, so this maps Monday to 1 and Saturday
        // to 6, and Sunday (0) becomes 7. The result is the number of days since Monday inclusive,
        // for example 3 on a Wednesday.
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }

        List<SportDataBean> list = new ArrayList<>();
        // The first pass queries today; each later pass first steps mCalendar back one day. On a
        // Wednesday it queries Wednesday, Tuesday and Monday, and mCalendar is left on Monday.
        for (int i = 0; i < dayOfWeek; i++) {
            if (i != 0) {
                mCalendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            List<SportDataBean> sportDataBeans = SportDataManagerFactory.getInstance().getSportDataManager().queryByDate(DateUtils.YYYY_MM_DD_DATA.format(mCalendar.getTime()));
            // A day with no result list adds nothing.
            if (sportDataBeans != null) {
                list.addAll(sportDataBeans);
            }
        }

        double walkingDistance = 0;
        double runDistance = 0;
        double cyclingDistance = 0;
        double indoorDistance = 0;
        if (list.size() > 0) {
            for (SportDataBean bean : list) {
                // Records whose mode is outside 0 to 3 are not counted on any page.
                switch (bean.getSportMode()) {
                    case 0:
                        walkingDistance += bean.getDistance();
                        break;
                    case 1:
                        runDistance += bean.getDistance();
                        break;
                    case 2:
                        cyclingDistance += bean.getDistance();
                        break;
                    case 3:
                        indoorDistance += bean.getDistance();
                        break;
                }

            }
        }

        TextView tv = mPagers.get(0).findViewById(R.id.fragment_sport_distance_tv);
        // Stored distance is divided by 1000, and for miles it is also multiplied by 0.621. For
        // example, 10000 shows as "10.00" in metric or "6.21" in miles.
        tv.setText(decimalFormat.format(isMetric ? walkingDistance / 1000 : walkingDistance / 1000 * 0.621));
        tv = mPagers.get(1).findViewById(R.id.fragment_sport_distance_tv);
        tv.setText(decimalFormat.format(isMetric ? runDistance / 1000 : runDistance / 1000 * 0.621));
        tv = mPagers.get(2).findViewById(R.id.fragment_sport_distance_tv);
        tv.setText(decimalFormat.format(isMetric ? cyclingDistance / 1000 : cyclingDistance / 1000 * 0.621));
        tv = mPagers.get(3).findViewById(R.id.fragment_sport_distance_tv);
        tv.setText(decimalFormat.format(isMetric ? indoorDistance / 1000 : indoorDistance / 1000 * 0.621));

        MarqueeTextView marqueeTextView = mPagers.get(0).findViewById(R.id.fragment_sport_week_total_tv);
        // The total label also switches between its metric and mile variants.
        marqueeTextView.setText(getString(isMetric ? R.string.text_total_distance_walking : R.string.text_total_distance_walking_mile));
        marqueeTextView = mPagers.get(1).findViewById(R.id.fragment_sport_week_total_tv);
        marqueeTextView.setText(getString(isMetric ? R.string.text_total_distance_run : R.string.text_total_distance_run_mile));
        marqueeTextView = mPagers.get(2).findViewById(R.id.fragment_sport_week_total_tv);
        marqueeTextView.setText(getString(isMetric ? R.string.text_total_distance_cycling : R.string.text_total_distance_cycling_mile));
        marqueeTextView = mPagers.get(3).findViewById(R.id.fragment_sport_week_total_tv);
        marqueeTextView.setText(getString(isMetric ? R.string.text_total_distance_indoor_running : R.string.text_total_distance_indoor_running_mile));
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible triggers only the non-forced refresh, so totals are rebuilt just when
        // the stored week has gone stale.
        if (!hidden) {
            setDataShow(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==1002){
            boolean isNoPermission = false;
            // An empty result array leaves isNoPermission false, so startSport is called.
            for(int i:grantResults){
                if(i!= PackageManager.PERMISSION_GRANTED){
                    isNoPermission = true;
                    break;
                }
            }

            if (isNoPermission) {
                String title;
                String msg;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    title = getString(R.string.permission_no_sport_title);
                    msg =  getString(R.string.permission_no_sport_msg);
                }else {
                    title = getString(R.string.permission_no_location_title);
                    msg = getString(R.string.permission_no_location_msg);
                }
                QMUIDialog qmuiDialog = new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setTitle(title)
                        .setMessage(msg)
                        .addAction(getString(R.string.cancenl), (dialog, index) -> dialog.dismiss())
                        .addAction(getString(R.string.go_set), (dialog, index) -> {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            startActivity(intent);
                        }).create();
                qmuiDialog.setCancelable(false);
                qmuiDialog.show();
                return;
            }
            startSport();
            return;
        }

    }

    /**
     * Records the selection in sportMode and highlights that title with black text and the checked
     * background; all other titles get white text and no background.
     */
    private void changeIndicator(int position) {
        sportMode = position;
        for (int i = 0; i < indicatorList.size(); i++) {
            if (i != position) {
                indicatorList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                indicatorList.get(i).setBackground(null);
            } else {
                indicatorList.get(i).setTextColor(Color.BLACK);
                indicatorList.get(i).setBackgroundResource(R.drawable.shape_sport_navigator_checked_bg);
            }
        }
    }

    private View mFragmentSportWalkingTitleTv;
    private View mFragmentSportRunTitleTv;
    private View mFragmentSportCyclingTitleTv;
    private View mFragmentSportIndoorTitleTv;

    @SuppressLint("NonConstantResourceId")
    private void onViewClicked(View view) {
        int position = 0;
        switch (view.getId()) {
            case R.id.fragment_sport_cycling_title_tv:
                position = 2;
                break;
            case R.id.fragment_sport_indoor_title_tv:
                position = 3;
                break;
            case R.id.fragment_sport_run_title_tv:
                position = 1;
                break;
        }
        changeIndicator(position);
        // Moving the pager also fires onPageSelected when the page actually changes, which calls
        // changeIndicator again with the same position.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onSkinChange() {
        for (int i = 0; i < mPagers.size(); i++) {
            setWeekStatisticsStyle(mPagers.get(i), i);
        }
    }

    @Override
    public void onSportEnd() {
        LogUtils.w("onSportEnd----------onSportEnd");
        // Forced, so the session that just ended is counted right away.
        setDataShow(true);
        // If AppConfig reports task "6" as received, its value is set to "1".
        if(AppConfig.getInstance().isTaskReceive("6")){
            AppConfig.getInstance().setTask("6","1");
        }
    }


    /**
     * Delivered on the main thread because it changes views. Restyling every page also re-reads
     * the unit setting before the forced refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUnitChange(UnitChangeEvent event) {
        for (int i = 0; i < mPagers.size(); i++) {
            setWeekStatisticsStyle(mPagers.get(i), i);
        }
        setDataShow(true);
    }

    @Override
    public void onUnitChange() {
        int unit = (int) SpUtils.getData("key_device_unit", 1);
        isMetric = unit == 1;
        for (int i = 0; i < mPagers.size(); i++) {
            if (isMetric) {
                TextView fragmentSportWeekUnitTv = mPagers.get(i).findViewById(R.id.fragment_sport_week_unit_tv);
                fragmentSportWeekUnitTv.setText(R.string.unit_distance);
            } else {
                TextView fragmentSportWeekUnitTv = mPagers.get(i).findViewById(R.id.fragment_sport_week_unit_tv);
                fragmentSportWeekUnitTv.setText(R.string.step_distance_unit_mile);
            }
        }
        setDataShow(true);
    }

    private void initViewIds(View view){
        walkingTitleTv = view.findViewById(R.id.fragment_sport_walking_title_tv);
        runTitleTv = view.findViewById(R.id.fragment_sport_run_title_tv);
        cyclingTitleTv = view.findViewById(R.id.fragment_sport_cycling_title_tv);
        indoorTitleTv = view.findViewById(R.id.fragment_sport_indoor_title_tv);
        viewPager = view.findViewById(R.id.fragment_sport_view_pager);

        // These look up the same title views as above; this second set of fields is used only to
        // attach the click handler.
        mFragmentSportWalkingTitleTv = view.findViewById(R.id.fragment_sport_walking_title_tv);
        mFragmentSportRunTitleTv = view.findViewById(R.id.fragment_sport_run_title_tv);
        mFragmentSportCyclingTitleTv = view.findViewById(R.id.fragment_sport_cycling_title_tv);
        mFragmentSportIndoorTitleTv = view.findViewById(R.id.fragment_sport_indoor_title_tv);

        mFragmentSportWalkingTitleTv.setOnClickListener(this::onViewClicked);
        mFragmentSportRunTitleTv.setOnClickListener(this::onViewClicked);
        mFragmentSportCyclingTitleTv.setOnClickListener(this::onViewClicked);
        mFragmentSportIndoorTitleTv.setOnClickListener(this::onViewClicked);
    }

}
