package com.norretro.hifitpro.function.dial.activity;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.function.home.fragment.DialFragment;

/**
 * The watch-face screen: it hosts DialFragment (store, custom face, installed and purchased dials,
 * previews).
 */
public class NewDialActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_dial;
    }

    @Override
    protected void init() {
        if (getSupportFragmentManager().findFragmentById(R.id.new_dial_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.new_dial_container, new DialFragment()).commit();
        }
    }
}
