/*
 * Gives typed access to the views of the activity_set_unit layout: two radio groups, four radio
 * buttons and a title view under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which can also take a tree inflated elsewhere. bind looks up each id in a
 * fixed order and creates the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a returned binding has no null
 * view field.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

/**
 * Fields are final and set once by the private constructor, which is reached only from bind.
 */
public final class ActivitySetUnitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup temperatureUnitRg;

    @NonNull
    public final RadioButton unitCelsiusRb;

    @NonNull
    public final RadioButton unitFahrenheitRb;

    @NonNull
    public final RadioButton unitImperialRb;

    @NonNull
    public final RadioButton unitMetricRb;

    @NonNull
    public final RadioGroup unitSystemRg;

    @NonNull
    public final View userInfoTitle;

    private ActivitySetUnitBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup temperatureUnitRg, @NonNull RadioButton unitCelsiusRb,
            @NonNull RadioButton unitFahrenheitRb, @NonNull RadioButton unitImperialRb,
            @NonNull RadioButton unitMetricRb, @NonNull RadioGroup unitSystemRg,
            @NonNull View userInfoTitle) {
        this.rootView = rootView;
        this.temperatureUnitRg = temperatureUnitRg;
        this.unitCelsiusRb = unitCelsiusRb;
        this.unitFahrenheitRb = unitFahrenheitRb;
        this.unitImperialRb = unitImperialRb;
        this.unitMetricRb = unitMetricRb;
        this.unitSystemRg = unitSystemRg;
        this.userInfoTitle = userInfoTitle;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, the type bind casts the
     * root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetUnitBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetUnitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater only uses parent to build layout parameters.
        // Attaching is done by the next step, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_set_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetUnitBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a null result breaks out with id naming the
        // missing view. For example, if unit_fahrenheit_rb is absent, two lookups have succeeded
        // and the last four are skipped.
        missingId: {
            id = R.id.temperature_unit_rg;
            RadioGroup temperatureUnitRg = ViewBindings.findChildViewById(rootView, id);
            if (temperatureUnitRg == null) {
                break missingId;
            }

            id = R.id.unit_celsius_rb;
            RadioButton unitCelsiusRb = ViewBindings.findChildViewById(rootView, id);
            if (unitCelsiusRb == null) {
                break missingId;
            }

            id = R.id.unit_fahrenheit_rb;
            RadioButton unitFahrenheitRb = ViewBindings.findChildViewById(rootView, id);
            if (unitFahrenheitRb == null) {
                break missingId;
            }

            id = R.id.unit_imperial_rb;
            RadioButton unitImperialRb = ViewBindings.findChildViewById(rootView, id);
            if (unitImperialRb == null) {
                break missingId;
            }

            id = R.id.unit_metric_rb;
            RadioButton unitMetricRb = ViewBindings.findChildViewById(rootView, id);
            if (unitMetricRb == null) {
                break missingId;
            }

            id = R.id.unit_system_rg;
            RadioGroup unitSystemRg = ViewBindings.findChildViewById(rootView, id);
            if (unitSystemRg == null) {
                break missingId;
            }

            id = R.id.user_info_title;
            View userInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (userInfoTitle == null) {
                break missingId;
            }

            return new ActivitySetUnitBinding((LinearLayout) rootView, temperatureUnitRg,
                    unitCelsiusRb, unitFahrenheitRb, unitImperialRb, unitMetricRb, unitSystemRg,
                    userInfoTitle);
        }
        // Only a break reaches here; the resource name of the failed id becomes part of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
