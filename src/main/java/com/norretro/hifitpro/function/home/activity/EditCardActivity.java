/*
 * Lets the user reorder the home-screen data cards and saves that order as a list of integer codes
 * under the preference key "key_card_order". init builds the eleven possible cards and keeps the
 * sport card plus those the device's BleDataUtils feature flags enable. It orders them by the
 * saved codes, then appends any enabled cards the saved order left out. Drag gestures go through
 * an ItemTouchHelper into onMove, which reorders the adapter's list. onPause maps each card's
 * label back to its code and saves the list, so the next init restores it.
 */
package com.norretro.hifitpro.function.home.activity;

import android.graphics.Color;
import android.os.Vibrator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.bean.EditCardBean;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.home.activity.adapter.EditCardRecyclerAdapter;
import com.norretro.hifitpro.function.home.activity.adapter.MyItemTouchHelper;
import com.norretro.hifitpro.function.home.activity.listener.OnItemTouchListener;
import com.norretro.hifitpro.sharedpreferences.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditCardActivity extends BaseActivity implements OnItemTouchListener {
    private TitleBar tbTitle;
    private RecyclerView editCardRecycler;
    private EditCardRecyclerAdapter adapter;
    /**
     * Used only for the 50 ms buzz when a card is tapped.
     */
    Vibrator vibrator;

    @Override
    protected void beforeContent() {
        super.beforeContent();
        // The theme depends on the current skin: one resource for the light skin list and another
        // for any other skin.
        boolean isLightModel = SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT;
        if (isLightModel){
            this.setTheme(2131952395);
        }else {
            this.setTheme(2131952394);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Override
    protected void init() {
        initViewIds();
        tbTitle.setTitle(R.string.text_edit_card, Color.WHITE);
        boolean isLightModel = SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT;
        // The title bar background and back icon follow the same light/dark skin check as the
        // theme.
        tbTitle.setTitleBg(isLightModel?R.color.color_green_13:com.brirolor.skin.R.color.color_bg_page_dark);
        tbTitle.setLeftImage(isLightModel?R.mipmap.icon_left_white_arrow:com.ys.module.R.mipmap.ico_title_back);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        adapter = new EditCardRecyclerAdapter(this);
        // Tapping a card only vibrates for 50 ms; clicks do not change the list.
        adapter.setOnItemClickListener((view, s, pos) -> {
            vibrator.vibrate(50);
        });
        editCardRecycler.setLayoutManager(new LinearLayoutManager(this));
        editCardRecycler.setAdapter(adapter);
        // MyItemTouchHelper is given this activity, which implements onMove and onSwiped;
        // attaching the ItemTouchHelper to the recycler is what lets gestures reach those methods.
        MyItemTouchHelper helper = new MyItemTouchHelper(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(helper);
        touchHelper.attachToRecyclerView(editCardRecycler);

        // Each card pairs an icon with a localized label, and onPause uses that label text to map
        // a card back to its saved code.
        EditCardBean hrCard = new EditCardBean(R.mipmap.icon_home_tab_hr, getString(R.string.home_tab_hr));
        EditCardBean sleepCard = new EditCardBean(R.mipmap.icon_home_tab_sleep, getString(R.string.home_tab_sleep));
        EditCardBean sportCard = new EditCardBean(R.mipmap.icon_home_tab_sport, getString(R.string.home_tab_two_text));
        EditCardBean bpCard = new EditCardBean(R.mipmap.icon_home_tab_bp, getString(R.string.home_tab_blood));
        EditCardBean tempCard = new EditCardBean(R.mipmap.icon_home_tab_temperature_dark, getString(R.string.text_temperature));
        EditCardBean boCard = new EditCardBean(R.mipmap.icon_home_tab_bo, getString(R.string.ox_text));
        EditCardBean ropeCard = new EditCardBean(R.mipmap.icon_home_tab_rope_skipping_dark, getString(R.string.text_rope_skipping));
        EditCardBean situpCard = new EditCardBean(R.mipmap.icon_home_tab_situp_dark, getString(R.string.text_situp));
        EditCardBean runCard = new EditCardBean(R.mipmap.icon_home_tab_run_dark, getString(R.string.sport_run));
        EditCardBean bikeCard = new EditCardBean(R.mipmap.icon_home_tab_cycling_dark, getString(R.string.sport_bike));
        EditCardBean recordCard = new EditCardBean(R.mipmap.icon_home_tab_workout, getString(R.string.record_text));


        // The saved codes run from 0 to 10 in this order: heart rate, sleep, sport, blood
        // pressure, temperature, blood oxygen, rope skipping, sit-up, run, bike, record. onPause
        // writes them in that form.
        List<Integer> shareDataAry = (List<Integer>) SpUtils.getShareData("key_card_order", new TypeToken<List<Integer>>() {
        }.getType());
        List<EditCardBean> dataList = new ArrayList<>();
        // A missing list, or one with fewer than 4 codes, is ignored and the default order is
        // built from the feature flags; for example, a saved [2, 0, 1] falls back to the defaults.
        if(shareDataAry==null||shareDataAry.size()<4){
            //数据为空
            if(BleDataUtils.isShowHeartRate) {
                dataList.add(hrCard);
            }
            if(BleDataUtils.isShowSleep) {
                dataList.add(sleepCard);
            }
            dataList.add(sportCard);
            if(BleDataUtils.isShowBloodPressure) {
                dataList.add(bpCard);
            }
            if(BleDataUtils.isShowTemperature) {
                dataList.add(tempCard);
            }
            if(BleDataUtils.isSupportBloodOxygen) {
                dataList.add(boCard);
            }
            // supportSportMode is tested as a bit mask: 0x80 rope skipping, 0x40 sit-ups, 0x20
            // running, 0x10 cycling. For example, 0xA0 enables only rope skipping and running.
            if((BleDataUtils.supportSportMode & 0x80) == 0x80) {
                dataList.add(ropeCard);
            }
            if((BleDataUtils.supportSportMode & 0x40) == 0x40) {
                dataList.add(situpCard);
            }
            if((BleDataUtils.supportSportMode & 0x20) == 0x20) {
                dataList.add(runCard);
            }
            if((BleDataUtils.supportSportMode & 0x10) == 0x10) {
                dataList.add(bikeCard);
            }
            if(BleDataUtils.isWorkout) {
                dataList.add(recordCard);
            }
        }else {
            // Each saved code becomes its card only if the matching feature is still enabled. Code
            // 2 (sport) is always accepted, and unrecognized codes are skipped. For example, [1,
            // 2, 0] with heart rate on and sleep off yields sport, then heart rate.
            for (int i = 0; i < shareDataAry.size(); i++) {
                //数据不为空
                if(BleDataUtils.isShowHeartRate && (shareDataAry.get(i)) == 0) {
                    dataList.add(hrCard);
                    continue;

                }
                if (BleDataUtils.isShowSleep && (shareDataAry.get(i)) == 1) {
                    dataList.add(sleepCard);
                    continue;

                }
                if((shareDataAry.get(i)) == 2) {
                    dataList.add(sportCard);
                    continue;

                }
                if (BleDataUtils.isShowBloodPressure && (shareDataAry.get(i)) == 3) {
                    dataList.add(bpCard);
                    continue;

                }
                if(BleDataUtils.isShowTemperature && (shareDataAry.get(i)) == 4) {
                    dataList.add(tempCard);
                    continue;

                }
                if(BleDataUtils.isSupportBloodOxygen && (shareDataAry.get(i)) == 5) {
                    dataList.add(boCard);
                    continue;

                }
                if((BleDataUtils.supportSportMode & 0x80) == 0x80 && (shareDataAry.get(i)) == 6) {
                    dataList.add(ropeCard);
                    continue;

                }
                if((BleDataUtils.supportSportMode & 0x40) == 0x40 && (shareDataAry.get(i)) == 7) {
                    dataList.add(situpCard);
                    continue;

                }
                if((BleDataUtils.supportSportMode & 0x20) == 0x20 && (shareDataAry.get(i)) == 8) {
                    dataList.add(runCard);
                    continue;

                }
                if((BleDataUtils.supportSportMode & 0x10) == 0x10 && (shareDataAry.get(i)) == 9) {
                    dataList.add(bikeCard);
                    continue;

                }
                if(BleDataUtils.isWorkout && (shareDataAry.get(i)) == 10) {
                    dataList.add(recordCard);
                    continue;

                }
            }
        }
        // Enabled cards missing from the saved order are appended at the end in default order. In
        // the default branch every enabled card is already present, so this pass adds nothing.
        if(BleDataUtils.isShowHeartRate&&!dataList.contains(hrCard)) {
            dataList.add(hrCard);
        }
        if(BleDataUtils.isShowSleep&&!dataList.contains(sleepCard)) {
            dataList.add(sleepCard);
        }
        if(BleDataUtils.isShowBloodPressure&&!dataList.contains(bpCard)) {
            dataList.add(bpCard);
        }
        if(BleDataUtils.isShowTemperature&&!dataList.contains(tempCard)) {
            dataList.add(tempCard);
        }
        if(BleDataUtils.isSupportBloodOxygen&&!dataList.contains(boCard)) {
            dataList.add(boCard);
        }
        if((BleDataUtils.supportSportMode & 0x80) == 0x80&&!dataList.contains(ropeCard)) {
            dataList.add(ropeCard);
        }
        if((BleDataUtils.supportSportMode & 0x40) == 0x40&&!dataList.contains(situpCard)) {
            dataList.add(situpCard);
        }
        if((BleDataUtils.supportSportMode & 0x20) == 0x20&&!dataList.contains(runCard)) {
            dataList.add(runCard);
        }
        if((BleDataUtils.supportSportMode & 0x10) == 0x10&&!dataList.contains(bikeCard)) {
            dataList.add(bikeCard);
        }
        if(BleDataUtils.isWorkout&&!dataList.contains(recordCard)) {
            dataList.add(recordCard);
        }
        // The final list goes to the adapter, and onMove and onPause later read it back through
        // getDataList.
        adapter.updateData(dataList);

    }

    //save
    @Override
    protected void onPause() {
        super.onPause();
        // The save below reads adapter.getDataList(), so it reflects every reorder done by onMove
        // while the screen was open.
        adapter.notifyDataSetChanged();
        List<EditCardBean> dataList = adapter.getDataList();
        List<Integer> data=new ArrayList<>();
        // For example, cards shown as sleep, sport, heart rate are saved as [1, 2, 0]. A card
        // whose label matches none of the eleven strings is left out of the saved list.
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).getItem().equals(getString(R.string.home_tab_hr)))data.add(0);
            else if(dataList.get(i).getItem().equals(getString(R.string.home_tab_sleep)))data.add(1);
            else if(dataList.get(i).getItem().equals(getString(R.string.home_tab_two_text)))data.add(2);
            else if(dataList.get(i).getItem().equals(getString(R.string.home_tab_blood)))data.add(3);
            else if(dataList.get(i).getItem().equals(getString(R.string.text_temperature)))data.add(4);
            else if(dataList.get(i).getItem().equals(getString(R.string.ox_text)))data.add(5);
            else if(dataList.get(i).getItem().equals(getString(R.string.text_rope_skipping)))data.add(6);
            else if(dataList.get(i).getItem().equals(getString(R.string.text_situp)))data.add(7);
            else if(dataList.get(i).getItem().equals(getString(R.string.sport_run)))data.add(8);
            else if(dataList.get(i).getItem().equals(getString(R.string.sport_bike)))data.add(9);
            else if(dataList.get(i).getItem().equals(getString(R.string.record_text)))data.add(10);
        }
        // This is the same key init reads, so the order survives restarts; a list of fewer than 4
        // codes saved here will be ignored by the next init.
        SpUtils.saveJsonData("key_card_order", data);
    }

    @Override
    public void onSwiped(int position) {

    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // The dragged item moves one slot at a time by adjacent swaps, shifting the items in
        // between by one. For example, moving from 1 to 3 swaps (1,2) then (2,3), so the item at 1
        // lands at 3 and the old items at 2 and 3 move to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                List<EditCardBean> dataList = adapter.getDataList();
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                List<EditCardBean> dataList = adapter.getDataList();
                Collections.swap(dataList, i, i - 1);
            }
        }
        // A single notifyItemMoved matches the net effect of the swaps above; returning true
        // reports the move as done.
        adapter.notifyItemMoved(fromPosition, toPosition);

        return true;


    }

    private void initViewIds() {
        // This must run before init touches the title bar or the list.
        tbTitle = findViewById(R.id.tb_title);
        editCardRecycler = findViewById(R.id.edit_card_recycler);
    }

    @Override
    public int initColor() {
        return R.color.white;
    }
}
