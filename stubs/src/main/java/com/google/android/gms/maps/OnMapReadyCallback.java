// Stand-in for Google Maps' OnMapReadyCallback: called members only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
