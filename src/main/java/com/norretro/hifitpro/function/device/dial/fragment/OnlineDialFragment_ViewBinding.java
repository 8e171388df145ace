/*
 * Binds the fragment's annotated view fields and header click handlers to views looked up by id in
 * the given layout, and detaches them again in unbind. The constructor fills the eight fields and
 * routes taps on the three header containers to the fragment's onClick. unbind may run only once;
 * after it, the fields are null and the header listeners are removed.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;
import com.ys.module.view.MarqueeTextView;

public class OnlineDialFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private OnlineDialFragment target;

    /**
     * Header containers kept only so that unbind can remove the click listeners set on them.
     */
    private View hotSaleTitleRl;
    private View recommendTitleRl;
    private View dialNewTitleRl;

    public OnlineDialFragment_ViewBinding(OnlineDialFragment target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is required: a missing id or a wrong view type fails here with the quoted
        // field name in the message, instead of leaving a null field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.online_dial_tab, "field 'tabLayout'", TabLayout.class);
        target.hotSaleTitle = Utils.findRequiredViewAsType(source, R.id.hot_sale_title_tv, "field 'hotSaleTitle'", MarqueeTextView.class);
        target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title_tv, "field 'recommendTitle'", MarqueeTextView.class);
        target.newTitle = Utils.findRequiredViewAsType(source, R.id.dial_new_title_tv, "field 'newTitle'", MarqueeTextView.class);
        target.hotSaleTitleV = Utils.findRequiredView(source, R.id.hot_sale_title_v, "field 'hotSaleTitleV'");
        target.recommendTitleV = Utils.findRequiredView(source, R.id.recommend_title_v, "field 'recommendTitleV'");
        target.newTitleV = Utils.findRequiredView(source, R.id.new_title_v, "field 'newTitleV'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.online_dial_vp, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.hot_sale_title_rl, "method 'onClick'");
        hotSaleTitleRl = view;
        // The debouncing listener drops a tap that follows another too quickly and passes the
        // rest, with the tapped view, to the fragment's onClick, which dispatches by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_title_rl, "method 'onClick'");
        recommendTitleRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dial_new_title_rl, "method 'onClick'");
        dialNewTitleRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy so target can be nulled first; a second call then finds null and
        // throws.
        OnlineDialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.hotSaleTitle = null;
        target.recommendTitle = null;
        target.newTitle = null;
        target.hotSaleTitleV = null;
        target.recommendTitleV = null;
        target.newTitleV = null;
        target.viewPager = null;

        // Removing the listeners stops later taps from calling into a fragment whose view fields
        // have been cleared.
        hotSaleTitleRl.setOnClickListener(null);
        hotSaleTitleRl = null;
        recommendTitleRl.setOnClickListener(null);
        recommendTitleRl = null;
        dialNewTitleRl.setOnClickListener(null);
        dialNewTitleRl = null;

        super.unbind();
    }
}
