/*
 * Fills the ButterKnife-bound view fields of SportShareActivity by looking up each view id in a
 * root view, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, passing the expected class and a quoted field name for its error
 * message. After construction every listed field is set, and after unbind every one is null.
 */
package com.brirolor.sportmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class SportShareActivity_ViewBinding implements Unbinder {
  private SportShareActivity target;

  /**
   * The one-argument form searches the activity's window decor view, so setContentView must have
   * run before this binding is created.
   */
  public SportShareActivity_ViewBinding(SportShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportShareActivity_ViewBinding(SportShareActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.sport_summary_map, "field 'mMapView'", MapView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.sport_share_back_img, "field 'backImg'", ImageView.class);
    target.sportShareRl = Utils.findRequiredViewAsType(source, R.id.sport_share_ll, "field 'sportShareRl'", RelativeLayout.class);
    target.sportMapDataRl = Utils.findRequiredViewAsType(source, R.id.sport_map_data_rl, "field 'sportMapDataRl'", RelativeLayout.class);
    target.sportModeTv = Utils.findRequiredViewAsType(source, R.id.sport_mode_tv, "field 'sportModeTv'", TextView.class);
    target.sportDistance = Utils.findRequiredViewAsType(source, R.id.sport_map_distance_tv, "field 'sportDistance'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.sportEndTime = Utils.findRequiredViewAsType(source, R.id.sport_end_time, "field 'sportEndTime'", TextView.class);
    target.shareBurnedTv = Utils.findRequiredViewAsType(source, R.id.sport_share_burned_tv, "field 'shareBurnedTv'", TextView.class);
    target.shareDurationTv = Utils.findRequiredViewAsType(source, R.id.sport_share_duration_tv, "field 'shareDurationTv'", TextView.class);
    target.shareStepTv = Utils.findRequiredViewAsType(source, R.id.sport_share_step_tv, "field 'shareStepTv'", TextView.class);
    target.stepOrSpeedImg = Utils.findRequiredViewAsType(source, R.id.share_sport_step_or_speed_iv, "field 'stepOrSpeedImg'", ImageView.class);
    target.stepOrSpeedTv = Utils.findRequiredViewAsType(source, R.id.share_sport_step_or_speed_tv, "field 'stepOrSpeedTv'", TextView.class);
    target.shareBtnRl = Utils.findRequiredViewAsType(source, R.id.share_btn_rl, "field 'shareBtnRl'", RelativeLayout.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SportShareActivity target = this.target;
    // A second unbind call fails here; target is cleared before the fields so the same binding
    // cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.backImg = null;
    target.sportShareRl = null;
    target.sportMapDataRl = null;
    target.sportModeTv = null;
    target.sportDistance = null;
    target.userNameTv = null;
    target.sportEndTime = null;
    target.shareBurnedTv = null;
    target.shareDurationTv = null;
    target.shareStepTv = null;
    target.stepOrSpeedImg = null;
    target.stepOrSpeedTv = null;
    target.shareBtnRl = null;
    target.shareBtn = null;
  }
}
