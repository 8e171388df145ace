// Stand-in for Google Maps' PatternItem: base type of polyline stroke pattern items.
package com.google.android.gms.maps.model;

public class PatternItem {
}
