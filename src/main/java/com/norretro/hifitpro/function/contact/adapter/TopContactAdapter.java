/*
 * Shows a sorted list of favourite contacts, with a letter header above the first row of each
 * initial. updateData replaces the rows with a copy of the given list, and getView reads only that
 * copy, comparing each row's sort key with the key of the row above.
 */
package com.norretro.hifitpro.function.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.function.contact.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favourite contacts: name and the number sent to the watch, under a header with the
 * initial where a new initial starts (the list comes sorted).
 */
public class TopContactAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<ContactBean> data = new ArrayList<>();

    public TopContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<ContactBean> list) {
        // Because the list is copied, later changes to the caller's list show only after the next
        // updateData.
        data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContactBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top_contact, parent, false);
        }
        ContactBean bean = data.get(position);
        // A null sort key shows as "NULL", since String.valueOf turns null into "null".
        String key = String.valueOf(bean.getSortKey()).toUpperCase();
        TextView letter = convertView.findViewById(R.id.item_contact_letter_tv);
        letter.setText(key);
        // The header shows on the first row and wherever the key differs, ignoring case, from the
        // row above. For example, keys A, a, B show headers on the first and third rows only.
        letter.setVisibility(position == 0 || !key.equalsIgnoreCase(data.get(position - 1).getSortKey()) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.item_contact_name_tv)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.item_contact_num_tv)).setText(
                TextUtils.isEmpty(bean.getSelectNum()) ? bean.getNumList().get(0) : bean.getSelectNum());
        return convertView;
    }
}
