/*
 * Shows online dial entries in a BaseQuickAdapter list that supports load-more paging. The
 * constructor picks one Glide placeholder from BleDataUtils.deviceResolutionRatio. convert applies
 * that placeholder to every row while loading either the thumbnail or the preview URL, and it
 * picks the name text by system language. Row clicks reach the OnItemClickListener only if it was
 * set before the row was bound, because convert attaches the click handler only when the listener
 * is non-null. updateData swaps the whole list in place.
 */
package com.norretro.hifitpro.function.device.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.ble.infoutils.BleDataUtils;
import com.norretro.hifitpro.network.bean.DialListBean;
import com.norretro.hifitpro.utils.PhoneDeviceUtil;

import java.util.List;

public class OnlinePaperRecyclerAdapter extends BaseQuickAdapter<DialListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    private OnItemClickListener onItemClickListener;
    private RequestOptions options;

    public OnlinePaperRecyclerAdapter(int layoutResId, List<DialListBean.DataBean> data) {
        super(layoutResId, data);
        // Ratios 4, 2 and 9 each get their own loading placeholder, and any other ratio uses
        // default_dial_loading. The choice is fixed at construction, so a later change of the
        // ratio does not affect this adapter.
        if (BleDataUtils.deviceResolutionRatio == 4) {
            options = new RequestOptions()
                    .placeholder(R.mipmap.default_dial_loading_4);
        } else if(BleDataUtils.deviceResolutionRatio == 2){
            options = new RequestOptions()
                    .placeholder(R.mipmap.default_dial_loading_80);
        }else if(BleDataUtils.deviceResolutionRatio == 9){
            options = new RequestOptions()
                    .placeholder(R.mipmap.default_dial_loading_9);
        }else{
            options = new RequestOptions()
                    .placeholder(R.mipmap.default_dial_loading);
        }

    }

    /**
     * Clears the adapter's backing list and refills it from data instead of swapping the list
     * reference, then redraws all rows.
     */
    public void updateData(List<DialListBean.DataBean> data){
        this.getData().clear();
        this.addData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DialListBean.DataBean item) {
        if (BleDataUtils.deviceResolutionRatio == 7 || BleDataUtils.deviceResolutionRatio == 9){
            helper.getView(R.id.item_face_list_border_img).setVisibility(View.GONE);
        }
        // While BleDataUtils.isChoosePaper is true each row loads its thumb URL; otherwise it
        // loads the preview URL. Both show the constructor's placeholder while loading.
        Glide.with(getContext()).setDefaultRequestOptions(options)
                .load(BleDataUtils.isChoosePaper ? item.getThumb() : item.getPreview())
                .into((ImageView) helper.getView(R.id.item_face_list_img));
        // A system language containing "zh" shows the alias; every other language shows alias_en.
        if (PhoneDeviceUtil.getSystemLanguage().contains("zh")){
          helper.setText(R.id.item_face_list_name_tv,item.getAlias());
        }else{
          helper.setText(R.id.item_face_list_name_tv,item.getAlias_en());
        }
        if (onItemClickListener != null){
            helper.itemView.setOnClickListener(v -> {
              onItemClickListener.onItemClick(v, item);
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, DialListBean.DataBean bean);
    }
}
