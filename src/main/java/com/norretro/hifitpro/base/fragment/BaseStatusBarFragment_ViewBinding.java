package com.norretro.hifitpro.base.fragment;

import android.view.View;

/**
 * BaseStatusBarFragment binds no views itself; the pages' bindings extend this one.
 */
public class BaseStatusBarFragment_ViewBinding extends BaseFragment_ViewBinding {

    public BaseStatusBarFragment_ViewBinding(BaseStatusBarFragment target, View source) {
        super(target, source);
    }
}
