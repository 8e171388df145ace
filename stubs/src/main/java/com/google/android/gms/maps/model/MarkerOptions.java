// Stand-in for Google Maps' MarkerOptions: position and icon only (for building markers
// such as SportUtils.getMarkerOptions(LatLng, Bitmap)); holds what it is given.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
