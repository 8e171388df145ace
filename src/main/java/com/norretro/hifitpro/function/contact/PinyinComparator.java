package com.norretro.hifitpro.function.contact;

import com.norretro.hifitpro.function.contact.bean.ContactBean;

import java.util.Comparator;

/**
 * Orders contacts by the initial in their sort key (a pinyin initial for Chinese names), letters
 * A to Z whatever their case, "#" (digits and other marks) last; the same initial goes by name.
 */
public class PinyinComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        boolean other1 = "#".equals(o1.getSortKey());
        boolean other2 = "#".equals(o2.getSortKey());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byKey = o1.getSortKey().compareToIgnoreCase(o2.getSortKey());
        return byKey != 0 ? byKey : o1.getName().compareTo(o2.getName());
    }
}
