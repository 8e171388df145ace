/*
 * Lets the user set sex, age, height and weight for a health assessment, then returns a BMI to the
 * caller. init loads the stored user profile and any saved health info from shared preferences,
 * picks metric or imperial units from the profile, and fills the labels. Tapping a row opens a
 * picker. The sex choice comes back as a message to the main-thread handler, the height and weight
 * dialogs write into healthInfoBean on confirm, and the date picker writes when a date is chosen.
 * The start button computes BMI, saves healthInfoBean, sets it as the result with MEASURE_INFO and
 * finishes.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.home.activity.HealthReportActivity;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthInfoBean;
import com.norretro.hifitpro.network.bean.UserInfoBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.ChooserUtils;
import com.norretro.hifitpro.utils.StringUtils;
import com.norretro.hifitpro.view.BottomDialog;
import com.norretro.hifitpro.view.CycleWheel;
import com.norretro.hifitpro.view.RulerWheel;
import com.ys.module.log.LogUtils;
import com.ys.module.select.UnLimitDatePicker;
import com.ys.module.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthAssessmentActivity extends BaseActivity {

    /**
     * Result code given to setResult with the BMI intent, so the caller can tell this result
     * apart.
     */
    public static final int MEASURE_INFO = 1001;
    /**
     * These codes are used as Message.what values for the handler below.
     */
    private static final int SELECT_WEIGHT_CODE = 1002;
    private static final int SELECT_HEIGHT_CODE = 1003;
    private static final int SELECT_SEX_CODE = 1004;
    private static final int SELECT_UNIT_CODE = 1005;
    @BindView(R.id.tb_title)
    TitleBar titleBar;
    @BindView(R.id.user_info_sex_tv)
    TextView sexTv;
    @BindView(R.id.user_info_age_tv)
    TextView ageTv;
    @BindView(R.id.user_info_height_tv)
    TextView heightTv;
    @BindView(R.id.user_info_weight_tv)
    TextView weightTv;
    private List<String> itemDatas = new ArrayList<>();
    private UserInfoBean userInfoBean;
    private HealthInfoBean healthInfoBean;
    /**
     * Position i holds the value 50 + i, which is the offset the height message case adds back.
     */
    private List<String> cmHeight = new ArrayList<>(); //50-240
    private List<String> inHeight = new ArrayList<>(); //20-94
    private QMUITipDialog mTipDialog;
    /**
     * Set to true when the profile's institution equals 1. It stays true when there is no profile,
     * and it picks both the unit labels and the value ranges.
     */
    private boolean isMetric = true;
    private boolean isRegister = false;
    /**
     * The handler uses the main looper, so the label updates in handleMessage run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECT_SEX_CODE:
                    //男：0
                    int index = (int) msg.obj;
                    // msg.obj is a position in the picker list; 0 means man. It is stored plus
                    // one, giving 1 for man and 2 for woman, while 0 means not set elsewhere.
                    sexTv.setText(getString(index == 0 ? R.string.text_man : R.string.text_woman));
                    healthInfoBean.setSex(index+1);
                    break;
                case SELECT_HEIGHT_CODE:
                    int height = 0;
                    if(isMetric){
                        // msg.obj is a ruler position; for example, position 120 gives 170 cm in
                        // metric, and position 46 gives 66 in imperial.
                        height = (int) msg.obj + 50;
                    }else {
                        height = (int) msg.obj + 20;
                    }
                    heightTv.setText(height + (isMetric ? getString(R.string.cm_text) : getString(R.string.unit_inch)));
                    healthInfoBean.setStature(height);
                    break;
                case SELECT_WEIGHT_CODE:
                    // The weight offsets match the lower bounds given to CycleWheel; for example,
                    // position 20 gives 50 kg.
                    int value = isMetric ? 30 : 66;
                    int weight = (int) msg.obj + value;
                    weightTv.setText(weight + (isMetric ? getString(R.string.kg_text) : getString(R.string.unit_lb)));
                    healthInfoBean.setWeight(weight);
                    break;
            }
        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_assessment;
    }

    @Override
    protected void init() {
        SkinType skinType = SkinManager.getInstance().getCurSkinType();
        // Light status bar icons are set only for the light skin, and only on API 23 or higher,
        // where that flag exists.
        if (skinType == SkinType.SKIN_LIST_LIGHT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        titleBar.setTitle(R.string.health_assessment_text, ContextCompat.getColor(this, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_text_title_dark : R.color.color_text_title_dark));
        titleBar.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.img_white_back : R.mipmap.img_white_back);
        titleBar.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_green_13 : R.color.color_green_13);

        // After the branches below, healthInfoBean is never null. The confirm and date callbacks
        // depend on this when they write to it directly.
        userInfoBean = SpUtils.getShareData("key_user_info", UserInfoBean.class);
        healthInfoBean = SpUtils.getShareData("key_health_user_info", HealthInfoBean.class);
        int cmNum = 50;
        // This fills 191 entries from 50 to 240, so the last index is 190, which is the value
        // passed to rulerWheel.setValue.
        for(int i = 0; i < 191; i++) {
            cmHeight.add(String.valueOf(cmNum + i));
        }

        int inchNum = 20;
        // This fills 75 entries from 20 to 94, so the last index is 74.
        for(int i = 0; i < 75; i++) {
            inHeight.add(String.valueOf(inchNum + i));
        }
        // With no saved health info, the bean is seeded from the profile and the profile values
        // are shown. When there is no profile either, both beans start empty and the labels are
        // left blank.
        if (healthInfoBean == null) {
            healthInfoBean = new HealthInfoBean();
            if (userInfoBean == null) {
                userInfoBean = new UserInfoBean();
            } else {
                isMetric = userInfoBean.getInstitution() == 1;
                // The seeded bean copies the profile's stature and weight without conversion; only
                // the labels in initView are converted for imperial.
                healthInfoBean = new HealthInfoBean(userInfoBean.getNickname(), userInfoBean.getSex(), userInfoBean.getBirthday(), userInfoBean.getStature(), userInfoBean.getWeight(), userInfoBean.getInstitution());
                initView();
            }
        } else {
            if (userInfoBean != null) {
                isMetric = userInfoBean.getInstitution() == 1;
            }
            initHealthView();
        }
    }

    private void initView() {
        int sex = userInfoBean.getSex();
        // A sex of 0 means not set and leaves the label empty; 1 shows man, and any other value
        // shows woman.
        if (sex != 0) {
            sexTv.setText(getString(sex == 1 ? R.string.text_man : R.string.text_woman));
        }
        if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
            ageTv.setText(DateUtils.getAge(userInfoBean.getBirthday()));
        }

        // Height and weight are shown only when both are nonzero; if one is 0, both labels stay
        // blank.
        if (userInfoBean.getStature() != 0 && userInfoBean.getWeight() != 0) {
            if(isMetric){
                // The imperial branch turns the stored figures into inches and pounds and rounds
                // half up; e.g. 170 gives 67 and 60 gives 132. This branch shows the stored cm
                // and kg.
                heightTv.setText(userInfoBean.getStature() + getString(R.string.cm_text));
                weightTv.setText(userInfoBean.getWeight() + getString(R.string.kg_text));
            }else {
                BigDecimal stature = new BigDecimal(userInfoBean.getStature()*0.393);
                BigDecimal weight = new BigDecimal(userInfoBean.getWeight() *  2.204);
                int s = stature.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                int w = weight.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                // isMetric is false in this branch, so the ternaries always pick the inch and lb
                // suffixes.
                heightTv.setText(s + (isMetric ? getString(R.string.cm_text) : getString(R.string.unit_inch)));
                weightTv.setText(w + (isMetric ? getString(R.string.kg_text) : getString(R.string.unit_lb)));
            }

        }
    }

    /**
     * Saved values are shown as stored, with a unit suffix chosen by the current isMetric flag and
     * no conversion. Unlike initView, height and weight are checked separately.
     */
    private void initHealthView() {
        int sex = healthInfoBean.getSex();
        if (sex != 0) {
            sexTv.setText(getString(sex == 1 ? R.string.text_man : R.string.text_woman));
        }
        if (!TextUtils.isEmpty(healthInfoBean.getBirthday())) {
            ageTv.setText(DateUtils.getAge(healthInfoBean.getBirthday()));
        }
        if (healthInfoBean.getStature() != 0)
            heightTv.setText(healthInfoBean.getStature() + (isMetric ? getString(R.string.cm_text) : getString(R.string.unit_inch)));
        if (healthInfoBean.getWeight() != 0)
            weightTv.setText(healthInfoBean.getWeight() + (isMetric ? getString(R.string.kg_text) : getString(R.string.unit_lb)));
    }

    @OnClick({R.id.start_health_measure_tv, R.id.user_info_age_rl, R.id.user_info_height_rl, R.id.user_info_sex_rl, R.id.user_info_weight_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_health_measure_tv:

                // BMI is kg divided by metres squared. Imperial values are first turned into whole
                // cm and kg: 67 in times 2.54 is 170.18, which rounds to 170, and 132 lb times
                // 0.453 is 59.796, which rounds to 60, giving 60 / (1.7 × 1.7) ≈ 20.76. A stature
                // of 0 gives Infinity, or NaN when the weight is also 0, because the division is
                // done in double.
                double bmi = 0;
                if (healthInfoBean == null) {
                    if (!isMetric) { //英寸
                        BigDecimal stature = new BigDecimal(userInfoBean.getStature() * 2.54);
                        BigDecimal weight = new BigDecimal(userInfoBean.getWeight() *  0.453);
                        bmi = weight.setScale(0,BigDecimal.ROUND_HALF_UP).intValue() / (stature.setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue() / 100 * (stature.setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue() / 100));
                    }else {
                        bmi = userInfoBean.getWeight() / ((userInfoBean.getStature() / 100.0) * (userInfoBean.getStature() / 100.0));
                    }
                } else {
                    if (!isMetric) { //英寸
                        BigDecimal stature = new BigDecimal(healthInfoBean.getStature() * 2.54);
                        BigDecimal weight = new BigDecimal(healthInfoBean.getWeight() *  0.453);
                        bmi = weight.setScale(0,BigDecimal.ROUND_HALF_UP).intValue() / (stature.setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue() / 100 * (stature.setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue() / 100));
                    }else {
                        bmi = healthInfoBean.getWeight() / ((healthInfoBean.getStature() / 100.0) * (healthInfoBean.getStature() / 100.0));
                    }
                }

                // The bean is saved first, so the next time this screen opens it takes the
                // initHealthView path with these values.
                SpUtils.saveJsonData("key_health_user_info", healthInfoBean);
                // The BMI travels as a double extra under "BMI", in the intent passed as result
                // data with code MEASURE_INFO.
                setResult(MEASURE_INFO, new Intent(this, HealthReportActivity.class).putExtra("BMI", bmi));
                finish();
                break;
            case R.id.user_info_age_rl:
                pickerDate();
                break;
            case R.id.user_info_height_rl:

                View heightContent = getLayoutInflater().inflate(R.layout.view_select_height, null);
                TextView valueTv = heightContent.findViewById(R.id.select_height_tv);
                TextView unitTv = heightContent.findViewById(R.id.select_height_unit_tv);
                RulerWheel rulerWheel = heightContent.findViewById(R.id.select_height_ruler_view);
                // The ruler gets the list for the current unit, so ruler positions follow the same
                // offsets as the height message case.
                if (isMetric) {
                    rulerWheel.setData(cmHeight);
                    unitTv.setText(getString(R.string.cm_text));
                } else {
                    rulerWheel.setData(inHeight);
                    unitTv.setText(getString(R.string.unit_inch));
                }
                if (healthInfoBean == null) {
                    int index = 0;
                    // The picker starts at the stored stature, or at 170 cm or 66 in when none is
                    // stored. indexOf returns -1 when the stored number is not in the list, for
                    // example 45 cm.
                    if (userInfoBean.getStature() == 0) {
                        valueTv.setText(isMetric ? ("170") : "66");
                        index = isMetric ? cmHeight.indexOf("170") : inHeight.indexOf("66");
                    } else {
                        valueTv.setText(String.valueOf(userInfoBean.getStature()));
                        index = isMetric ? cmHeight.indexOf(String.valueOf(userInfoBean.getStature())) : inHeight.indexOf(String.valueOf(userInfoBean.getStature()));
                    }

                    // The second argument is the last index of the chosen list: 190 for cm and 74
                    // for inches.
                    rulerWheel.setValue(index, isMetric ? 190 : 74);
                } else {
                    int index = 0;
                    if (healthInfoBean.getStature() == 0) {
                        valueTv.setText(isMetric ? ("170") : "66");
                        index = isMetric ? cmHeight.indexOf("170") : inHeight.indexOf("66");
                    } else {
                        valueTv.setText(String.valueOf(healthInfoBean.getStature()));
                        index = isMetric ? cmHeight.indexOf(String.valueOf(healthInfoBean.getStature())) : inHeight.indexOf(String.valueOf(healthInfoBean.getStature()));
                    }

                    rulerWheel.setValue(index, isMetric ? 190 : 74);
                }
                rulerWheel.setScrollingListener(new RulerWheel.OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(RulerWheel wheel) {

                    }

                    @Override
                    public void onScrollingFinished(RulerWheel wheel) {

                    }

                    @Override
                    public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
                        LogUtils.e("RulerWheel oldValue: " + oldValue + " newValue: " + newValue);
                        valueTv.setText(newValue.toString());
                    }
                });
                new BottomDialog.Builder(this)
                        .setContentView(heightContent)
                        .setTitle(getString(R.string.text_height))
                        .setOnConfirmClickListener(builder -> {
                            heightTv.setText(valueTv.getText().toString() + (isMetric ? getString(R.string.cm_text) : getString(R.string.unit_inch)));
                            // The stature is parsed back from the preview text, so that text must
                            // hold only the number. The unit is kept only in the separate label.
                            healthInfoBean.setStature(Integer.parseInt(valueTv.getText().toString()));
                        })
                        .build()
                        .show();

                break;
            case R.id.user_info_sex_rl:
                // Item order is man first, then woman, which matches stored sex minus one. A
                // stored sex of 0 preselects the first item, and values above 2 would index past
                // the list.
                itemDatas.clear();
                itemDatas.add(getString(R.string.text_man));
                itemDatas.add(getString(R.string.text_woman));
                if (healthInfoBean == null) {
                    // The choice comes back to the handler as a message with what set to
                    // SELECT_SEX_CODE.
                    ChooserUtils.showSingleDialog(this, getString(R.string.text_sex), SELECT_SEX_CODE, handler, userInfoBean.getSex() == 0 ? itemDatas.get(0) : itemDatas.get(userInfoBean.getSex() - 1), itemDatas);
                } else {
                    ChooserUtils.showSingleDialog(this, getString(R.string.text_sex), SELECT_SEX_CODE, handler, healthInfoBean.getSex() == 0 ? itemDatas.get(0) : itemDatas.get(healthInfoBean.getSex() - 1), itemDatas);
                }

                break;
            case R.id.user_info_weight_rl:
                View weightContent = getLayoutInflater().inflate(R.layout.view_select_weight, null);
                CycleWheel cycleWheel = weightContent.findViewById(R.id.select_weight_wheel);
                // The wheel range is 30 to 200 kg or 66 to 440 lb. It starts at the stored weight,
                // or at 50 kg or 110 lb when the stored weight is 0.
                cycleWheel.setMetric(isMetric);
                if (healthInfoBean == null) {
                    int value = 0;
                    if (userInfoBean.getWeight() == 0) {
                        value = isMetric ? 50 : 110;
                    } else {
                        value = userInfoBean.getWeight();
                    }

                    cycleWheel.setValue(isMetric ? 30 : 66, isMetric ? 200 : 440, value);
                } else {
                    int value = 0;
                    if (healthInfoBean.getWeight() == 0) {
                        value = isMetric ? 50 : 110;
                    } else {
                        value = healthInfoBean.getWeight();
                    }

                    cycleWheel.setValue(isMetric ? 30 : 66, isMetric ? 200 : 440, value);
                }


                new BottomDialog.Builder(this)
                        .setContentView(weightContent)
                        .setTitle(getString(R.string.text_weight))
                        .setOnConfirmClickListener(builder -> {
                            weightTv.setText(cycleWheel.getCurrValue() + (isMetric ? getString(R.string.kg_text) : getString(R.string.unit_lb)));
                            // The wheel's current value is stored as it is, in the unit that
                            // isMetric selects.
                            healthInfoBean.setWeight(cycleWheel.getCurrValue());

                        })
                        .build()
                        .show();
                break;
        }
    }

    private void pickerDate() {
        // The default date is today minus 18 years. It is used when no birthday is stored.
        Calendar yearStartCal = Calendar.getInstance();
        yearStartCal.add(Calendar.YEAR, -18);
        String birthdate = "";
        if (healthInfoBean == null) {
            if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
                birthdate = userInfoBean.getBirthday();
            } else {
                birthdate = StringUtils.yyyy_MM_dd.format(yearStartCal.getTime());
            }
        } else {
            if (!TextUtils.isEmpty(healthInfoBean.getBirthday())) {
                birthdate = healthInfoBean.getBirthday();
            } else {
                birthdate = StringUtils.yyyy_MM_dd.format(yearStartCal.getTime());
            }
        }




        // The picker opens at the stored birthday string, which has to be in the yyyy_MM_dd format
        // that StringUtils uses for the default.
        new UnLimitDatePicker(this, birthdate, (Date date, View v) -> {
            String time = StringUtils.yyyy_MM_dd.format(date);
            // The new date is stored before the age is worked out, so the year below is taken from
            // the date just picked.
            healthInfoBean.setBirthday(time);
            int birthYear = healthInfoBean == null ? Integer.valueOf(userInfoBean.getBirthday().substring(0,4)) : Integer.valueOf(healthInfoBean.getBirthday().substring(0,4));
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // The age counts whole calendar years only, from the first four characters of the
            // stored date, ignoring month and day. A birth year 30 below the current year gives
            // 30, and the current year gives 0, which is shown as 1.
            int age = currentYear - birthYear;
            ageTv.setText(String.valueOf(age == 0 ? 1 : age));
        }).show();
    }
}
