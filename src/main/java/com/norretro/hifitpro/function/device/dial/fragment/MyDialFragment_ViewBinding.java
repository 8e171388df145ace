/*
 * Looks up MyDialFragment's three bound views by id when constructed, failing if any is missing or
 * of the wrong type, and clears them on unbind after the base class bindings are created.
 */
package com.norretro.hifitpro.function.device.dial.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.fragment.BaseFragment_ViewBinding;

public class MyDialFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MyDialFragment target;

    public MyDialFragment_ViewBinding(MyDialFragment target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dial_recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dial_refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.dial_empty_view, "field 'emptyView'", QMUIEmptyView.class);

    }

    @Override
    public void unbind() {
        MyDialFragment target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.emptyView = null;
        super.unbind();
    }
}
