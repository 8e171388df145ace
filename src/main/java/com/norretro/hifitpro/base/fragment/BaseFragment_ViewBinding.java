package com.norretro.hifitpro.base.fragment;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views itself; the pages' bindings extend this one.
 */
public class BaseFragment_ViewBinding implements Unbinder {

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
    }

    @Override
    public void unbind() {
    }
}
