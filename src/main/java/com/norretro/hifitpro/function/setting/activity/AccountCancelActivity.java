/*
 * Shows the signed-in account and, when the button is tapped, sends an account-cancel request and
 * closes the screen on success. The account text and the authcode both come from SpUtils. The
 * authcode goes into the shared query map from Constans, which is then signed and posted through
 * NetWorkManager. A loading dialog built in init covers the request; it cannot be cancelled and is
 * dismissed in both the success and error callbacks.
 */
package com.norretro.hifitpro.function.setting.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirolor.skin.SkinManager;
import com.brirolor.skin.SkinType;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.norretro.hifitpro.Constans;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.base.title.TitleBar;
import com.norretro.hifitpro.network.NetWorkManager;
import com.norretro.hifitpro.network.exception.ApiException;
import com.norretro.hifitpro.sharedpreferences.SpUtils;
import com.norretro.hifitpro.utils.SignUtils;
import com.ys.module.toast.ToastTool;

import java.util.Map;

public class AccountCancelActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.account_id_tv)
    TextView accountId;

    private QMUITipDialog mTipDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected void beforeContent() {
        super.beforeContent();
        // Picks the list theme from the current skin. Android applies a theme set with setTheme
        // only to views inflated after the call, so this must happen before the layout is
        // inflated.
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            setTheme(R.style.ThemeListLight);
        } else {
            setTheme(R.style.ThemeListDark);
        }
    }

    @Override
    protected void init() {
        if (SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT) {
            View decorView = getWindow().getDecorView();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. On older devices the light
            // skin keeps the default status bar, and the fullscreen layout flag is skipped too.
            if (Build.VERSION.SDK_INT >= 23) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
        tb_title.setTitle(R.string.text_cancel_account, ContextCompat.getColor(this, SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_text_title_dark : R.color.color_text_title_dark));
        tb_title.setLeftImage(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.mipmap.img_white_back : R.mipmap.icon_back);
        tb_title.setTitleBg(SkinManager.getInstance().getCurSkinType() == SkinType.SKIN_LIST_LIGHT ? R.color.color_green_13 : R.color.color_bg_page_dark);

        mTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
        // Back presses cannot close the loading dialog, so it stays up until one of the two
        // request callbacks dismisses it.
        mTipDialog.setCancelable(false);

        String account = (String) SpUtils.getData("key_user_account","");
        if(account != null){
            accountId.setText(account);
        }
    }

    @OnClick({R.id.cancel_account_submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_account_submit_btn:
                String authcode = (String) SpUtils.getData("key_login_authcode", "");
                Map queryMap = Constans.getPubQueryMap();
                queryMap.put("authcode", authcode);
                // getSign receives the map after authcode has been added, so authcode is among the
                // entries it is given. Signing before the put would leave it out.
                queryMap.put("sign", SignUtils.getSign(queryMap, true));

                mTipDialog.show();
                NetWorkManager.toSubscribe(NetWorkManager.getRequest().postDelete(queryMap), result -> {
                    mTipDialog.dismiss();
                    ToastTool.showNormalLong(AccountCancelActivity.this, getString(R.string.cancel_account_submit_msg));
                    finish();
                }, e -> {
                    mTipDialog.dismiss();
                    // Error code "1002" shows the fixed net_error text; any other code shows the
                    // exception's own display message.
                    ApiException error = (ApiException) e;
                    if (error.getCode().equals("1002")) {
                        ToastTool.showNormalLong(AccountCancelActivity.this, R.string.net_error);
                    } else {
                        ToastTool.showNormalLong(AccountCancelActivity.this, error.getDisplayMessage());
                    }
                });
                break;
        }
    }
}
