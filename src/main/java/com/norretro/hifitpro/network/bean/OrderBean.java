package com.norretro.hifitpro.network.bean;

/**
 * An order created for a store dial.
 */
public class OrderBean {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
