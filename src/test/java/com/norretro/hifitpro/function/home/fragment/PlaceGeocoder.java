package com.norretro.hifitpro.function.home.fragment;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder for tests: every Geocoder answers the places put here (Robolectric's own
 * shadow keeps its answer per instance, and the app makes a new Geocoder for each lookup).
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

    public static final List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(places);
    }
}
