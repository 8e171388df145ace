/*
 * Holds one track point as a latitude and longitude pair. Gson writes these two fields by name
 * into the stored track JSON. getLatLng returns a new map LatLng on each call.
 */
package com.brirolor.sportmodule.database.converter.bean;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * One GPS point of a workout's track.
 */
public class SportPathLineBean implements Serializable {

    private double latitude;
    private double longitude;

    public SportPathLineBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Builds a fresh LatLng from the two stored fields each time it is called.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
