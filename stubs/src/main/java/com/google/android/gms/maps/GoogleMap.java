// Stand-in for Google Maps' GoogleMap: called members only.
// Holds what it is given (camera, markers, polylines); snapshot() returns a Bitmap of the MapView
// with the polylines drawn on it, fitted into the camera's bounds.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int w = Math.max(1, mapView.getWidth());
                int h = Math.max(1, mapView.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Only the view and the polylines are drawn: there are no map tiles, and the
                // stored markers never appear, unlike in a Google Maps snapshot.
                mapView.draw(canvas);
                drawPolylines(canvas, w, h);
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    /** Each polyline in its colour and width, the camera's bounds filling the map less its padding. */
    private void drawPolylines(Canvas canvas, int w, int h) {
        if (camera == null) {
            return;
        }
        LatLng sw = camera.bounds.southwest;
        LatLng ne = camera.bounds.northeast;
        int pad = Math.min(camera.padding, Math.min(w, h) / 4);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            PolylineOptions options = polyline.getOptions();
            paint.setColor(options.getColor());
            paint.setStrokeWidth(options.getWidth());
            Path path = new Path();
            for (int i = 0; i < options.getPoints().size(); i++) {
                LatLng p = options.getPoints().get(i);
                float x = pad + (float) (ne.longitude == sw.longitude ? 0.5 : (p.longitude - sw.longitude) / (ne.longitude - sw.longitude)) * (w - 2 * pad);
                // Latitude is spread linearly between the bounds, while Google Maps' Web Mercator
                // projection stretches it toward the poles, so long north-south routes sit
                // differently than in a real snapshot.
                float y = pad + (float) (ne.latitude == sw.latitude ? 0.5 : (ne.latitude - p.latitude) / (ne.latitude - sw.latitude)) * (h - 2 * pad);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
