package com.brirolor.sportmodule.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * Formatting helpers of the sport module, and the workout rules: pace and calories.
 */
public class SportUtils {

    /** Seconds as "HH:mm:ss" (a start time of day, or a duration). */
    public static String formatDuration(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Whether the phone's GPS is on, which a workout needs. */
    public static boolean isLocationOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Minutes as minutes and seconds, e.g. 5.5 gives 5'30". */
    public static String formatMinuteSecond(float minutes) {
        int seconds = Math.round(minutes * 60);
        return String.format(Locale.ENGLISH, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    public static MarkerOptions getMarkerOptions(LatLng latLng, Bitmap icon) {
        return new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    /** Minutes per kilometre over seconds and metres; 0 before the first metre. */
    public static double getPace(long seconds, double metres) {
        return metres <= 0 ? 0 : seconds / 60d / (metres / 1000d);
    }

    /**
     * Small calories (cal) burnt over metres by a person of that weight (kg): kcal per kg and km is
     * 0.8214 walking, 1.036 running (outdoor or indoor) and 0.6142 cycling.
     */
    public static int getCalorie(int sportMode, float weight, double metres) {
        double factor = sportMode == 0 ? 0.8214 : sportMode == 2 ? 0.6142 : 1.036;
        return (int) Math.round(weight * metres * factor);
    }
}
