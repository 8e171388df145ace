/*
 * List adapter that shows the thumbnail of each dial entry in an image view, loading it through
 * Glide with a loading placeholder; update replaces the whole data set.
 */
package com.norretro.hifitpro.function.device.dial.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.network.bean.DialPreviewBean;

import java.util.List;

public class PreviewAdapter extends BaseQuickAdapter<DialPreviewBean.DialBean, BaseViewHolder> {
    private RequestOptions options;

    public PreviewAdapter(int layoutResId) {
        super(layoutResId);
        // Both constructors set the same placeholder, so convert always has options to apply.
        options = RequestOptions.placeholderOf(R.mipmap.default_dial_loading);
    }

    public PreviewAdapter(int layoutResId, List<DialPreviewBean.DialBean> data) {
        super(layoutResId, data);
        options = RequestOptions.placeholderOf(R.mipmap.default_dial_loading);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialPreviewBean.DialBean item) {
        ImageView imageView = helper.getView(R.id.dial_mall_preview_img);
        // The placeholder stays in view until Glide has loaded the thumbnail, and the request is
        // tied to the image view.
        Glide.with(imageView).setDefaultRequestOptions(options).load(item.getThumb()).into(imageView);
    }

    public void update(List<DialPreviewBean.DialBean> datas){
        // Clearing before addData leaves exactly the given items, and notifyDataSetChanged then
        // redraws every row.
        getData().clear();
        addData(datas);
        notifyDataSetChanged();
    }
}
