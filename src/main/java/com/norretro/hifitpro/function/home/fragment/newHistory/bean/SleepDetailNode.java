package com.norretro.hifitpro.function.home.fragment.newHistory.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A night in the all-data list, under its date: the total sleep text and the night's parts by
 * type. It has no rows under it.
 */
public class SleepDetailNode extends BaseNode {

    private final String content;
    private final List<SleepItemBean> entityList;

    public SleepDetailNode(String content, List<SleepItemBean> entityList) {
        this.content = content;
        this.entityList = entityList;
    }

    public String getContent() {
        return content;
    }

    public List<SleepItemBean> getEntityList() {
        return entityList;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
