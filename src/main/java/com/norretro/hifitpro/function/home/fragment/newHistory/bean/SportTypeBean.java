package com.norretro.hifitpro.function.home.fragment.newHistory.bean;

import androidx.annotation.StringRes;

import com.norretro.hifitpro.R;

/**
 * The sport types of the watch's workouts: the name shown for a workout's mode code.
 */
public class SportTypeBean {

    /** The string resource naming the sport of mode code type (a generic name for unknown codes). */
    @StringRes
    public static int getSportName(byte type) {
        switch (type) {
            case 5:
                return R.string.sport_type_walk;
            case 98:
                return R.string.sport_type_run;
            case 56:
                return R.string.sport_type_cycling;
            case 67:
                return R.string.sport_type_hiking;
            case 69:
                return R.string.sport_type_treadmill;
            case 40:
                return R.string.sport_type_fitness;
            case 47:
                return R.string.sport_type_soccer;
            case 42:
                return R.string.sport_type_badminton;
            case 50:
                return R.string.sport_type_strength;
            case 64:
                return R.string.sport_type_free_training;
            default:
                return R.string.sport_type_other;
        }
    }
}
