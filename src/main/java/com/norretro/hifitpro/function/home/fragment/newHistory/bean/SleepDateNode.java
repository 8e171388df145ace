package com.norretro.hifitpro.function.home.fragment.newHistory.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.norretro.hifitpro.databaseMoudle.sleep.DaySleepEntity;

import java.util.List;

/**
 * A date header of the all-data list (title), opening and closing the nights under it, which
 * come from the stored day entity.
 */
public class SleepDateNode extends BaseExpandNode {

    private final List<BaseNode> childNode;
    private final String title;

    public SleepDateNode(List<BaseNode> childNode, String title, DaySleepEntity entity) {
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
