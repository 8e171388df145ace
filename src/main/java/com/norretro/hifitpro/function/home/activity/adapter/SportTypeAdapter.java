/*
 * Binds SportTypeItem rows from sport_type_item_view into a BaseQuickAdapter list. Each row shows
 * the item's name, taken from a string resource, and a radio button whose checked state is set
 * from the item's isCheck flag on every bind. Changing the selection on screen means updating the
 * items' flags and refreshing the adapter.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norretro.hifitpro.R;

import org.jetbrains.annotations.NotNull;

public class SportTypeAdapter extends BaseQuickAdapter<SportTypeItem, BaseViewHolder> {

    public SportTypeAdapter() {
        super(R.layout.sport_type_item_view);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        RadioButton radioButton = helper.getView(R.id.check_rbtn_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportTypeItem item) {
        TextView nameTv = helper.getView(R.id.sport_name_tv);
        // getNameId is a string resource id, so this uses the setText(int) overload that looks the
        // text up.
        nameTv.setText(item.getNameId());
        RadioButton checkRb = helper.getView(R.id.check_rbtn_view);
        checkRb.setChecked(item.isCheck());
    }

}
