package com.norretro.hifitpro.utils;

/**
 * Hands one object from a screen to the next one it opens (e.g. a night's sleep details to
 * SleepDetailActivity): the opener sets it, the opened screen reads it.
 */
public class SingletonHolder {

    private static final SingletonHolder INSTANCE = new SingletonHolder();

    private Object object;

    private SingletonHolder() {
    }

    public static SingletonHolder getInstance() {
        return INSTANCE;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
