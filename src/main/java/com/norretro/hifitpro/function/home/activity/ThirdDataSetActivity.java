/*
 * Lets the user choose which sport types to sync, stored as a JSON list of SportTypeItem under
 * "key_strava_sport_list". initDatas loads the saved list or builds and saves a default one; taps
 * toggle an item's check flag in memory only. Save writes the whole list and closes, while Back
 * closes without saving, so unsaved toggles are dropped.
 */
package com.norretro.hifitpro.function.home.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.function.home.activity.adapter.SportTypeAdapter;
import com.norretro.hifitpro.function.home.activity.adapter.SportTypeItem;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SportTypeBean;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.view.dialog.ThirdDataHelpDialog;

import java.util.ArrayList;
import java.util.List;

public class ThirdDataSetActivity extends BaseActivity {
    private ImageView backIconView;
    private ImageView helpImg;
    private TextView saveTextTv;
    private RecyclerView recyclerView;
    private SportTypeAdapter typeAdapter;
    private ThirdDataHelpDialog helpDialog;
    private List<SportTypeItem> datas = new ArrayList<>();
    private void initViewIds() {
        backIconView = findViewById(R.id.back_icon);
        helpImg = findViewById(R.id.help_icon_img);
        saveTextTv = findViewById(R.id.save_tv);
        recyclerView = findViewById(R.id.list_view);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_third_data_sync;
    }

    @Override
    protected void init() {
        initViewIds();
        if(SkinManager.getInstance().getCurSkinType()== SkinType.SKIN_LIST_LIGHT){
            View decorView = getWindow().getDecorView();
            //设置StatusBar字体颜色
            if (Build.VERSION.SDK_INT >= 23) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Background follows the skin: the green color for the light skin, the dark home color
        // otherwise.
        view.setBackgroundColor(ContextCompat.getColor(this,SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.color.color_green_13:com.brirolor.skin.R.color.color_bg_home_data_top_dark));
        helpDialog = new ThirdDataHelpDialog(this);
        // The adapter is attached before initDatas so that setList has an adapter to fill.
        typeAdapter = new SportTypeAdapter();
        recyclerView.setAdapter(typeAdapter);
        initDatas();
        typeAdapter.setOnItemClickListener((adapter, holder, pos)->{
            // Flips the flag on the item in datas at the tapped position and redraws the whole
            // list; nothing is persisted until Save.
            datas.get(pos).setCheck(!datas.get(pos).isCheck());
            typeAdapter.notifyDataSetChanged();
        });
        backIconView.setOnClickListener(v->{
            finish();
        });
        helpImg.setOnClickListener(v->{
            helpDialog.show(true);
        });
        saveTextTv.setOnClickListener(v->{
            // Saves every item, checked or not, with its current flag.
            SpUtils.saveJsonData("key_strava_sport_list",datas);
            finish();
        });
    }
    private void initDatas(){
        // datas is filled from the same loaded list passed to the adapter, so positions line up
        // for the click handler's datas.get(pos).
        List<SportTypeItem> list = (List<SportTypeItem>) SpUtils.getShareData("key_strava_sport_list",new TypeToken<List<SportTypeItem>>(){}.getType());
        if(list != null){
            datas.addAll(list);
            typeAdapter.setList(list);
        }else{
            // default sport types offered for sync
            byte[] typeArray = {5, 98, 56, 67, 69, 40, 47, 42, 50, 64};
            // Each default item is built from its type code and the name SportTypeBean gives it.
            // The defaults are saved right away, so later visits take the cached branch.
            for(byte type : typeArray){
                SportTypeItem item = new SportTypeItem(type,SportTypeBean.getSportName(type));
                datas.add(item);
            }
            typeAdapter.setList(datas);
            SpUtils.saveJsonData("key_strava_sport_list",datas);
        }
    }
    @Override
    protected void onDestroy() {
        // Dismisses the help dialog and drops the reference before the activity is torn down.
        if(helpDialog != null){
            helpDialog.dismiss();
            helpDialog = null;
        }
        super.onDestroy();
    }
}
