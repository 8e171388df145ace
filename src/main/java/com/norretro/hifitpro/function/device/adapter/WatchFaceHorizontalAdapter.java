/*
 * Adapts a list of HorizontalDialBean rows for an AdapterView, drawing each row from the
 * ItemMyDial7Binding layout. updateData replaces the whole list and the framed row. setData and
 * setThumbUrl change one row in place and redraw, so a row whose picture was cleared shows the
 * loading image until a URL arrives. The selection lives only in selectPosition and is passed to
 * the shared WatchFaceAdapter listener on each tap.
 */
package com.norretro.hifitpro.function.device.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.databinding.ItemMyDial7Binding;
import com.norretro.hifitpro.function.device.bean.HorizontalDialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces installed on a horizontal watch (resolution ratio 7): one picture per slot, the face
 * in use framed; a tap selects the row and tells the listener its position.
 */
public class WatchFaceHorizontalAdapter extends BaseAdapter {

    private final Activity mContext;
    /**
     * The list object belongs to the adapter, but updateData adds the caller's beans, so setData
     * and setThumbUrl change those same objects.
     */
    private final List<HorizontalDialBean> dataList = new ArrayList<>();
    /**
     * Starts at 0 until updateData sets it, and any value outside the list frames no row.
     */
    private int selectPosition;
    private WatchFaceAdapter.OnWatchFaceSelectedListener listener;

    public WatchFaceHorizontalAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is re-bound rather than inflated again. Inflating with attachToRoot false
        // lets the AdapterView add the row itself.
        ItemMyDial7Binding binding = convertView == null
                ? ItemMyDial7Binding.inflate(LayoutInflater.from(mContext), parent, false) : ItemMyDial7Binding.bind(convertView);
        String thumb = dataList.get(position).getThumbUrl();
        // A null picture means the store has not answered yet or setData cleared it.
        if (thumb == null) {
            binding.itemMyDialHorizontalImg.setImageResource(R.mipmap.default_dial_loading);
        } else {
            Glide.with(binding.itemMyDialHorizontalImg).load(thumb).into(binding.itemMyDialHorizontalImg);
        }
        // Resource 0 removes the frame, which a recycled row may still carry from another
        // position.
        binding.itemMyDialRl.setBackgroundResource(position == selectPosition ? R.drawable.shape_green_corner45 : 0);
        binding.itemMyDialRl.setOnClickListener(v -> {
            selectPosition = position;
            if (listener != null) {
                listener.onSelected(position);
            }
            // Redraws every row, so the old frame goes and the new one shows.
            notifyDataSetChanged();
        });
        return binding.getRoot();
    }

    /**
     * position indexes data, so updateData(four faces, 2) frames the third.
     */
    public void updateData(List<HorizontalDialBean> data, int position) {
        dataList.clear();
        dataList.addAll(data);
        selectPosition = position;
        notifyDataSetChanged();
    }

    /** Another face took slot i: its picture is fetched again. */
    public void setData(int i, int dialCode) {
        // i must index an existing row, or get throws IndexOutOfBoundsException.
        dataList.get(i).setDialCode(dialCode);
        dataList.get(i).setThumbUrl(null);
        notifyDataSetChanged();
    }

    public void setThumbUrl(int i, String url) {
        dataList.get(i).setThumbUrl(url);
        notifyDataSetChanged();
    }

    public void setOnWatchFaceSelected(WatchFaceAdapter.OnWatchFaceSelectedListener listener) {
        this.listener = listener;
    }
}
