/*
 * Gives each page one lifecycle. The host is stored on attach. onCreateView inflates the layout
 * into mView, binds it and calls init. Bindings are released in onDestroyView. Navigation and the
 * login check are delegated to the host BaseActivity, so these helpers need the fragment to be
 * attached.
 */
package com.norretro.hifitpro.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;

import java.io.Serializable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every page's base: inflates setLayoutId() into mView, binds it with ButterKnife, then calls
 * init(). mActivity is the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    protected Context mContext;
    protected View mView;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host activity does not extend BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to its
        // container.
        mView = inflater.inflate(setLayoutId(), container, false);
        // Bound before init, so init can use the bound views.
        unbinder = ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Unbinds when the view is torn down. mView keeps pointing at the old view until the next
        // onCreateView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showActivity(Class<?> clazz) {
        // The activity starts the screen, so this needs the fragment to still be attached.
        mActivity.showActivity(clazz);
    }

    public void showActivity(Class<?> clazz, Serializable value) {
        mActivity.showActivity(clazz, value);
    }

    public void showActivity(Class<?> clazz, int value) {
        mActivity.showActivity(clazz, value);
    }

    /** Hides the page's status-bar spacer (view_status_bar), for pages shown under a title. */
    protected void statusBarGone() {
        // Needs onCreateView to have run, since mView is null before it does. A layout without the
        // spacer is left unchanged.
        View statusBar = mView.findViewById(R.id.view_status_bar);
        if (statusBar != null) {
            statusBar.setVisibility(View.GONE);
        }
    }

    /** True while nobody is signed in (see BaseActivity.isLogin). */
    public boolean isLogin() {
        return mActivity.isLogin();
    }
}
