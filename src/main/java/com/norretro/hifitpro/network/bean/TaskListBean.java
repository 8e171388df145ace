package com.norretro.hifitpro.network.bean;

/**
 * Held and kept by AppConfig; no screen of the app reads its fields.
 */
public class TaskListBean {
}
