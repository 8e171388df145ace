package com.norretro.hifitpro.function.contact.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourite contact: its name, the numbers the phone holds for it, the number picked among them
 * (empty when none was picked, then the first one counts) and the one-character sort key of its
 * name's initial. Kept as JSON under key_select_contact.
 */
public class ContactBean {

    private String name;
    private List<String> numList = new ArrayList<>();
    private String selectNum;
    private String sortKey;

    public ContactBean(String name, List<String> numList) {
        this.name = name;
        this.numList = numList;
    }

    /** A contact entered by hand: one number. */
    public ContactBean(String name, String num) {
        this.name = name;
        numList.add(num);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNumList() {
        return numList;
    }

    public void setNumList(List<String> numList) {
        this.numList = numList;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
