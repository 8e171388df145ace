/*
 * Shows a list of titles with one row marked as selected. The adapter keeps its own copy of the
 * titles and reuses row views through a ViewHolder kept in each view's tag. getView styles a row
 * as selected when its position equals selectIndex and as plain otherwise. setSelectIndex and
 * setDataList change that state and then ask the list to redraw.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norretro.hifitpro.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewTitleSelectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Position of the marked row. A value outside 0 to count minus 1 leaves every row plain.
     */
    private int selectIndex;
    /**
     * This is a separate list filled by addAll, so later edits to the caller's list don't show
     * until setDataList is called.
     */
    private final List<String> dataList = new ArrayList<>();

    public PreviewTitleSelectAdapter(Context context, int selectIndex, List<String> titles) {
        this.context = context;
        this.selectIndex = selectIndex;
        dataList.addAll(titles);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when titles are replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored in the tag. A recycled row reuses the
        // stored holder, so its views are not looked up again.
        if (view == null) {
            view = inflater.inflate(R.layout.item_dial_preview_select_title, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameTv.setText(dataList.get(i));
        // Both branches set text color, typeface, background and icon visibility, so a recycled
        // row never keeps the look it had at its old position.
        if (i == selectIndex) {
            holder.nameTv.setTextColor(Color.BLACK);
            holder.nameTv.setTypeface(Typeface.DEFAULT_BOLD);
            holder.containerRl.setBackgroundColor(ContextCompat.getColor(context, R.color.color_gray_12));
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.nameTv.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.nameTv.setTypeface(Typeface.DEFAULT);
            holder.containerRl.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.selectedImg.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current titles stay as they are.
     */
    public void setDataList(List<String> list){
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * ButterKnife.bind fills the three annotated fields from the row view. They are not private
     * because the binding class in this package assigns them directly.
     */
    static class ViewHolder {

        @BindView(R.id.dial_preview_select_title_name_tv)
        TextView nameTv;

        @BindView(R.id.dial_preview_select_title_container)
        RelativeLayout containerRl;

        @BindView(R.id.dial_preview_select_title_img)
        ImageView selectedImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
