/*
 * Gives typed access to the views of the fragment_home layout. The inflate methods build the view
 * tree from R.layout.fragment_home and hand its root to bind, which finds each required child by
 * id and packs them into one binding of final fields. bind is the only path to an instance,
 * because the constructor is private, so every public field of a returned binding points at a view
 * that was actually found. The first id in lookup order that has no view stops binding with a
 * NullPointerException naming that id. The layout root must be a LinearLayout, and it is stored
 * twice, as rootView and as homeRootLayout.
 */
package com.norretro.hifitpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.view.CircleProgressView;
import com.ys.module.view.MarqueeTextView;

/**
 * Holds only final view references, so an instance stays tied to the one view tree it was bound
 * from; a new tree needs a new call to bind or inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same LinearLayout object it stores in
   * homeRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView completeJudgeTv;

  @NonNull
  public final MarqueeTextView dayStepNumTv;

  @NonNull
  public final RelativeLayout dayStepRl;

  @NonNull
  public final ImageView distanceImg;

  @NonNull
  public final ImageView homeBannerCloseImg;

  @NonNull
  public final TextView homeBannerMsgTv;

  @NonNull
  public final RelativeLayout homeBannerWatchFaceRl;

  @NonNull
  public final RecyclerView homeBottomTabRecycler;

  @NonNull
  public final TextView homeCalorieTv;

  @NonNull
  public final ImageView homeDeviceStatusImg;

  @NonNull
  public final TextView homeDistanceTv;

  @NonNull
  public final TextView homeEditCardTv;

  @NonNull
  public final NestedScrollView homeNestedScroll;

  @NonNull
  public final SwipeRefreshLayout homeRefreshLayout;

  /**
   * Not looked up by id: bind casts the root view itself, because the lookup helper searches the
   * root's descendants rather than the root.
   */
  @NonNull
  public final LinearLayout homeRootLayout;

  @NonNull
  public final ImageView homeScanConnectImg;

  /**
   * Typed as this app's own progress view, so the view carrying home_step_progress must be that
   * class or bind fails with a ClassCastException at the lookup.
   */
  @NonNull
  public final CircleProgressView homeStepProgress;

  @NonNull
  public final RelativeLayout homeStepProgressRl;

  @NonNull
  public final TextView homeTargetStepTv;

  @NonNull
  public final TextView homeTargetTv;

  @NonNull
  public final RelativeLayout homeTitleRl;

  @NonNull
  public final TextView homeTodayDistanceUnitTv;

  @NonNull
  public final ImageView homeWatchFaceImg;

  @NonNull
  public final MarqueeTextView homeWeatherCityTempTv;

  @NonNull
  public final ImageView homeWeatherIconImg;

  @NonNull
  public final ImageView kcalImg;

  @NonNull
  public final TextView kcalTv;

  @NonNull
  public final TextView latTv;

  @NonNull
  public final TextView lonTv;

  @NonNull
  public final TextView stepProgressText;

  @NonNull
  public final ImageView targetImg;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textKcal;

  @NonNull
  public final MarqueeTextView textTarget;

  @NonNull
  public final TextView totalStepTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view class carrying view_status_bar satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Called only from the end of bind after every lookup succeeded, so no argument is null. The
   * argument order must match that call exactly: many neighbouring parameters share a type, and a
   * swap would still compile but wire the wrong view into a field.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView completeJudgeTv, @NonNull MarqueeTextView dayStepNumTv,
      @NonNull RelativeLayout dayStepRl, @NonNull ImageView distanceImg,
      @NonNull ImageView homeBannerCloseImg, @NonNull TextView homeBannerMsgTv,
      @NonNull RelativeLayout homeBannerWatchFaceRl, @NonNull RecyclerView homeBottomTabRecycler,
      @NonNull TextView homeCalorieTv, @NonNull ImageView homeDeviceStatusImg,
      @NonNull TextView homeDistanceTv, @NonNull TextView homeEditCardTv,
      @NonNull NestedScrollView homeNestedScroll, @NonNull SwipeRefreshLayout homeRefreshLayout,
      @NonNull LinearLayout homeRootLayout, @NonNull ImageView homeScanConnectImg,
      @NonNull CircleProgressView homeStepProgress, @NonNull RelativeLayout homeStepProgressRl,
      @NonNull TextView homeTargetStepTv, @NonNull TextView homeTargetTv,
      @NonNull RelativeLayout homeTitleRl, @NonNull TextView homeTodayDistanceUnitTv,
      @NonNull ImageView homeWatchFaceImg, @NonNull MarqueeTextView homeWeatherCityTempTv,
      @NonNull ImageView homeWeatherIconImg, @NonNull ImageView kcalImg, @NonNull TextView kcalTv,
      @NonNull TextView latTv, @NonNull TextView lonTv, @NonNull TextView stepProgressText,
      @NonNull ImageView targetImg, @NonNull TextView textDistance, @NonNull TextView textKcal,
      @NonNull MarqueeTextView textTarget, @NonNull TextView totalStepTv, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.completeJudgeTv = completeJudgeTv;
    this.dayStepNumTv = dayStepNumTv;
    this.dayStepRl = dayStepRl;
    this.distanceImg = distanceImg;
    this.homeBannerCloseImg = homeBannerCloseImg;
    this.homeBannerMsgTv = homeBannerMsgTv;
    this.homeBannerWatchFaceRl = homeBannerWatchFaceRl;
    this.homeBottomTabRecycler = homeBottomTabRecycler;
    this.homeCalorieTv = homeCalorieTv;
    this.homeDeviceStatusImg = homeDeviceStatusImg;
    this.homeDistanceTv = homeDistanceTv;
    this.homeEditCardTv = homeEditCardTv;
    this.homeNestedScroll = homeNestedScroll;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeRootLayout = homeRootLayout;
    this.homeScanConnectImg = homeScanConnectImg;
    this.homeStepProgress = homeStepProgress;
    this.homeStepProgressRl = homeStepProgressRl;
    this.homeTargetStepTv = homeTargetStepTv;
    this.homeTargetTv = homeTargetTv;
    this.homeTitleRl = homeTitleRl;
    this.homeTodayDistanceUnitTv = homeTodayDistanceUnitTv;
    this.homeWatchFaceImg = homeWatchFaceImg;
    this.homeWeatherCityTempTv = homeWeatherCityTempTv;
    this.homeWeatherIconImg = homeWeatherIconImg;
    this.kcalImg = kcalImg;
    this.kcalTv = kcalTv;
    this.latTv = latTv;
    this.lonTv = lonTv;
    this.stepProgressText = stepProgressText;
    this.targetImg = targetImg;
    this.textDistance = textDistance;
    this.textKcal = textKcal;
    this.textTarget = textTarget;
    this.totalStepTv = totalStepTv;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind needs
    // in order to cast it to LinearLayout; parent, if given, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching here rather than during inflation gives the same hierarchy while keeping root
      // pointing at the layout root.
      parent.addView(root);
    }
    // Binding happens after attaching, so the returned binding's root is already a child of parent
    // when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every successful path leaves the block through the return at its end, so code after the
    // block runs only after a break. For example, if day_step_rl has no view, id still holds
    // R.id.day_step_rl at the break, the remaining lookups are skipped, and the exception names
    // day_step_rl.
    missingId: {
      id = R.id.complete_judge_tv;
      // The helper returns null when no descendant has the id. Its generic result is cast to the
      // declared local type at assignment, so a view of the wrong class throws ClassCastException
      // here instead of taking the missing-view path.
      MarqueeTextView completeJudgeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeJudgeTv == null) {
        break missingId;
      }

      id = R.id.day_step_num_tv;
      MarqueeTextView dayStepNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dayStepNumTv == null) {
        break missingId;
      }

      id = R.id.day_step_rl;
      RelativeLayout dayStepRl = ViewBindings.findChildViewById(rootView, id);
      if (dayStepRl == null) {
        break missingId;
      }

      id = R.id.distance_img;
      ImageView distanceImg = ViewBindings.findChildViewById(rootView, id);
      if (distanceImg == null) {
        break missingId;
      }

      id = R.id.home_banner_close_img;
      ImageView homeBannerCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerCloseImg == null) {
        break missingId;
      }

      id = R.id.home_banner_msg_tv;
      TextView homeBannerMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerMsgTv == null) {
        break missingId;
      }

      id = R.id.home_banner_watch_face_rl;
      RelativeLayout homeBannerWatchFaceRl = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerWatchFaceRl == null) {
        break missingId;
      }

      id = R.id.home_bottom_tab_recycler;
      RecyclerView homeBottomTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTabRecycler == null) {
        break missingId;
      }

      id = R.id.home_calorie_tv;
      TextView homeCalorieTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCalorieTv == null) {
        break missingId;
      }

      id = R.id.home_device_status_img;
      ImageView homeDeviceStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceStatusImg == null) {
        break missingId;
      }

      id = R.id.home_distance_tv;
      TextView homeDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (homeDistanceTv == null) {
        break missingId;
      }

      id = R.id.home_edit_card_tv;
      TextView homeEditCardTv = ViewBindings.findChildViewById(rootView, id);
      if (homeEditCardTv == null) {
        break missingId;
      }

      id = R.id.home_nested_scroll;
      NestedScrollView homeNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (homeNestedScroll == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      SwipeRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      // Placed between lookups without touching id; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout homeRootLayout = (LinearLayout) rootView;

      id = R.id.home_scan_connect_img;
      ImageView homeScanConnectImg = ViewBindings.findChildViewById(rootView, id);
      if (homeScanConnectImg == null) {
        break missingId;
      }

      id = R.id.home_step_progress;
      // The lookup type must match the field type exactly, since the constructor accepts only a
      // CircleProgressView for this slot.
      CircleProgressView homeStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeStepProgress == null) {
        break missingId;
      }

      id = R.id.home_step_progress_rl;
      RelativeLayout homeStepProgressRl = ViewBindings.findChildViewById(rootView, id);
      if (homeStepProgressRl == null) {
        break missingId;
      }

      id = R.id.home_target_step_tv;
      TextView homeTargetStepTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTargetStepTv == null) {
        break missingId;
      }

      id = R.id.home_target_tv;
      TextView homeTargetTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTargetTv == null) {
        break missingId;
      }

      id = R.id.home_title_rl;
      RelativeLayout homeTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleRl == null) {
        break missingId;
      }

      id = R.id.home_today_distance_unit_tv;
      TextView homeTodayDistanceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTodayDistanceUnitTv == null) {
        break missingId;
      }

      id = R.id.home_watch_face_img;
      ImageView homeWatchFaceImg = ViewBindings.findChildViewById(rootView, id);
      if (homeWatchFaceImg == null) {
        break missingId;
      }

      id = R.id.home_weather_city_temp_tv;
      MarqueeTextView homeWeatherCityTempTv = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherCityTempTv == null) {
        break missingId;
      }

      id = R.id.home_weather_icon_img;
      ImageView homeWeatherIconImg = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherIconImg == null) {
        break missingId;
      }

      id = R.id.kcal_img;
      ImageView kcalImg = ViewBindings.findChildViewById(rootView, id);
      if (kcalImg == null) {
        break missingId;
      }

      id = R.id.kcal_tv;
      TextView kcalTv = ViewBindings.findChildViewById(rootView, id);
      if (kcalTv == null) {
        break missingId;
      }

      id = R.id.lat_tv;
      TextView latTv = ViewBindings.findChildViewById(rootView, id);
      if (latTv == null) {
        break missingId;
      }

      id = R.id.lon_tv;
      TextView lonTv = ViewBindings.findChildViewById(rootView, id);
      if (lonTv == null) {
        break missingId;
      }

      id = R.id.step_progress_text;
      TextView stepProgressText = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressText == null) {
        break missingId;
      }

      id = R.id.target_img;
      ImageView targetImg = ViewBindings.findChildViewById(rootView, id);
      if (targetImg == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_kcal;
      TextView textKcal = ViewBindings.findChildViewById(rootView, id);
      if (textKcal == null) {
        break missingId;
      }

      id = R.id.text_target;
      MarqueeTextView textTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTarget == null) {
        break missingId;
      }

      id = R.id.total_step_tv;
      TextView totalStepTv = ViewBindings.findChildViewById(rootView, id);
      if (totalStepTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Last lookup; only once it passes is the binding built, so adding a required view to the
      // layout means adding a lookup in this block and a matching constructor argument.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside homeRootLayout, so both fields hold the
      // same object.
      return new FragmentHomeBinding((LinearLayout) rootView, completeJudgeTv, dayStepNumTv,
          dayStepRl, distanceImg, homeBannerCloseImg, homeBannerMsgTv, homeBannerWatchFaceRl,
          homeBottomTabRecycler, homeCalorieTv, homeDeviceStatusImg, homeDistanceTv, homeEditCardTv,
          homeNestedScroll, homeRefreshLayout, homeRootLayout, homeScanConnectImg, homeStepProgress,
          homeStepProgressRl, homeTargetStepTv, homeTargetTv, homeTitleRl, homeTodayDistanceUnitTv,
          homeWatchFaceImg, homeWeatherCityTempTv, homeWeatherIconImg, kcalImg, kcalTv, latTv,
          lonTv, stepProgressText, targetImg, textDistance, textKcal, textTarget, totalStepTv,
          tvTitle, viewStatusBar);
    }
    // The error names the id as package, type and entry, for example
    // "com.norretro.hifitpro:id/lat_tv". Because id always holds an R.id constant from this layout
    // here, the name is resolvable.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and the local string share the name missingId, which Java allows because labels
    // have their own namespace. The exception type matches what callers see for any required view
    // absent from the tree, whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
