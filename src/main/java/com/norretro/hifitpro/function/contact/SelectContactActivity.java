/*
 * Lets the user tick contacts read from the phone's contact provider and returns them to the
 * caller. loadContacts fills contacts once in init, and the adapter shows a copy of that list, so
 * the search can clear and refill the adapter while contacts stays whole. The selected set is
 * shared by getView, toggle and the confirm button: toggle changes it, getView draws each tick
 * from it, and confirm turns it into the result. A contact with more than one number enters the
 * set only after a number is picked in the dialog.
 */
package com.norretro.hifitpro.function.contact;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.norretro.hifitpro.R;
import com.norretro.hifitpro.base.activity.BaseActivity;
import com.norretro.hifitpro.databinding.ActivitySelectContactBinding;
import com.norretro.hifitpro.function.contact.bean.ContactBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picks favourites from the phone's contacts: a tap ticks or unticks a contact (one with several
 * numbers first asks which), the search keeps contacts whose name or number holds the text, and
 * the title's confirm returns the ticked ones as the JSON map "selectContacts".
 */
public class SelectContactActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * Every contact read from the phone, in provider order; the search never filters this list.
     */
    private final List<ContactBean> contacts = new ArrayList<>();
    /**
     * The ticked contacts, each kept once and in the order ticked.
     */
    private final Set<ContactBean> selected = new LinkedHashSet<>();
    private ArrayAdapter<ContactBean> adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_contact;
    }

    @Override
    protected void init() {
        ActivitySelectContactBinding binding = ActivitySelectContactBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.tbTitle.setTitle(R.string.select_contact_title, ContextCompat.getColor(this, R.color.color_text_title_dark));
        binding.tbTitle.setLeftImage(R.mipmap.icon_back);
        binding.tbTitle.setTitleBg(R.color.color_green_13);
        binding.tbTitle.setRightBtnText(R.string.text_confirm, ContextCompat.getColor(this, R.color.color_text_title_dark));
        binding.tbTitle.setRightBtnCallback(v -> {
            // Each key joins the name with the text form of its number list, e.g. "Ann" and [123,
            // 456] give "Ann[123, 456]". Two ticked contacts with the same name and numbers share
            // a key, so only one of them reaches the result.
            Map<String, ContactBean> result = new HashMap<>();
            for (ContactBean bean : selected) {
                result.put(bean.getName() + bean.getNumList(), bean);
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("selectContacts", new Gson().toJson(result)));
            finish();
        });
        loadContacts();
        // The adapter gets its own copy, so adapter.clear() in the search never empties contacts.
        adapter = new ArrayAdapter<ContactBean>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>(contacts)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                ContactBean bean = getItem(position);
                // A picked number is shown alone; otherwise all numbers are listed, e.g. "123,
                // 456".
                String num = bean.getSelectNum() != null ? bean.getSelectNum() : String.join(", ", bean.getNumList());
                row.setText(bean.getName() + "\n" + num);
                // The tick comes from selected, not from the list's choice state, so it stays
                // right when rows are filtered or recycled.
                row.setChecked(selected.contains(bean));
                return row;
            }
        };
        binding.selectContactList.setAdapter(adapter);
        binding.selectContactList.setOnItemClickListener((parent, view, position, id) -> toggle(adapter.getItem(position)));
        binding.selectContactSearchView.setOnQueryTextListener(this);
    }

    /** Phone numbers grouped by contact, in the provider's order. */
    private void loadContacts() {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Map<Long, ContactBean> byId = new LinkedHashMap<>();
        // Each provider row holds one number. Rows with a missing name or number are skipped, and
        // a null cursor ends the loop at once and leaves the list empty.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                String num = cursor.getString(2);
                if (name == null || num == null) {
                    continue;
                }
                // Rows that share a contact id are merged: the first creates the bean and later
                // ones add their number, e.g. two rows for id 7 give one contact with two numbers.
                // The LinkedHashMap keeps the order in which each id first appears.
                ContactBean bean = byId.get(cursor.getLong(0));
                if (bean == null) {
                    byId.put(cursor.getLong(0), new ContactBean(name, num));
                } else {
                    bean.getNumList().add(num);
                }
            }
        }
        contacts.addAll(byId.values());
    }

    private void toggle(ContactBean bean) {
        // A ticked contact is unticked and its picked number dropped.
        if (selected.remove(bean)) {
            bean.setSelectNum(null);
        } else if (bean.getNumList().size() > 1) {
            // With several numbers the contact is ticked only once a number is picked, so
            // dismissing the dialog without a pick leaves it unticked. The callback refreshes the
            // list itself because it runs after toggle has returned.
            new QMUIDialog.MenuDialogBuilder(this).addItems(bean.getNumList().toArray(new String[0]), (dialog, which) -> {
                bean.setSelectNum(bean.getNumList().get(which));
                selected.add(bean);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }).create().show();
        } else {
            selected.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Matching is case-sensitive, and an empty query matches every contact, which restores the
        // full list. Numbers are joined with commas, so a query can match across two of them.
        adapter.clear();
        for (ContactBean bean : contacts) {
            if (bean.getName().contains(s) || String.join(",", bean.getNumList()).contains(s)) {
                adapter.add(bean);
            }
        }
        return false;
    }
}
