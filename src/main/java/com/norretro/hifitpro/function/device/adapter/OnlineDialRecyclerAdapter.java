package com.norretro.hifitpro.function.device.adapter;

import com.norretro.hifitpro.network.bean.DialListBean;

import java.util.List;

/**
 * The store's dial grid: the same list of store items as the online backgrounds.
 */
public class OnlineDialRecyclerAdapter extends OnlinePaperRecyclerAdapter {

    public OnlineDialRecyclerAdapter(int layoutResId, List<DialListBean.DataBean> data) {
        super(layoutResId, data);
    }
}
