/*
 * Binds the dialog_weather_layout layout: a LinearLayout root with a cancel Button plus three
 * numbered series of seven views each, namely temperature TextViews, icon ImageViews and week
 * TextViews. inflate builds the tree and passes it to bind. bind resolves all 22 children in one
 * fixed order, then either throws on the first missing one or hands them all to the private
 * constructor. The series exist only as separately named fields with no array or list over them,
 * so code filling the seven slots must address each field by its suffix.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;

public final class DialogWeatherLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button among the bound views; bind looks it up first, so a layout lacking it reports
   * btnCancel before any numbered view.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * Temperature series, suffixes 1 to 7, looked up right after btnCancel and before any icon.
   */
  @NonNull
  public final TextView homeWeatherCityTempTv1;

  @NonNull
  public final TextView homeWeatherCityTempTv2;

  @NonNull
  public final TextView homeWeatherCityTempTv3;

  @NonNull
  public final TextView homeWeatherCityTempTv4;

  @NonNull
  public final TextView homeWeatherCityTempTv5;

  @NonNull
  public final TextView homeWeatherCityTempTv6;

  @NonNull
  public final TextView homeWeatherCityTempTv7;

  /**
   * Icon series, suffixes 1 to 7, typed as ImageView so image setters work without a cast.
   */
  @NonNull
  public final ImageView homeWeatherIconImg1;

  @NonNull
  public final ImageView homeWeatherIconImg2;

  @NonNull
  public final ImageView homeWeatherIconImg3;

  @NonNull
  public final ImageView homeWeatherIconImg4;

  @NonNull
  public final ImageView homeWeatherIconImg5;

  @NonNull
  public final ImageView homeWeatherIconImg6;

  @NonNull
  public final ImageView homeWeatherIconImg7;

  /**
   * Week series, suffixes 1 to 7, checked last in bind. Its ids are camel case (tvWeek1), unlike
   * the snake-case ids of the other two series, and the lookups must use exactly those ids.
   */
  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  @NonNull
  public final TextView tvWeek3;

  @NonNull
  public final TextView tvWeek4;

  @NonNull
  public final TextView tvWeek5;

  @NonNull
  public final TextView tvWeek6;

  @NonNull
  public final TextView tvWeek7;

  /**
   * Argument order is root, btnCancel, temperatures 1 to 7, icons 1 to 7, weeks 1 to 7. The call
   * in bind must keep this order: every view argument except btnCancel shares its type with at
   * least six others, so a swap would still compile.
   */
  private DialogWeatherLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView homeWeatherCityTempTv1, @NonNull TextView homeWeatherCityTempTv2,
      @NonNull TextView homeWeatherCityTempTv3, @NonNull TextView homeWeatherCityTempTv4,
      @NonNull TextView homeWeatherCityTempTv5, @NonNull TextView homeWeatherCityTempTv6,
      @NonNull TextView homeWeatherCityTempTv7, @NonNull ImageView homeWeatherIconImg1,
      @NonNull ImageView homeWeatherIconImg2, @NonNull ImageView homeWeatherIconImg3,
      @NonNull ImageView homeWeatherIconImg4, @NonNull ImageView homeWeatherIconImg5,
      @NonNull ImageView homeWeatherIconImg6, @NonNull ImageView homeWeatherIconImg7,
      @NonNull TextView tvWeek1, @NonNull TextView tvWeek2, @NonNull TextView tvWeek3,
      @NonNull TextView tvWeek4, @NonNull TextView tvWeek5, @NonNull TextView tvWeek6,
      @NonNull TextView tvWeek7) {
    // Each field is assigned once here and is final, so the references cannot change later; a
    // re-inflated layout needs a new binding object.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.homeWeatherCityTempTv1 = homeWeatherCityTempTv1;
    this.homeWeatherCityTempTv2 = homeWeatherCityTempTv2;
    this.homeWeatherCityTempTv3 = homeWeatherCityTempTv3;
    this.homeWeatherCityTempTv4 = homeWeatherCityTempTv4;
    this.homeWeatherCityTempTv5 = homeWeatherCityTempTv5;
    this.homeWeatherCityTempTv6 = homeWeatherCityTempTv6;
    this.homeWeatherCityTempTv7 = homeWeatherCityTempTv7;
    this.homeWeatherIconImg1 = homeWeatherIconImg1;
    this.homeWeatherIconImg2 = homeWeatherIconImg2;
    this.homeWeatherIconImg3 = homeWeatherIconImg3;
    this.homeWeatherIconImg4 = homeWeatherIconImg4;
    this.homeWeatherIconImg5 = homeWeatherIconImg5;
    this.homeWeatherIconImg6 = homeWeatherIconImg6;
    this.homeWeatherIconImg7 = homeWeatherIconImg7;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
    this.tvWeek7 = tvWeek7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root rather than parent. When
    // asked for, attachment happens through addView right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_weather_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before looking up its view, and a null result breaks past all later
    // lookups and the constructor. For example, if home_weather_icon_img3 and tvWeek2 are both
    // absent, the icon lookup runs first and the exception names home_weather_icon_img3.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches rootView's descendants, so a view nested at any depth under the
      // root is found.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv1;
      TextView homeWeatherCityTempTv1 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv1 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv2;
      TextView homeWeatherCityTempTv2 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv2 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv3;
      TextView homeWeatherCityTempTv3 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv3 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv4;
      TextView homeWeatherCityTempTv4 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv4 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv5;
      TextView homeWeatherCityTempTv5 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv5 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv6;
      TextView homeWeatherCityTempTv6 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv6 == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv7;
      TextView homeWeatherCityTempTv7 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv7 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img1;
      ImageView homeWeatherIconImg1 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg1 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img2;
      ImageView homeWeatherIconImg2 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg2 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img3;
      ImageView homeWeatherIconImg3 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg3 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img4;
      ImageView homeWeatherIconImg4 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg4 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img5;
      ImageView homeWeatherIconImg5 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg5 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img6;
      ImageView homeWeatherIconImg6 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg6 == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img7;
      ImageView homeWeatherIconImg7 = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg7 == null) {
        break missingId;
      }

      id = R.id.tvWeek1;
      TextView tvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tvWeek2;
      TextView tvWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek2 == null) {
        break missingId;
      }

      id = R.id.tvWeek3;
      TextView tvWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek3 == null) {
        break missingId;
      }

      id = R.id.tvWeek4;
      TextView tvWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek4 == null) {
        break missingId;
      }

      id = R.id.tvWeek5;
      TextView tvWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek5 == null) {
        break missingId;
      }

      id = R.id.tvWeek6;
      TextView tvWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek6 == null) {
        break missingId;
      }

      id = R.id.tvWeek7;
      TextView tvWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek7 == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast also requires the layout root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new DialogWeatherLayoutBinding((LinearLayout) rootView, btnCancel,
          homeWeatherCityTempTv1, homeWeatherCityTempTv2, homeWeatherCityTempTv3,
          homeWeatherCityTempTv4, homeWeatherCityTempTv5, homeWeatherCityTempTv6,
          homeWeatherCityTempTv7, homeWeatherIconImg1, homeWeatherIconImg2, homeWeatherIconImg3,
          homeWeatherIconImg4, homeWeatherIconImg5, homeWeatherIconImg6, homeWeatherIconImg7,
          tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7);
    }
    // getResourceName converts the failing id into its full package:type/entry name for the
    // message; this path always ends in the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
