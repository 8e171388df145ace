// Stand-in for Google Maps' Polyline: the handle addPolyline returns; holds its options.
package com.google.android.gms.maps.model;

public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
