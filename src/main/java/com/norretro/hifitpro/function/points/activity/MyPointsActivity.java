/*
 * Fetches the member's point balance once when the screen opens, using a public query map signed
 * with the true flag. The TextView shows the number returned, or "--" if the request fails.
 */
package com.norretro.hifitpro.function.points.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.utils.SignUtils;

import java.util.Map;

/**
 * The member's points, as the server keeps them (the Health tab's watch-face banner opens it).
 */
public class MyPointsActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    protected void init() {
        TitleBar titleBar = findViewById(R.id.tb_title);
        titleBar.setTitle(R.string.my_points_text, ContextCompat.getColor(this, R.color.black));
        TextView pointsTv = findViewById(R.id.my_points_tv);
        Map<String, String> queryMap = Constans.getPubQueryMap();
        // No fields beyond the public query map are added, so the signature covers only those
        // fields.
        queryMap.put("sign", SignUtils.getSign(queryMap, true));
        // There is no retry; the value stays until the screen is opened again.
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getMemberCash(queryMap),
                bean -> pointsTv.setText(String.valueOf(bean.getPoints())), error -> pointsTv.setText("--"));
    }
}
