/*
 * Reads QR codes from the camera. startScan opens the back camera, asks for a 640×480 preview,
 * registers this view for each frame, attaches the surface and starts the preview. Each frame is
 * decoded as it arrives. The first success clears the listener before calling it, so later frames
 * report nothing until a new listener is set. A newly created surface gets the running preview,
 * and a destroyed surface stops and releases the camera through stopScan.
 */
package com.norretro.hifitpro.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ys.module.log.LogUtils;

/**
 * The camera preview that reads QR codes: each preview frame (NV21) is decoded until one holds a
 * code, which goes to the listener once.
 */
public class ScanCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnScanListener {
        void onScanResult(String text);
    }

    /**
     * These are only requested. Each frame is decoded with the size the camera reports, not with
     * these constants.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final SurfaceView surfaceView;
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private OnScanListener listener;

    public ScanCodeView(Context context) {
        this(context, null);
    }

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The view follows its own surface's lifecycle through the callbacks below.
        surfaceView.getHolder().addCallback(this);
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    /** Opens the back camera and decodes its preview; false when there is no camera to open. */
    public boolean startScan() {
        if (camera != null) {
            // A second call while the camera is open returns true without reopening it.
            return true;
        }
        try {
            // Camera.open throws when the camera is in use or not allowed, and returns null when
            // there is no back camera. Both cases return false.
            camera = Camera.open();
        } catch (RuntimeException e) {
            LogUtils.e("camera: " + e.getMessage());
            return false;
        }
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setParameters(parameters);
        camera.setPreviewCallback(this);
        try {
            // A failure here is only logged and the preview still starts; surfaceCreated attaches
            // the surface again later.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            LogUtils.e("preview: " + e.getMessage());
        }
        camera.startPreview();
        return true;
    }

    public void stopScan() {
        if (camera != null) {
            // The frame callback is cleared before stopping, so no frame reaches this view for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null && listener != null) {
            OnScanListener current = listener;
            // The listener is cleared before the call so a frame reports at most once, and the
            // callback may set a new listener to keep scanning.
            listener = null;
            current.onScanResult(text);
        }
    }

    /** The text of a QR code in an NV21 frame, or null when the frame holds none. */
    private String decode(byte[] nv21, int width, int height) {
        // NV21 starts with the luminance plane of width × height bytes, which is all that decoding
        // reads. For example, 640×480 needs at least 307200 bytes.
        if (nv21 == null || nv21.length < width * height) {
            return null;
        }
        // The crop spans the whole frame and the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader's state is reset after every attempt, success or not.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                // The preview is stopped, moved to the new surface and started again.
                camera.stopPreview();
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                LogUtils.e("preview: " + e.getMessage());
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface releases the camera, so startScan must be called again to resume.
        stopScan();
    }
}
