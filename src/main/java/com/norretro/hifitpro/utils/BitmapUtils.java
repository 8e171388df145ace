package com.norretro.hifitpro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures for the custom watch face: scaling, JPEG re-compression, pixels, and 24-bit BMP files
 * (14-byte file header, 40-byte info header, bottom-up BGR rows padded to 4 bytes).
 */
public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The picture after a JPEG round trip at quality (0-100). */
    public static Bitmap compressImage(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    /** The ARGB pixels, row by row from the top. */
    public static int[] getPicturePixel(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /** The BMP pixel data of ARGB pixels: rows from the bottom, B G R, each row padded to 4 bytes. */
    public static byte[] addBMP_RGB_888(int[] pixels, int width, int height) {
        int rowSize = (width * 3 + 3) / 4 * 4;
        byte[] buffer = new byte[rowSize * height];
        for (int y = 0; y < height; y++) {
            int row = (height - 1 - y) * rowSize;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                buffer[row + x * 3] = (byte) pixel;
                buffer[row + x * 3 + 1] = (byte) (pixel >> 8);
                buffer[row + x * 3 + 2] = (byte) (pixel >> 16);
            }
        }
        return buffer;
    }

    /** The 14-byte file header of a BMP of size bytes whose pixels start at 54. */
    public static byte[] addBMPImageHeader(int size) {
        byte[] header = new byte[14];
        header[0] = 'B';
        header[1] = 'M';
        putInt(header, 2, size);
        putInt(header, 10, 54);
        return header;
    }

    /** The 40-byte info header: width, height, one plane, 24 bits, no compression. */
    public static byte[] addBMPImageInfosHeader(int width, int height, int imageSize) {
        byte[] info = new byte[40];
        putInt(info, 0, 40);
        putInt(info, 4, width);
        putInt(info, 8, height);
        info[12] = 1;
        info[14] = 24;
        putInt(info, 20, imageSize);
        return info;
    }

    /** Writes the BMP bytes to dir/name.bmp, making dir if needed. */
    public static void saveAsBmpPic(byte[] data, String dir, String name) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".bmp"))) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void putInt(byte[] b, int p, int value) {
        b[p] = (byte) value;
        b[p + 1] = (byte) (value >> 8);
        b[p + 2] = (byte) (value >> 16);
        b[p + 3] = (byte) (value >> 24);
    }
}
