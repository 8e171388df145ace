/*
 * Screen that links and unlinks the user's Strava account, keeping the binding as a
 * BindStravaBindBean cached under "key_bind_stravabind_bean". On open it shows the cached
 * username, then asks the server for the binding and refreshes the token if the cached expiry has
 * passed. Binding runs in steps: request an authorization URI, open it with request code 100, then
 * on return fetch the code the server holds and post it to bind, saving the returned bean.
 * Unbinding posts to the server, then deauthorizes and clears the cache. Every request adds a
 * "sign" entry to the public query map, and each error handler shows net_error for code 1002.
 */
package com.norretro.hifitpro.function.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.function.strava.StravaRequestUtils;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.bean.BindStravaBindBean;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import org.json.JSONException;

import java.util.Map;

public class ThirdAuthActivity extends BaseActivity {
    private TitleBar titleBar;
    private View bindThirdLayout;
    private TextView unAuthThirdTv;
    private TextView thirdNameTv;
    private void initViewIds() {
        titleBar = findViewById(R.id.tb_title);
        bindThirdLayout = findViewById(R.id.bind_third_ly);
        unAuthThirdTv = findViewById(R.id.unauth_third_tv);
        thirdNameTv = findViewById(R.id.third_name_tv);


        // Shows the name from the cache before any request runs; getBindStrava may replace it once
        // the server answers.
        BindStravaBindBean stravaBindBean = SpUtils.getShareData("key_bind_stravabind_bean",BindStravaBindBean.class);
        if(stravaBindBean != null){
            thirdNameTv.setText(stravaBindBean.getStrava().getUsername());
        }else{
            thirdNameTv.setText(getString(R.string.text_unbound));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_third_auth;
    }

    @Override
    protected void init() {
        initViewIds();
        // The light skin uses dark status bar icons; SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists
        // from API 23.
        if(SkinManager.getInstance().getCurSkinType()== SkinType.SKIN_LIST_LIGHT){
            View decorView = getWindow().getDecorView();
            //设置StatusBar字体颜色
            if (Build.VERSION.SDK_INT >= 23) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Each skin-dependent call below checks the skin type again and picks the green palette
        // for the light skin and the dark one otherwise.
        view.setBackgroundColor(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                ContextCompat.getColor(this,R.color.color_green_13):
                ContextCompat.getColor(this,com.brirolor.skin.R.color.color_bg_home_data_top_dark));
        titleBar.setTitle(R.string.third_auth_text,ContextCompat.getColor(this,SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.color.white
                :2131099866));
        titleBar.setLeftImage(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.mipmap.icon_left_white_arrow
                :R.mipmap.icon_back);
        titleBar.setTitleBg(SkinManager.getInstance().getCurSkinType()==SkinType.SKIN_LIST_LIGHT?
                R.color.color_green_13
                :com.brirolor.skin.R.color.color_bg_page_dark);

        titleBar.setRightImage(R.mipmap.auth_data_set_icon);
        titleBar.setRightVisibli(true);
        titleBar.setRightCallback(v->{
            showActivity(ThirdDataSetActivity.class);
        });
        // A tap starts binding only when nothing usable is cached: no bean, no Strava object, or
        // an empty access token. With a token already cached, the tap does nothing.
        bindThirdLayout.setOnClickListener(v->{
            BindStravaBindBean stravaBindBean = SpUtils.getShareData("key_bind_stravabind_bean",BindStravaBindBean.class);
            if(stravaBindBean == null || stravaBindBean.getStrava() == null
                    || TextUtils.isEmpty(stravaBindBean.getStrava().getAccess_token())){
                postBindStrava();
            }

        });
        unAuthThirdTv.setOnClickListener(v->{
            postUnbindStrava();
        });
        // Runs last, after the listeners and initViewIds have set up the views its callback
        // updates.
        getBindStrava();

    }
    /////////////////////////////////////////第三方授权
    private void postBindStrava(){
        // First binding step: the server returns the authorization URI, which is opened with
        // ACTION_VIEW. Request code 100 ties the return to onActivityResult.
        Map<String, String> baseMap = Constans.getPubQueryMap();
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getStravaAppId(baseMap),
                (bean)->{
                    String url = bean.getUri();
                    Uri urinow = Uri.parse(url);

            Uri builderUrl = urinow.buildUpon().build();
            Intent intent = new Intent(Intent.ACTION_VIEW, builderUrl);
            startActivityForResult(intent,100);
        },(error)->{
                    try {
                        // A non-ApiException error makes this cast throw, and the catch below only
                        // prints it, so no toast is shown.
                        ApiException ex = (ApiException) error;

                        if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }else{
                            ToastTool.showNormalLong(this,ex.getDisplayMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }
    //解除绑定
    private void postUnbindStrava(){
        Map<String, String> baseMap = Constans.getPubQueryMap();
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postUnbindStrava(baseMap),
                (bean)->{
                    // On success the unbind link is hidden and the label reset before the
                    // deauthorize and cache steps run.
                    unAuthThirdTv.setVisibility(View.INVISIBLE);
                    thirdNameTv.setText(getString(R.string.text_unbound));
                    // Strava forgets the app's access too; deauthorize reads the token from the
                    // cache, so it goes before the cache is cleared.
                    try {
                        StravaRequestUtils.getInstance().deauthorize();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SpUtils.clearShareData("key_bind_stravabind_bean");
                    ToastTool.showNormalShort(this,R.string.text_unbind_success);
                },(error)->{
                    try {
                        ApiException ex = (ApiException) error;
                        LogUtils.e(ex.getDisplayMessage());
                        if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }else{
                            ToastTool.showNormalLong(this,ex.getDisplayMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }
    //授权成功后获取授权信息
    private void getBindStrava(){
        // Fetches the server's binding. The username it returns is shown only if a bean is cached
        // locally, and the unbind link is visible only in that case.
        Map<String, String> baseMap = Constans.getPubQueryMap();
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getBindStrava(baseMap),
                (bean)->{
                            String name = bean.getUsername();
                            BindStravaBindBean  stravaBean = SpUtils.getShareData("key_bind_stravabind_bean",BindStravaBindBean.class);
                            unAuthThirdTv.setVisibility(stravaBean == null?View.INVISIBLE:View.VISIBLE);
                            BindStravaBindBean tokenInfo = SpUtils.getShareData("key_bind_stravabind_bean",BindStravaBindBean.class);
                            if(tokenInfo != null){
                                thirdNameTv.setText(name);
                            }else{
                                thirdNameTv.setText(getString(R.string.text_unbound));
                            }

                            //如果过期刷新token
                            long dateTime = System.currentTimeMillis()/1000;
                            // refreshStravaToken reads the cached bean again and uses it without a
                            // null check, so it is called only here, after a cached bean was
                            // found.
                            if(stravaBean != null){
                                if(stravaBean.getStrava().getExpires_at() < dateTime){
                                    refreshStravaToken();
                                }
                            }

                },(error)->{
                    // Unlike the other handlers, only code 1002 gives a toast here; any other
                    // failure is silent.
                    try {
                        ApiException ex = (ApiException) error;
                        if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored; coming back from request 100 is enough to ask the
        // server for the code.
        if(requestCode == 100){
            getCodeByCache();
        }
    }
    /**
     * Second binding step: the server hands back the authorization code it holds. An empty result
     * ends the flow with no message.
     */
    private void getCodeByCache(){
        Map<String, String> baseMap = Constans.getPubQueryMap();
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().getCodeByCache(baseMap),
                (bean)->{
                    if(!TextUtils.isEmpty(bean)){
                        postBindStrava(bean);
                    }
                },(error)->{
                    try {
                        ApiException ex = (ApiException) error;
                        // The "error" code hides the unbind link and shows the server's message.
                        if(TextUtils.equals("error",ex.getCode())){
                            unAuthThirdTv.setVisibility(View.INVISIBLE);
                            ToastTool.showNormalLong(this, ex.getDisplayMessage());
                        }else if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }else{
                            ToastTool.showNormalLong(this,ex.getDisplayMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });

    }
    /**
     * Last binding step. The code goes into the map before the sign is computed, so getSign
     * receives it together with the public parameters.
     */
    private void postBindStrava(String code){

        Map<String, String> baseMap = Constans.getPubQueryMap();
        baseMap.put("code", code);
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().postBindStrava(baseMap),
                (bean)->{
                    // The new bean is saved before StravaRequestUtils.reset(), the same order
                    // refreshStravaToken uses.
                    SpUtils.saveJsonData("key_bind_stravabind_bean",bean);
                    StravaRequestUtils.reset();
                    long time = bean.getStrava().getExpires_in();
                    String name = bean.getStrava().getUsername();
                    unAuthThirdTv.setVisibility(bean == null?View.INVISIBLE:View.VISIBLE);
                    // An empty username leaves the label as it was.
                    if(!TextUtils.isEmpty(name)){
                        thirdNameTv.setText(name);
                    }
                },(error)->{
                    try {
                        ApiException ex = (ApiException) error;

                        if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }else{
                            ToastTool.showNormalLong(this,ex.getDisplayMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }
    private void refreshStravaToken(){
        Map<String, String> baseMap = Constans.getPubQueryMap();
        BindStravaBindBean bindStravaBean = SpUtils.getShareData("key_bind_stravabind_bean",BindStravaBindBean.class);
        // Posts the cached refresh token; on success the new tokens and expiry are merged into the
        // cached bean and saved.
        baseMap.put("refresh_token",bindStravaBean.getStrava().getRefresh_token());
        baseMap.put("sign", SignUtils.getSign(baseMap, true));
        NetWorkManager.toSubscribe(NetWorkManager.getRequest().refreshStravaToken(baseMap),
                (bean)->{
                    String access_token = bean.getAccess_token();
                    String refresh_token = bean.getRefresh_token();
                    // Mutates the bean read before the request and writes it back. Only the two
                    // tokens and the expiry change; everything else keeps the values read then.
                    bindStravaBean.getStrava().setAccess_token(access_token);
                    bindStravaBean.getStrava().setRefresh_token(refresh_token);
                    bindStravaBean.getStrava().setExpires_at(bean.getExpires_at());
                    SpUtils.saveJsonData("key_bind_stravabind_bean",bindStravaBean);
                    StravaRequestUtils.reset();

                },(error)->{
                    try {
                        ApiException ex = (ApiException) error;
                        // If the refresh fails with the "error" code, the unbind link is hidden
                        // and the full binding flow is restarted from the authorization URI.
                        if(TextUtils.equals("error",ex.getCode())){
                            unAuthThirdTv.setVisibility(View.INVISIBLE);
                            postBindStrava();
                        }else if (ex.getCode().equals("1002")) {
                            ToastTool.showNormalLong(this, R.string.net_error);
                        }else{
                            ToastTool.showNormalLong(this,ex.getDisplayMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }
}
