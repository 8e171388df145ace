/*
 * Shows the map route and summary figures of one stored sport record and lets the user share them
 * as one image. onCreate binds the views, sets up the MapView and asks for the map asynchronously.
 * onMapReady keeps the GoogleMap in aMap, then posts a main-thread task that loads the record
 * whose id arrives in the "selectRecordId" extra, draws markers and polylines and fills the text
 * views. The share button calls captureScreen, which acts only once aMap is set: it snapshots the
 * map, joins the snapshot with a capture of the data panel, inserts the result into MediaStore and
 * opens a share chooser. The lifecycle methods forward each call to the MapView, as a MapView
 * requires.
 */
package com.brirolor.sportmodule;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirolor.sportmodule.bean.UserInfoBean;
import com.brirolor.sportmodule.database.bean.SportDataBean;
import com.brirolor.sportmodule.database.converter.bean.SportPathLineBean;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.sportmodule.utils.ScreenshotsUtils;
import com.brirolor.sportmodule.utils.SportTypefaceUtils;
import com.brirolor.sportmodule.utils.SportUtils;
import com.ys.module.utils.BitmapUtils;
import com.ys.module.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportShareActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The view fields below are filled in by ButterKnife.bind(this) in onCreate, so they are null
     * before that call and must not be touched earlier.
     */
    @BindView(R2.id.sport_summary_map)
    MapView mMapView;
    @BindView(R2.id.sport_share_back_img)
    ImageView backImg;
    @BindView(R2.id.sport_share_ll)
    RelativeLayout sportShareRl;
    @BindView(R2.id.sport_map_data_rl)
    RelativeLayout sportMapDataRl;
    @BindView(R2.id.sport_mode_tv)
    TextView sportModeTv;
    @BindView(R2.id.sport_map_distance_tv)
    TextView sportDistance;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.sport_end_time)
    TextView sportEndTime;
    @BindView(R2.id.sport_share_burned_tv)
    TextView shareBurnedTv;
    @BindView(R2.id.sport_share_duration_tv)
    TextView shareDurationTv;
    @BindView(R2.id.sport_share_step_tv)
    TextView shareStepTv;
    @BindView(R2.id.share_sport_step_or_speed_iv)
    ImageView stepOrSpeedImg;
    @BindView(R2.id.share_sport_step_or_speed_tv)
    TextView stepOrSpeedTv;
    @BindView(R2.id.share_btn_rl)
    RelativeLayout shareBtnRl;
    @BindView(R2.id.share_btn)
    TextView shareBtn;


    /**
     * Key under which the MapView's own state is kept as a nested Bundle inside the activity's
     * saved state; onSaveInstanceState writes it and onCreate reads the same key back.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "SummaryMapViewBundleKey";
    /**
     * Handler on the main looper; onMapReady posts the record loading and drawing through it, so
     * that work runs on the UI thread after onMapReady itself has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Distance is shown with exactly two decimals, e.g. 5230 divided by 1000 gives 5.23.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Pattern for the record's start time: year/month/day with a 24-hour clock, down to minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Marker icons for route start and end, decoded once in onCreate and reused by onMapReady.
     */
    private Bitmap startBitmap, endBitmap;
    /**
     * Stays null until onMapReady runs; captureScreen does nothing while it is null.
     */
    private GoogleMap aMap;
    private Bitmap bitmap;
    /**
     * Reused list holding the two pieces joined into the share image; it is cleared before each
     * use so repeated shares do not pile up old bitmaps.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_share);
        // Must run right after setContentView and before any bound view is used below.
        ButterKnife.bind(this);
        //设置字体
        SportTypefaceUtils.setNumTypeface(sportDistance, sportEndTime, shareStepTv, shareDurationTv, shareBurnedTv);
        //设置状态栏为浅色模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons; this flag exists only from API 23, hence the version check.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        backImg.setOnClickListener(v -> finish());

        startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sport_start);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sport_end);

        //获取Google Map信息
        Bundle mapViewBundle = null;
        // On first launch savedInstanceState is null and the MapView gets a null bundle; after
        // recreation it gets back the nested bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        // MapView.onCreate has to be called before getMapAsync; the map then calls onMapReady on
        // this activity once it is ready.
        mMapView.onCreate(mapViewBundle);
        mMapView.getMapAsync(this);

        UserInfoBean userInfoBean = SportConfigure.getInstance().getUserInfo();
        // When no user info is configured, the user name text is left as the layout sets it.
        if (userInfoBean != null) {
            userNameTv.setText(userInfoBean.getUserName());
        }


        shareBtn.setOnClickListener(v -> {
            // Tapping before the map is ready has no effect, since captureScreen returns while
            // aMap is null.
            captureScreen();
        });

    }

    /**
     * Work after the snapshot happens inside the callback, which Google Maps calls with the
     * rendered map bitmap once it is ready.
     */
    public void captureScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmap = snapshot;
                // File name from the current time in milliseconds, e.g. 1700000000000.jpeg, stored
                // in the app's private files directory.
                String path = System.currentTimeMillis() + ".jpeg";
                try {
                    OutputStream stream = openFileOutput(path, MODE_PRIVATE);
                    // JPEG at quality 90; failures to open or write the file are only logged, and
                    // the share goes on with the in-memory bitmap.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    stream.flush();
                    stream.close();
                }
                catch(FileNotFoundException e) {
                    Log.d("ImageCapture", "FileNotFoundException");
                    Log.d("ImageCapture", e.getMessage());
                }
                catch(IOException e) {
                    Log.d("ImageCapture", "IOException");
                    Log.d("ImageCapture", e.getMessage());
                }
                // Captures the data panel view as a bitmap so it can be joined with the map
                // snapshot.
                Bitmap areaBitmap = ScreenshotsUtils.getAreaBitmap(SportShareActivity.this,sportMapDataRl);
                bitmaps.clear();
                bitmaps.add(bitmap);
                bitmaps.add(areaBitmap);
                // Pieces are passed in list order: the map snapshot first, then the data panel.
                Bitmap b = BitmapUtils.puzzleBitmap(bitmaps);
                Uri u = null;
                try {
                    // insertImage returns null on failure, and Uri.parse(null) then throws. That
                    // is caught, u stays null, and nothing is shared.
                    u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),b, null , null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (u == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, u);
                intent.setType("image/*");
                // Lets the receiving app read the MediaStore item through the shared Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent,"分享"));
                // This screen closes as soon as the chooser has been started.
                finish();
            }
        };

        // The callback is built before this check but is handed to the map only when a map exists.
        if (aMap == null) {
            return;
        }
        aMap.snapshot(callback);
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory; for a
     * non-empty name the file's absolute path is registered with MediaStore and the returned
     * content Uri is offered in a share chooser.
     */
    public void openShareImageDialog(String path) {
        File shareFile = getFileStreamPath(path);

        if (!path.equals("")) {
            final ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, shareFile.getAbsolutePath());
            final Uri contentUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    /**
     * Shows the given bitmap full width in a focusable popup placed below sportShareRl; touches
     * outside it do not close it.
     */
    private void showDialog(Bitmap bitmap){
        View view = getLayoutInflater().inflate(R.layout.dialog_google_map,null);
        ImageView imageView=view.findViewById(R.id.img);
        imageView.setImageBitmap(bitmap);
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(sportShareRl);

    }

    /**
     * Each lifecycle callback from here on forwards to the MapView, which needs these calls to run
     * and release its map.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses a nested bundle already present under the key, otherwise creates and attaches
        // one, so the MapView writes into the same bundle onCreate reads back.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, the reverse of the order used in
        // onCreate.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        aMap = googleMap;
        // Zoom buttons are hidden so they do not appear in the map snapshot or the view.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 获取运动数据
        mHandler.post(() -> {
            //运动路线样式
            PolylineOptions polylineOptions = new PolylineOptions();
            // This style is used only for the two-point fallback line further down; each segment
            // in the loop builds its own options.
            polylineOptions.color(getResources().getColor(R.color.poly_line));
            polylineOptions.width(15);

            // -1 means no record id was passed, in which case nothing is drawn and no figure is
            // filled in.
            long selectRecordId = getIntent().getLongExtra("selectRecordId", -1);
            if (selectRecordId != -1) {
                SportDataBean sportDataBean = SportDataManagerFactory.getInstance().getSportDataManager().query(selectRecordId);
                if (sportDataBean != null) {
                    // Modes 0, 1 and 2 map to walking, running and cycling text; for cycling the
                    // step slot is relabelled as average speed. Any other mode leaves the layout
                    // text as it is.
                    switch (sportDataBean.getSportMode()) {
                        case 0:
                            sportModeTv.setText(getString(R.string.text_walking));
                            break;
                        case 1:
                            sportModeTv.setText(getString(R.string.text_run));
                            break;
                        case 2:
                            sportModeTv.setText(getString(R.string.text_cycling));
                            stepOrSpeedImg.setImageResource(R.mipmap.img_sport_speed);
                            stepOrSpeedTv.setText(R.string.sport_average_speed);
                            break;
                    }

                    // Points are stored as "lat;lng" text, e.g. "31.2;121.5" splits into 31.2 and
                    // 121.5. Without a start point there is no camera move, marker or line, but
                    // the figures below are still filled in.
                    if (!TextUtils.isEmpty(sportDataBean.getStartPoint())) {
                        String[] startPoint = sportDataBean.getStartPoint().split(";");
                        LatLng startLatLng = new LatLng(Double.parseDouble(startPoint[0]), Double.parseDouble(startPoint[1]));
                        String[] endPoint = sportDataBean.getEndPoint().split(";");
                        LatLng endLatLng = new LatLng(Double.parseDouble(endPoint[0]), Double.parseDouble(endPoint[1]));
                        // The stored bounding box is used to fit the camera to the route with 200
                        // pixels of padding.
                        LatLng northeastCorner = new LatLng(sportDataBean.getNortheastLat(), sportDataBean.getNortheastLng());
                        LatLng southwestCorner = new LatLng(sportDataBean.getSouthwestLat(), sportDataBean.getSouthwestLng());
                        //设置中心和缩放比例
                        aMap.moveCamera(CameraUpdateFactory
                                .newLatLngBounds(new LatLngBounds(southwestCorner, northeastCorner), 200));
                        // The path is a list of segments, each a list of points. One segment
                        // holding one point takes the else branch; more segments or more points
                        // draw the full path.
                        if (sportDataBean.getPathLinePointList().size() != 0) {
                            if (sportDataBean.getPathLinePointList().size() > 1 || sportDataBean.getPathLinePointList().get(0).size() > 1) {
                                aMap.addMarker(SportUtils.getMarkerOptions(startLatLng, startBitmap));
                                aMap.addMarker(SportUtils.getMarkerOptions(endLatLng, endBitmap));
                                // Each segment is drawn as a solid line, and from the second
                                // segment on a dotted line joins the last point of the previous
                                // segment to the first point of this one, e.g. three segments give
                                // three solid lines and two dotted links.
                                for (int i = 0; i < sportDataBean.getPathLinePointList().size(); i++) {
                                    PolylineOptions ployline = new PolylineOptions();
                                    ployline.color(getResources().getColor(R.color.poly_line));
                                    ployline.width(15);
                                    //虚线
                                    if (i != 0) {
                                        PolylineOptions polylineOptions1 = new PolylineOptions();
                                        polylineOptions1.color(getResources().getColor(R.color.poly_line));
                                        polylineOptions1.width(15);
                                        polylineOptions1.pattern(Collections.singletonList(new Dot()));
                                        polylineOptions1.add(sportDataBean.getPathLinePointList().get(i - 1).get(sportDataBean.getPathLinePointList().get(i - 1).size() - 1).getLatLng());
                                        polylineOptions1.add(sportDataBean.getPathLinePointList().get(i).get(0).getLatLng());
                                        aMap.addPolyline(polylineOptions1);
                                    }
                                    //实线
                                    for (SportPathLineBean sportPathLineBean : sportDataBean.getPathLinePointList().get(i)) {
                                        ployline.add(sportPathLineBean.getLatLng());
                                    }
                                    aMap.addPolyline(ployline);
                                }
                            } else {
                                aMap.addMarker(SportUtils.getMarkerOptions(startLatLng, startBitmap));
                                aMap.addMarker(SportUtils.getMarkerOptions(endLatLng, endBitmap));
                                // Fallback: a straight solid line between the recorded start and
                                // end points.
                                polylineOptions.add(startLatLng);
                                polylineOptions.add(endLatLng);
                                aMap.addPolyline(polylineOptions);
                            }
                        }
                    }
                    // Stored distance is divided by 1000 for display, e.g. 5230 becomes 5.23 after
                    // formatting.
                    double distance = sportDataBean.getDistance() / 1000d;
                    long duration = sportDataBean.getDuration();

                    String startTime = dateFormat.format(sportDataBean.getStartTime());

                    // sportEndTime shows the record's start time.
                    sportEndTime.setText(startTime);
                    sportDistance.setText(decimalFormat.format(distance));
                    shareDurationTv.setText(SportUtils.formatDuration(duration));
                    // Calorie divided by 1000 and formatted with %.3f, e.g. 152300 shows as
                    // 152.300.
                    shareBurnedTv.setText(StringUtils.formatStr("%.3f", sportDataBean.getCalorie() / 1000d));
                    // For cycling the step slot shows pace with three decimals; other modes show
                    // the step count.
                    if (sportDataBean.getSportMode() == 2) {
                        shareStepTv.setText(StringUtils.formatStr("%.3f", sportDataBean.getPace()));
                    } else {
                        shareStepTv.setText(String.valueOf(sportDataBean.getStep()));
                    }
                }
            }
        });
    }
}
