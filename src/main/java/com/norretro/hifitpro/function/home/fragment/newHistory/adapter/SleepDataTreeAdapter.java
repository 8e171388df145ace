/*
 * Shows sleep history as a two-level expandable list built on BaseNodeAdapter, with date headers
 * (SleepDateNode) over night rows (SleepDetailNode). getItemType sorts each visible node into one
 * of two view types, and each type is drawn and handles taps through its own provider. A tap on a
 * header opens or closes its children in place. A tap on a night puts that node into
 * SingletonHolder and then starts SleepDetailActivity.
 */
package com.norretro.hifitpro.function.home.fragment.newHistory.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepDateNode;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepDetailNode;
import com.norretro.hifitpro.function.home.fragment.newHistory.bean.SleepItemBean;
import com.norretro.hifitpro.function.home.fragment.sleep.SleepDetailActivity;
import com.norretro.hifitpro.utils.SingletonHolder;

import java.util.List;

/**
 * The all-data list: date headers (SleepDateNode) that a tap opens or closes, and under each the
 * night (SleepDetailNode) with its total and number of parts; a tapped night opens
 * SleepDetailActivity, handed over through SingletonHolder.
 */
public class SleepDataTreeAdapter extends BaseNodeAdapter {

    /**
     * View-type codes. Each must equal the value its provider returns from getItemViewType, or the
     * adapter finds no provider for the row.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_DETAIL = 1;

    /**
     * A provider registered here is how the adapter draws and handles taps for its view type; an
     * unregistered type has no layout.
     */
    public SleepDataTreeAdapter() {
        addNodeProvider(new DateProvider());
        addNodeProvider(new DetailProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // Any node that is not a SleepDateNode is treated as a detail row, so a third node class
        // would be drawn with the detail layout and cast to SleepDetailNode.
        return data.get(position) instanceof SleepDateNode ? TYPE_DATE : TYPE_DETAIL;
    }

    private static class DateProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return TYPE_DATE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sleep_date;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            SleepDateNode node = (SleepDateNode) item;
            holder.setText(R.id.tv_title, node.getTitle());
            // The arrow turns to 90 degrees when the header is expanded and to 270 when it is
            // collapsed, so it points at the state just reached.
            holder.getView(R.id.iv_open).setRotation(node.isExpanded() ? 90 : 270);
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
            // The library toggles the header at this adapter position, inserting or removing its
            // child rows; convert then runs again and turns the arrow.
            getAdapter().expandOrCollapse(position);
        }
    }

    private static class DetailProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return TYPE_DETAIL;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sleep_detail;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item) {
            SleepDetailNode node = (SleepDetailNode) item;
            // The count covers every part across all of the night's types. For example, two light
            // parts and three deep parts give 5.
            int parts = 0;
            for (SleepItemBean bean : node.getEntityList()) {
                parts += bean.getEntityList().size();
            }
            holder.setText(R.id.tv_content, node.getContent());
            holder.setText(R.id.tv_nums, getContext().getString(R.string.sleep_parts_count, parts));
        }

        @Override
        public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
            // The tapped node goes into the shared holder before the activity starts; the Intent
            // carries no extras.
            SingletonHolder.getInstance().setObject(data);
            getContext().startActivity(new Intent(getContext(), SleepDetailActivity.class));
        }
    }
}
