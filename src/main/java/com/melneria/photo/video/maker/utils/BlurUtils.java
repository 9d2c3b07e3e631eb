package com.melneria.photo.video.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur in plain Java: a horizontal pass and then a vertical pass, each averaging a pixel with
 * the radius pixels on either side (edge pixels repeat past the border).
 */
public class BlurUtils {

    /** Returns a blurred ARGB_8888 copy; sentBitmap is left unchanged. */
    public static Bitmap blur(Context context, Bitmap sentBitmap, int radius) {
        int w = sentBitmap.getWidth();
        int h = sentBitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rowsBlurred = new int[w * h];
        sentBitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        boxPass(pixels, rowsBlurred, h, w, w, 1, radius);
        boxPass(rowsBlurred, pixels, w, h, 1, w, radius);

        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Blurs lineCount lines of lineLength pixels each. Line n starts at n * lineStride, and its
     * pixels are step apart. Keeps a running sum of each channel over the window.
     */
    private static void boxPass(int[] in, int[] out, int lineCount, int lineLength,
            int lineStride, int step, int radius) {
        int size = 2 * radius + 1;
        int[] sum = new int[4];
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStride;
            sum[0] = sum[1] = sum[2] = sum[3] = 0;
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[start + clamp(k, lineLength) * step], 1);
            }
            for (int k = 0; k < lineLength; k++) {
                out[start + k * step] = (sum[3] / size) << 24 | (sum[2] / size) << 16
                        | (sum[1] / size) << 8 | sum[0] / size;
                add(sum, in[start + clamp(k + radius + 1, lineLength) * step], 1);
                add(sum, in[start + clamp(k - radius, lineLength) * step], -1);
            }
        }
    }

    /** Adds (sign 1) or removes (sign -1) one pixel's channels: sum[0] blue … sum[3] alpha. */
    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((pixel >>> (8 * c)) & 0xff);
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }
}
