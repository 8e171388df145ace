/*
 * Lists stored sleep history as a tree with one date node per day. testData loads day records from
 * SleepServiceImpl and decodes each day's main sleep JSON and short-sleep JSON into SleepPartData
 * lists. It adds up their minutes and wraps each part in a SleepItemBean. The parts and the total
 * become one SleepDetailNode inside a SleepDateNode, which SleepDataTreeAdapter renders.
 */
package com.norretro.hifitpro.function.home.fragment.sleep;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.reflect.TypeToken;
import com.brirolor.database.bean.health.SleepPartData;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;
import com.norretro.hifitpro.databaseMoudle.sleep.SleepServiceImpl;
import com.norretro.hifitpro.function.home.fragment.newHistory.adapter.SleepDataTreeAdapter;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepDateNode;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepDetailNode;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepItemBean;
import com.norretro.hifitpro.utils.JsonUtils;
import com.ys.module.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepAllDataActivity extends BaseActivity {
    TitleBar tb_title;
    RecyclerView recyclerView;
    /**
     * Created along with the activity so init can attach it to the RecyclerView before testData
     * fills it.
     */
    private SleepDataTreeAdapter adapter = new SleepDataTreeAdapter();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_sleep_all_data;
    }

    @Override
    protected void init() {
        View decorView = getWindow().getDecorView();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        initViewIds();
        tb_title.setTitle(R.string.history_record,ContextCompat.getColor(this,R.color.title_textColor_light));
        tb_title.setLeftImage(R.mipmap.icon_left_arrow_grey);
        tb_title.setTitleBg(R.color.white);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so setList updates the list on screen.
        testData();
    }

    private void testData(){
        // When this returns null, the tree stays empty.
        List<DaySleepEntity> list=SleepServiceImpl.getInstance().getWeekMonthData(2);
        if(list==null)return;
        LogUtils.d("sleepDetailNode:"+ JsonUtils.toJson(list));
        List<BaseNode> sleepDateNodes=new ArrayList<>();
        for(DaySleepEntity entity:list){
            if(entity==null)continue;
            List<BaseNode> sleepDetailNodes=new ArrayList<>();
            // A day with no main sleep JSON is skipped entirely, even if it has short-sleep data.
            if(TextUtils.isEmpty(entity.getZkSleepJson()))continue;
            List<SleepPartData> list1=(List<SleepPartData>) JsonUtils.fromJson(entity.getZkSleepJson(), new TypeToken<List<SleepPartData>>(){}.getType());
            int totalTime=0;
            List<SleepItemBean> sleepItemBeans=new ArrayList<>();
            if(list1!=null){
                for(SleepPartData data:list1){
                    totalTime+=data.getSleepTime();
                    // Each main part keeps its own mode. The short-sleep parts below are all given
                    // mode 6.
                    addSleepItemBean(sleepItemBeans,data.getSleepTime(),data.getMode());
                }
            }
            if(!TextUtils.isEmpty(entity.getZkShortSleepJson())){
                List<SleepPartData> list2=(List<SleepPartData>) JsonUtils.fromJson(entity.getZkShortSleepJson(), new TypeToken<List<SleepPartData>>(){}.getType());
                if(list2!=null){
                    for(SleepPartData data:list2){
                        totalTime+=data.getSleepTime();
                        addSleepItemBean(sleepItemBeans,data.getSleepTime(),6);
                    }
                }
            }
            // The total counts main and short parts together. For example, 455 minutes gives
            // "7小时35分钟".
            sleepDetailNodes.add(new SleepDetailNode((totalTime/60)+"小时"+totalTime%60+"分钟",sleepItemBeans));
            // The "yyyy-MM-dd" date is shown as "MM/dd".
            String[] strings=entity.getDateStr().split("-");
            sleepDateNodes.add(new SleepDateNode(sleepDetailNodes,strings[1]+"/"+strings[2],entity));
        }
        adapter.setList(sleepDateNodes);

    }
    /**
     * Wraps a single duration in a one-element SleepPartData list in which only sleepTime is set.
     * The parameter named totalTime carries the minutes of one part, not a total.
     */
    private void addSleepItemBean(List<SleepItemBean> sleepItemBeans,int totalTime,int mode){
        List<SleepPartData> sleepPartDataList=new ArrayList<>();
        SleepPartData data=new SleepPartData();
        data.setSleepTime(totalTime);
        sleepPartDataList.add(data);
        sleepItemBeans.add(new SleepItemBean(mode,sleepPartDataList));
    }
    private List<BaseNode> getEntity() {
        List<BaseNode> list = new ArrayList<>();
        return list;
    }
    private void initViewIds() {
        tb_title = (TitleBar) findViewById(R.id.tb_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }
}
