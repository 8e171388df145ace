/*
 * Binds a list of integer card codes, 0 to 10, to home-screen summary cards. Codes 0 to 9 each
 * show the latest reading of one kind: heart rate, sleep, sport, blood pressure, temperature,
 * blood oxygen, rope skipping, sit-ups, run or cycling. Code 10 is a record card that shows a view
 * prompt instead of a reading. refreshData loads the latest saved entries from shared preferences
 * into fields and then asks for a rebind, and convert reads those fields for each visible card.
 * The skin type fixed at construction decides backgrounds, icons and which optional views are
 * used. Until refreshData runs, every reading field is null and each card shows its placeholder.
 */
package com.norretro.hifitpro.function.home.fragment.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirolor.skin.SkinType;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.utils.SportSpUtils;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.bean.DevBloodBean;
import com.norretro.hifitpro.databaseMoudle.bo.DayBoEntity;
import com.norretro.hifitpro.databaseMoudle.hr.DayHrEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sportmode.SportModeEntity;
import com.norretro.hifitpro.databaseMoudle.temp.DayTempEntity;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;
import com.norretro.hifitpro.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Each list item is a card code. BaseQuickAdapter calls convert once per bound row with that code,
 * so the order of the list is the order of the cards.
 */
public class HomeBottomTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Skin passed to the constructor and not changed in this class; convert checks it on every
     * bind to choose resources and optional views.
     */
    private SkinType type;
    /**
     * Two-decimal formatter used only by the sport card, code 2, for its distance.
     */
    private DecimalFormat fnum = new DecimalFormat("0.00");
    private SportDataBean sportDataBean;
    /**
     * Distance unit flag. convert reloads it from the stored unit setting on every bind, and the
     * run, cycling and sport cards read it.
     */
    private boolean isMetric = true;
    /**
     * This and the reading fields after it are filled only by queryData and read by convert. Any
     * of them left null makes its card show placeholder text instead of a value.
     */
    private DayBoEntity lastBoBean;
    private DevBloodBean lastBpBean;
    private DayHrEntity heartRateBean;
    private DaySleepEntity sleepLastBean;
    private DayTempEntity lastTemperatureBean;
    /**
     * The four workout fields share one entity type. Rope skipping and sit-ups read a count from
     * modeData1, run and cycling read a distance from modeData2, and all four read start and end
     * times.
     */
    private SportModeEntity runEntity;
    private SportModeEntity ropeSkippingEntity;
    private SportModeEntity situpEntity;
    private SportModeEntity cyclingEntity;
    /**
     * The value text size from the item layout, in pixels, taken from the first bound view.
     */
    private float valueTextSizePx;

    /**
     * The data list holds card codes 0 to 10. No readings are loaded here, so refreshData must be
     * called before any card shows a value.
     */
    public HomeBottomTabAdapter(int layoutResId, List<Integer> data, SkinType type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Binds one card in four steps: it resets the shared value and date views, picks resources for
     * the skin, and then the switch on the code fills the icon, title, value and date. For the
     * dark skin it also fills a picture and a suggestion line.
     */
    @Override
    protected void convert(BaseViewHolder helper, Integer data) {
        RelativeLayout itemRl = helper.getView(R.id.item_home_tab_rl);
        ImageView iconImg = helper.getView(R.id.item_home_tab_icon_img);
        // Only the dark skin looks up these two views. For the other skins they stay null, and
        // every card checks for null before using them.
        ImageView imgView = null;
        TextView suggestionTv = null;
        TextView descriptionTv = helper.getView(R.id.item_home_tab_description_tv);
        // The dark item layout has a plain TextView for the date and no unit view.
        TextView lastDateTv = helper.getView(R.id.item_home_tab_last_date_tv);
        TextView valueTv = helper.getView(R.id.item_home_tab_value_tv);
        // Can be null because not every item layout contains a unit view, so each use checks for
        // null first.
        TextView unitTv = helper.getViewOrNull(R.id.item_home_tab_unit_tv);

        // Captured once from the first bound view, before any card changes it; zero means it has
        // not been captured yet. Restoring it on every bind undoes the 14sp size that the record
        // card (code 10) sets, in case this holder later shows another card.
        if (valueTextSizePx == 0) valueTextSizePx = valueTv.getTextSize();
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSizePx);
        // The sport card hides the value and the record card hides the date, so both are made
        // visible again before the switch runs.
        valueTv.setVisibility(View.VISIBLE);
        lastDateTv.setVisibility(View.VISIBLE);

        // Stored unit setting with default 1, and only 1 counts as metric. Because this runs on
        // every bind, the stored setting replaces whatever setMetric assigned before the rebind it
        // requested.
        isMetric = (int)SpUtils.getData("key_device_unit",1) == 1;

        // A zero here means the current skin has no such resource. The cases test the item and
        // value backgrounds for zero before applying them.
        int itemBgResId = 0, hrBgResId = 0, sleepBgResId = 0, sportBgResId = 0, bpBgResId = 0,
                temperatureBgResId = 0, boBgResId = 0, ropeSkippingBgResId = 0, situpBgResId = 0,
                runBgResId = 0, cyclingBgResId = 0, workoutIconResId = 0;

        // Both skins set valueTextColor to black, and every card from 0 to 9 applies it to the
        // value text.
        int hrValueTextColor = 0, sleepValueTextColor = 0, sportValueTextColor = 0,
                bpValueTextColor = 0, temperatureValueTextColor = 0, boValueTextColor = 0,
                ropeSkippingValueTextColor = 0, situpValueTextColor = 0, runValueTextColor = 0,
                cyclingValueTextColor = 0, valueTextColor = 0;

        int hrIconResId = 0, sleepIconResId = 0, sportIconResId = 0, bpIconResId = 0,
                temperatureIconResId = 0, boIconResId = 0, ropeSkippingIconResId = 0, situpIconResId = 0,
                runIconResId = 0, cyclingIconResId = 0;

        // Light skin: a rounded white background on every card, the light icon set and a workout
        // icon for the record card, with no per-card value background.
        if (type == SkinType.SKIN_LIST_LIGHT) {
            itemBgResId = R.drawable.shape_white_corner12;
            hrValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_hr_value_text);
            sleepValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_sleep_value_text);
            sportValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_sport_value_text);
            bpValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_bp_value_text);
            temperatureValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_temperature_value_text);
            boValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_bo_value_text);
            ropeSkippingValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_rope_skipping_value_text);
            situpValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_situp_value_text);
            runValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_run_value_text);
            cyclingValueTextColor = ContextCompat.getColor(getContext(), com.brirolor.skin.R.color.color_home_tab_cycling_value_text);
            valueTextColor = ContextCompat.getColor(getContext(), com.ys.module.R.color.black);

            // Only the light skin assigns the record card's icon; under the dark skin it stays 0.
            workoutIconResId = R.mipmap.icon_home_tab_workout;

            hrIconResId = R.mipmap.icon_home_tab_hr;
            sleepIconResId = R.mipmap.icon_home_tab_sleep;
            sportIconResId = R.mipmap.icon_home_tab_sport;
            bpIconResId = R.mipmap.icon_home_tab_bp;
            temperatureIconResId = R.mipmap.icon_home_tab_temperature;
            boIconResId = R.mipmap.icon_home_tab_bo;
            ropeSkippingIconResId = R.mipmap.icon_home_tab_rope_skipping;
            situpIconResId = R.mipmap.icon_home_tab_situp;
            runIconResId = R.mipmap.icon_home_tab_run;
            cyclingIconResId = R.mipmap.icon_home_tab_cycling;

        } else if (type == SkinType.SKIN_LIST_DARK) {
            // Dark skin: the layout supplies a picture and a suggestion line, and each card gets
            // its own value background and dark icon but no item background.
            imgView = helper.getView(R.id.item_home_tab_img);
            suggestionTv = helper.getView(R.id.item_home_tab_suggestion_tv);
            valueTextColor = ContextCompat.getColor(getContext(), com.ys.module.R.color.black);

            hrBgResId = R.mipmap.bg_home_tab_hr_value;
            sleepBgResId = R.mipmap.bg_home_tab_sleep_value;
            sportBgResId = R.mipmap.bg_home_tab_sport_value;
            bpBgResId = R.mipmap.bg_home_tab_bp_value;
            temperatureBgResId = R.mipmap.bg_home_tab_temperature_value;
            boBgResId = R.mipmap.bg_home_tab_bo_value;
            ropeSkippingBgResId = R.mipmap.bg_home_tab_rope_skipping_value;
            situpBgResId = R.mipmap.bg_home_tab_situp_value;
            runBgResId = R.mipmap.bg_home_tab_run_value;
            cyclingBgResId = R.mipmap.bg_home_tab_cycling_value;

            hrIconResId = R.mipmap.icon_home_tab_hr_dark;
            sleepIconResId = R.mipmap.icon_home_tab_sleep_dark;
            sportIconResId = R.mipmap.icon_home_tab_sport_dark;
            bpIconResId = R.mipmap.icon_home_tab_bp_dark;
            temperatureIconResId = R.mipmap.icon_home_tab_temperature_dark;
            boIconResId = R.mipmap.icon_home_tab_bo_dark;
            ropeSkippingIconResId = R.mipmap.icon_home_tab_rope_skipping_dark;
            situpIconResId = R.mipmap.icon_home_tab_situp_dark;
            runIconResId = R.mipmap.icon_home_tab_run_dark;
            cyclingIconResId = R.mipmap.icon_home_tab_cycling_dark;
        }

        // The switch has no default. A code outside 0 to 10 binds no card, and apart from the
        // value and date resets above the recycled views keep whatever they showed before.
        switch (data) {
            // Heart rate: the saved count, plus the heart-rate unit when the layout has a unit
            // view.
            case 0: //心率
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_hr);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_hr_suggestion);

                iconImg.setImageResource(hrIconResId);

                if (hrBgResId != 0)
                    valueTv.setBackgroundResource(hrBgResId);

                descriptionTv.setText(R.string.home_tab_hr);
                valueTv.setTextColor(valueTextColor);

                // The unit is shown and set only when the layout has a unit view.
                if (unitTv != null) {
                    unitTv.setVisibility(View.VISIBLE);
                    unitTv.setText(getContext().getString(R.string.unit_hr));
                }
                valueTv.setVisibility(View.VISIBLE);

                if (heartRateBean != null) {
                    // The date shown is everything after the first hyphen, so a yyyy-MM-dd string
                    // shows as MM-dd. With no hyphen, indexOf returns -1 and the whole string is
                    // kept. Every card that shows a date uses this same rule.
                    lastDateTv.setText(heartRateBean.getDateStr().substring(heartRateBean.getDateStr().indexOf("-") + 1));
                    valueTv.setText("" + heartRateBean.getCount());
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--");
                }
                break;
            // Sleep: a stored entry with zero sleep time is shown like missing data, with a "--"
            // date and 0H0M.
            case 1: //睡眠
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_sleep);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_sleep_suggestion);

                iconImg.setImageResource(sleepIconResId);

                if (sleepBgResId != 0)
                    valueTv.setBackgroundResource(sleepBgResId);

                // The sleep value carries its own H and M letters, so the unit view is hidden.
                if (unitTv != null) unitTv.setVisibility(View.GONE);
                valueTv.setVisibility(View.VISIBLE);

                descriptionTv.setText(R.string.home_tab_sleep);
                valueTv.setTextColor(valueTextColor);

                if (sleepLastBean != null && sleepLastBean.getSleepTime() != 0) {
                    lastDateTv.setText(sleepLastBean.getDateStr().substring(sleepLastBean.getDateStr().indexOf("-") + 1));
                    // Sleep time is split by 60 into a quotient and a remainder, so 450 gives
                    // 7H30M.
                    valueTv.setText(sleepLastBean.getSleepTime() / 60 + "H" + sleepLastBean.getSleepTime() % 60 + "M");
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("0H0M");
                }
                break;
            // Sport: the value view is hidden for this card, so only its date is visible even
            // though the distance text is still set.
            case 2: //运动
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_sport);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_sport_suggestion);

                iconImg.setImageResource(sportIconResId);

                if (sportBgResId != 0)
                    valueTv.setBackgroundResource(sportBgResId);

                descriptionTv.setText(R.string.sport_title);

                valueTv.setVisibility(View.GONE);
                if (unitTv != null) unitTv.setVisibility(View.GONE);
                valueTv.setTextColor(valueTextColor);

                if (sportDataBean != null) {
                    lastDateTv.setText(sportDataBean.getDate().substring(sportDataBean.getDate().indexOf("-") + 1));
                    // The distance is divided by 1000, and for imperial units it is also
                    // multiplied by 0.621. For example, 10000 gives 10.00 in metric and 6.21 in
                    // imperial.
                    valueTv.setText(fnum.format(isMetric ? sportDataBean.getDistance() / 1000.0 : sportDataBean.getDistance() / 1000.0 * 0.621));
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--");
                }
                break;
            // Blood pressure is shown as high/low, for example 120/80, with a two-part "--/--"
            // placeholder when the entry is missing.
            case 3: //血压
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_bp);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_bp_suggestion);

                iconImg.setImageResource(bpIconResId);

                if (bpBgResId != 0)
                    valueTv.setBackgroundResource(bpBgResId);

                if (unitTv != null) {
                    unitTv.setVisibility(View.VISIBLE);
                    unitTv.setText(getContext().getString(R.string.unit_mmhg));
                }
                valueTv.setVisibility(View.VISIBLE);
                descriptionTv.setText(R.string.home_tab_blood);
                valueTv.setTextColor(valueTextColor);

                if (lastBpBean != null) {
                    lastDateTv.setText(lastBpBean.getDateStr().substring(lastBpBean.getDateStr().indexOf("-") + 1));
                    valueTv.setText(lastBpBean.getBpH() + "/" + lastBpBean.getBpL());
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--/--");
                }
                break;
            // Temperature: the unit is fixed to the Celsius sign and the saved count is shown
            // unchanged.
            case 4: //体温
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_temperature);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_temperature_suggestion);

                iconImg.setImageResource(temperatureIconResId);

                if (temperatureBgResId != 0)
                    valueTv.setBackgroundResource(temperatureBgResId);

                descriptionTv.setText(R.string.text_temperature);
                if (unitTv != null) {
                    unitTv.setVisibility(View.VISIBLE);
                    unitTv.setText("℃");
                }
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setTextColor(valueTextColor);

                if (lastTemperatureBean != null) {
                    lastDateTv.setText(lastTemperatureBean.getDateStr().substring(lastTemperatureBean.getDateStr().indexOf("-") + 1));
                    valueTv.setText("" + lastTemperatureBean.getCount());
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--");
                }
                break;
            // Blood oxygen: the saved value followed by a percent unit.
            case 5: //血氧
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_bo);

                if (suggestionTv != null)
                    suggestionTv.setText(R.string.home_tab_bo_suggestion);

                iconImg.setImageResource(boIconResId);

                if (boBgResId != 0)
                    valueTv.setBackgroundResource(boBgResId);

                descriptionTv.setText(R.string.ox_text);
                valueTv.setTextColor(valueTextColor);

                if (unitTv != null) {
                    unitTv.setVisibility(View.VISIBLE);
                    unitTv.setText("%");
                }
                valueTv.setVisibility(View.VISIBLE);

                if (lastBoBean != null) {
                    lastDateTv.setText(lastBoBean.getDateStr().substring(lastBoBean.getDateStr().indexOf("-") + 1));
                    valueTv.setText("" + lastBoBean.getBo());
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--");
                }
                break;
            // Rope skipping: the count from modeData1 followed by the times unit. In the dark skin
            // the suggestion line shows the start-to-end span, or "--" when no entry is stored.
            case 6:// 跳绳
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_rope_skipping);

                iconImg.setImageResource(ropeSkippingIconResId);

                if (ropeSkippingBgResId != 0)
                    valueTv.setBackgroundResource(ropeSkippingBgResId);

                descriptionTv.setText(R.string.text_rope_skipping);
                valueTv.setTextColor(valueTextColor);
                if (ropeSkippingEntity != null) {
                    lastDateTv.setText(ropeSkippingEntity.getDateStr().substring(ropeSkippingEntity.getDateStr().indexOf("-") + 1));
                    valueTv.setText(ropeSkippingEntity.getModeData1() + getContext().getString(R.string.unit_times));
                    // Start and end times are treated as seconds: /3600 gives the hour and /60%60
                    // the minute, so 30600 gives 8:30. Minutes are not zero-padded, so 29100 gives
                    // 8:5. The sit-up, run and cycling cards use the same format.
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": " + ropeSkippingEntity.getStartTime() / 3600 + ":" + ropeSkippingEntity.getStartTime() / 60 % 60 + "—" + ropeSkippingEntity.getEndTime() / 3600 + ":" + ropeSkippingEntity.getEndTime() / 60 % 60);
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--" + getContext().getString(R.string.unit_times));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": --");
                }
                break;
            // Sit-ups: the same rules as rope skipping, reading situpEntity.
            case 7:// 仰卧起坐
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_situp);

                iconImg.setImageResource(situpIconResId);

                if (situpBgResId != 0)
                    valueTv.setBackgroundResource(situpBgResId);

                descriptionTv.setText(R.string.text_situp);
                valueTv.setTextColor(valueTextColor);
                if (situpEntity != null) {
                    lastDateTv.setText(situpEntity.getDateStr().substring(situpEntity.getDateStr().indexOf("-") + 1));
                    valueTv.setText(situpEntity.getModeData1() + getContext().getString(R.string.unit_times));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": " + situpEntity.getStartTime() / 3600 + ":" + situpEntity.getStartTime() / 60 % 60 + "—" + situpEntity.getEndTime() / 3600 + ":" + situpEntity.getEndTime() / 60 % 60);
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--" + getContext().getString(R.string.unit_times));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": --");
                }
                break;
            // Run: the unit view is not touched; the unit string is appended to the number inside
            // the value text.
            case 8:// 跑步
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_run);

                iconImg.setImageResource(runIconResId);

                if (runBgResId != 0)
                    valueTv.setBackgroundResource(runBgResId);

                descriptionTv.setText(R.string.text_run);
                valueTv.setTextColor(valueTextColor);
                if (runEntity != null) {
                    lastDateTv.setText(runEntity.getDateStr().substring(runEntity.getDateStr().indexOf("-") + 1));
                    // The distance is modeData2 divided by 1000 with two decimals, so 5230 gives
                    // 5.23. isMetric picks only the kilometer or mile string appended to it.
                    valueTv.setText(Utils.getDecimalFormat("0.00").format((float) runEntity.getModeData2() / 1000) + getContext().getString(isMetric ? R.string.unit_kilometer : R.string.step_distance_unit_mile));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": " + runEntity.getStartTime() / 3600 + ":" + runEntity.getStartTime() / 60 % 60 + "—" + runEntity.getEndTime() / 3600 + ":" + runEntity.getEndTime() / 60 % 60);
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--" + getContext().getString(isMetric ? R.string.unit_kilometer : R.string.step_distance_unit_mile));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": --");
                }
                break;
            // Cycling: the same rules as the run card, reading cyclingEntity.
            case 9:// 骑行
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                if (imgView != null)
                    imgView.setImageResource(R.mipmap.img_home_tab_cycling);

                iconImg.setImageResource(cyclingIconResId);

                if (cyclingBgResId != 0)
                    valueTv.setBackgroundResource(cyclingBgResId);

                descriptionTv.setText(R.string.text_cycling);
                valueTv.setTextColor(valueTextColor);
                if (cyclingEntity != null) {
                    lastDateTv.setText(cyclingEntity.getDateStr().substring(cyclingEntity.getDateStr().indexOf("-") + 1));
                    valueTv.setText(Utils.getDecimalFormat("0.00").format((float) cyclingEntity.getModeData2() / 1000) + getContext().getString(isMetric ? R.string.unit_kilometer : R.string.step_distance_unit_mile));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": " + cyclingEntity.getStartTime() / 3600 + ":" + cyclingEntity.getStartTime() / 60 % 60 + "—" + cyclingEntity.getEndTime() / 3600 + ":" + cyclingEntity.getEndTime() / 60 % 60);
                } else {
                    lastDateTv.setText("--");
                    valueTv.setText("--" + getContext().getString(isMetric ? R.string.unit_kilometer : R.string.step_distance_unit_mile));
                    if (suggestionTv != null)
                        suggestionTv.setText(getContext().getString(com.brirolor.sportmodule.R.string.summary_duration) + ": --");
                }
                break;
            // Record card: no reading is shown. The value becomes a grey 14sp view prompt and the
            // date is hidden. Under the dark skin no picture or suggestion is set here.
            case 10: //运动记录
                if (itemBgResId != 0)
                    itemRl.setBackgroundResource(itemBgResId);

                iconImg.setImageResource(workoutIconResId);

                // An English system language gets the sport report title; any other language gets
                // the record title.
                if (PhoneDeviceUtil.getSystemLanguage().equals("en"))
                    descriptionTv.setText(R.string.sport_report_text);
                else descriptionTv.setText(R.string.record_text);

                valueTv.setTextColor(Color.parseColor("#999999"));
                // This size stays on the view until the next bind restores valueTextSizePx.
                valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                valueTv.setVisibility(View.VISIBLE);
                lastDateTv.setVisibility(View.GONE);
                valueTv.setText(getContext().getString(R.string.text_view) + " >");
                break;

        }

    }

    /**
     * Returns the skin passed to the constructor.
     */
    public SkinType getType() {
        return type;
    }

    /**
     * Reloads the fields first and then rebinds, so convert reads the fresh fields. This is the
     * only path in this class that calls queryData.
     */
    public void refreshData() {
        queryData();
        notifyDataSetChanged();
    }

    /**
     * Returns the flag as last written by convert or setMetric.
     */
    public boolean isMetric() {
        return isMetric;
    }

    /**
     * Stores the flag and rebinds every item, though each bind then reloads the flag from the
     * stored setting.
     */
    public void setMetric(boolean metric) {
        isMetric = metric;
        notifyDataSetChanged();
    }

    /**
     * Replaces all ten reading fields with the latest saved entries. Sport data comes from the
     * sport module's store and the rest from the app's own store. A null result leaves that card
     * on its placeholders.
     */
    private void queryData() {
        heartRateBean = SpUtils.getShareData("key_last_heart_rate", DayHrEntity.class);
        sleepLastBean = SpUtils.getShareData("key_last_sleep_data", DaySleepEntity.class);

        sportDataBean = SportSpUtils.getShareData("share_name_last_sport_data", SportDataBean.class);

        lastBpBean = SpUtils.getShareData("key_last_blood_pressure", DevBloodBean.class);
        lastBoBean = SpUtils.getShareData("key_blood_oxygen_today", DayBoEntity.class);

        lastTemperatureBean = SpUtils.getShareData("key_last_temperature_data", DayTempEntity.class);

        runEntity = SpUtils.getShareData("key_last_run_data", SportModeEntity.class);
        ropeSkippingEntity = SpUtils.getShareData("key_last_rope_skipping_data", SportModeEntity.class);
        situpEntity = SpUtils.getShareData("key_last_situp_data", SportModeEntity.class);
        cyclingEntity = SpUtils.getShareData("key_last_cycling_data", SportModeEntity.class);

    }
}
