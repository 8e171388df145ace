/*
 * Finishes itself as soon as init runs, so it closes right after it opens.
 */
package com.norretro.hifitpro.function.home.activity;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;

public class GlobalDialogActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_global_dialog;
    }

    @Override
    protected void init() {
        finish();
    }
}
