/*
 * Shows one of four health screens in a single container: heart rate, blood pressure or blood
 * oxygen measurement, or sleep history. An int type picks the screen, and its first value comes
 * from the launching intent. init builds the four fragments once and shows the initial one through
 * setTitleAndFragment. It also prepares the title list and item listener for a drop-down popup,
 * which onClick opens from the toggle image. Picking an item maps its title back to a type and
 * calls setTitleAndFragment again, so the title text and fragment follow type.
 */
package com.norretro.hifitpro.function.home.activity.newMeasure;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.ble.MBleManager;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.function.home.activity.adapter.PreviewTitleSelectAdapter;
import com.norretro.hifitpro.function.home.activity.newMeasure.fragment.BoMeasureFragment;
import com.norretro.hifitpro.function.home.activity.newMeasure.fragment.BpMeasureFragment;
import com.norretro.hifitpro.function.home.activity.newMeasure.fragment.HistoryOfSleepFragment;
import com.norretro.hifitpro.function.home.activity.newMeasure.fragment.HrMeasureFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthMeasureActivity extends BaseActivity {

    @BindView(R.id.health_back_img)
    ImageView backImg;
    @BindView(R.id.health_title_tv)
    TextView titleTv;
    @BindView(R.id.health_toggle_img)
    ImageView toggleImg;
    /**
     * Built in init from the title list. Its select index marks the current entry in the popup.
     */
    private PreviewTitleSelectAdapter titleSelectAdapter;
    /**
     * Created on the first toggle click and reused afterwards.
     */
    private QMUIPopup qmuiPopup;

    /**
     * Assigned at the end of init and handed to the popup when the popup is first built.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    private HrMeasureFragment hrFragment;
    private BpMeasureFragment bpFragment;
    private BoMeasureFragment boFragment;
    private HistoryOfSleepFragment sleepFragment;
    /**
     * These are the values read from the intent's "value" extra and assigned by the item listener;
     * setTitleAndFragment switches on them.
     */
    public static final int MEASURE_OF_HR = 0;
    public static final int MEASURE_OF_BP = 1;
    public static final int MEASURE_OF_BO = 2;
    public static final int HISTORY_OF_SLEEP = 3;
    private int type = MEASURE_OF_HR;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_health_measure;
    }

    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 23){
            //设置状态栏字体颜色深色适用于6.0以上的系统
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        hrFragment = new HrMeasureFragment();
        bpFragment = new BpMeasureFragment();
        boFragment = new BoMeasureFragment();
        sleepFragment = new HistoryOfSleepFragment();
        // A missing extra falls back to heart rate. A value outside 0 to 3 matches no case in
        // setTitleAndFragment, so no title or fragment is set.
        type = getIntent().getIntExtra("value",MEASURE_OF_HR);
        setTitleAndFragment();
        List<String> titles = new ArrayList<>();
        // Measurement entries appear only when not logged in or when the device is connected, and
        // each one also needs its BleDataUtils flag. Sleep history is added in every case.
        if (!isLogin() || MBleManager.getInstance().isConnect()){
            if (BleDataUtils.isShowHeartRate)titles.add(getString(R.string.home_tab_hr));
            if (BleDataUtils.isShowBloodPressure)titles.add(getString(R.string.home_tab_blood));
            if (BleDataUtils.isSupportBloodOxygen) titles.add(getString(R.string.ox_text));
        }
        titles.add(getString(R.string.home_tab_sleep));
        // The initial selection is found by matching the title text set just above. If that title
        // was left out of the list, indexOf gives -1; for example, type BP with only sleep in the
        // list yields -1.
        titleSelectAdapter = new PreviewTitleSelectAdapter(this,titles.indexOf(titleTv.getText().toString()),titles);
        // Entries are matched by their display strings. A title matching none of them keeps the
        // current type but still moves the selection.
        itemClickListener = (adapterView, view, i, l) -> {
            String title = (String) titleSelectAdapter.getItem(i);
            if (title.equals(getString(R.string.home_tab_hr))){
                type = MEASURE_OF_HR;
            }else if (title.equals(getString(R.string.home_tab_blood))){
                type = MEASURE_OF_BP;
            }else if (title.equals(getString(R.string.ox_text))){
                type = MEASURE_OF_BO;
            }else if (title.equals(getString(R.string.home_tab_sleep))){
                type = HISTORY_OF_SLEEP;
            }
            titleSelectAdapter.setSelectIndex(i);
            setTitleAndFragment();
            toggleImg.setRotation(0);
            if (qmuiPopup != null){
                qmuiPopup.dismiss();
            }
        };
    }

    private void setTitleAndFragment(){
        // Each case sets the matching title and replaces whatever is in the container with the
        // single instance kept for that type.
        switch (type){
            case MEASURE_OF_HR:
                titleTv.setText(R.string.home_tab_hr);
                // commit schedules the transaction, so the fragment is attached after it runs, not
                // when this call returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.health_history_container_ll,hrFragment).commit();
                break;
            case MEASURE_OF_BP:
                titleTv.setText(R.string.home_tab_blood);
                getSupportFragmentManager().beginTransaction().replace(R.id.health_history_container_ll,bpFragment).commit();
                break;
            case MEASURE_OF_BO:
                titleTv.setText(R.string.ox_text);
                getSupportFragmentManager().beginTransaction().replace(R.id.health_history_container_ll,boFragment).commit();
                break;
            case HISTORY_OF_SLEEP:
                titleTv.setText(R.string.home_tab_sleep);
                getSupportFragmentManager().beginTransaction().replace(R.id.health_history_container_ll,sleepFragment).commit();
                break;
        }
    }

    @OnClick({R.id.health_back_img, R.id.health_toggle_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.health_back_img:
                finish();
                break;
            case R.id.health_toggle_img:
                // The toggle image sits at rotation 0 while the popup is open; the onDismiss
                // callback turns it to 180 when the popup closes.
                toggleImg.setRotation(0);
                if (qmuiPopup == null){
                    // The popup is 160dp wide and at most 300dp high. It reuses the adapter and
                    // listener from init, so selection changes go through titleSelectAdapter.
                    qmuiPopup = QMUIPopups.listPopup(this,
                            QMUIDisplayHelper.dp2px(this, 160),
                            QMUIDisplayHelper.dp2px(this, 300),
                            titleSelectAdapter,
                            itemClickListener)
                            .dimAmount(0.6f)
                            .arrow(false)
                            .animStyle(3)
                            .preferredDirection(0)
                            .shadow(true)
                            .offsetYIfBottom(QMUIDisplayHelper.dp2px(this,15))
                            .offsetX(QMUIDisplayHelper.dp2px(this,80))
                            .onDismiss(() -> {
                                toggleImg.setRotation(180);
                            });
                }
                // Anchored to the title text; the builder's 80dp x offset and 15dp bottom y offset
                // apply relative to this anchor.
                qmuiPopup.show(titleTv);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
