/*
 * Binds health history entries to list rows, filling a time, value and unit text view for each
 * entry. The time shows only the part of the bean's time string from the eleventh character on.
 * updateDate swaps in a new list and redraws every row.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.function.home.activity.newMeasure.bean.HealthHistoryItemBean;

import java.util.List;

public class HealthHistoryItemAdapter extends BaseQuickAdapter<HealthHistoryItemBean, BaseViewHolder> {

    public HealthHistoryItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HealthHistoryItemBean healthHistoryItemBean) {
        TextView timeTv = baseViewHolder.getView(R.id.health_data_time_tv);
        // substring(10) drops the first ten characters; a time string shorter than ten characters
        // throws StringIndexOutOfBoundsException here.
        timeTv.setText(healthHistoryItemBean.getTime().substring(10));

        TextView valueTv = baseViewHolder.getView(R.id.health_data_value_tv);
        valueTv.setText(healthHistoryItemBean.getValueStr());

        TextView unitTv = baseViewHolder.getView(R.id.health_data_unit_tv);
        unitTv.setText(healthHistoryItemBean.getUnit());

    }

    /**
     * The list is cleared before adding, so afterwards the adapter holds just the given entries,
     * in their given order.
     */
    public void updateDate(List<HealthHistoryItemBean> data){
        getData().clear();
        addData(data);
        notifyDataSetChanged();
    }
}
