/*
 * Encodes a QR code with ZXing, paints it into a camera-sized NV21 buffer, and feeds it through
 * the Robolectric camera shadow's preview callback. The test checks that a blank frame is skipped,
 * that the coded frame finishes the activity with RESULT_OK and the text in "scanResult", and that
 * pausing releases the camera.
 */
package com.norretro.hifitpro.function.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norretro.hifitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The QR screen reads a watch's code from the camera preview and hands its text back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    /** A 640x480 NV21 frame showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        // The 300x300 output is a matrix of on/off pixels, not a bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds 640*480 luma bytes plus half as many interleaved chroma bytes: 307200 +
        // 153600 = 460800.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // All luma set to 0xFF makes the frame white.
        Arrays.fill(nv21, (byte) 0xFF);
        // 0x80 is neutral chroma, so the picture stays grey-scale.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 0x80);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (matrix.get(x, y)) {
                    // Offsets of 90 rows and 170 columns centre the 300 square: (480 - 300) / 2 =
                    // 90 and (640 - 300) / 2 = 170.
                    nv21[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        return nv21;
    }

    @Test
    public void theWatchCodeIsReadAndReturned() throws Exception {
        ActivityController<ScanCodeActivity> controller = Robolectric.buildActivity(ScanCodeActivity.class).setup();
        ScanCodeActivity activity = controller.get();
        // The screen's camera is read by reflection from its scan view's "camera" field.
        Camera camera = ReflectionHelpers.getField(activity.findViewById(R.id.scan_code_scan_view), "camera");
        // A frame without a code is passed over; the watch's code ends the screen.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertEquals(false, activity.isFinishing());
        String code = "LE:C0:11:22:33:44:55:W11";
        shadowOf(camera).invokePreviewCallback(frame(code));
        assertEquals(true, activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra("scanResult"));
        // Release happens on pause, so the camera is checked only after this call.
        controller.pause();
        assertEquals(true, shadowOf(camera).isReleased());
    }
}
