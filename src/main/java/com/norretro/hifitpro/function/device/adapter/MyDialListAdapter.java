package com.norretro.hifitpro.function.device.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.network.bean.DialListBean;

import java.util.List;

/**
 * The purchased dials. In edit mode (open) each row shows its delete mark and a tap goes to the
 * click listener with the ownership id instead of opening the dial.
 */
public class MyDialListAdapter extends OnlinePaperRecyclerAdapter {

    private boolean open;
    private OnClickListener onClickListener;

    public MyDialListAdapter(int layoutResId, List<DialListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DialListBean.DataBean item) {
        super.convert(helper, item);
        helper.setGone(R.id.item_my_dial_delete_img, !open);
        if (open && onClickListener != null) {
            helper.itemView.setOnClickListener(v -> onClickListener.onClick(v, item.getId(), getItemPosition(item)));
        }
    }

    public interface OnClickListener {
        void onClick(View view, long id, int position);
    }
}
