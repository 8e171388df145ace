package com.norretro.hifitpro.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ys.module.utils.ActivityCollectorUtils;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen's base: beforeContent(), then the layout of setLayoutId() with its ButterKnife
 * bindings, then init(). Screens are kept in ActivityCollectorUtils while they live. An extra
 * handed to the next screen is under "value".
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    /** Runs before the layout is set, e.g. to choose the theme. */
    protected void beforeContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollectorUtils.addActivity(this);
        beforeContent();
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityCollectorUtils.removeActivity(this);
    }

    public void showActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showActivity(Class<?> clazz, Serializable value) {
        startActivity(new Intent(this, clazz).putExtra("value", value));
    }

    public void showActivity(Class<?> clazz, int value) {
        startActivity(new Intent(this, clazz).putExtra("value", value));
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, String value) {
        startActivityForResult(new Intent(this, clazz).putExtra("value", value), requestCode);
    }

    public void showActivityForResult(Class<?> clazz, int requestCode, int value) {
        startActivityForResult(new Intent(this, clazz).putExtra("value", value), requestCode);
    }

    /** Opens the page in the phone's browser, under the given title. */
    public void showActivityForWebView(String title, String url) {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), title));
    }

    /** The strip behind the status bar, laid over the top of the window; screens colour it. */
    protected View view;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        view = new View(this);
        ((ViewGroup) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, id > 0 ? getResources().getDimensionPixelSize(id) : 0, Gravity.TOP));
    }
}
