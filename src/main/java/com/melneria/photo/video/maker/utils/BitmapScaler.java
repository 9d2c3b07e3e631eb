package com.melneria.photo.video.maker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap into a target size, keeping its aspect ratio, either to fit inside it or to
 * fill it with the overflow cut off around the centre.
 */
public class BitmapScaler {

    /** FIT keeps the whole image inside the target; CROP fills the target exactly. */
    public enum ScalingLogic { CROP, FIT }

    /**
     * Returns a new ARGB_8888 bitmap. FIT: 200×100 into 100×100 gives 100×50. CROP: 200×100 into
     * 100×100 takes the centre 100×100 of the source.
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight,
            ScalingLogic logic) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        boolean srcWider = srcWidth * dstHeight > srcHeight * dstWidth;
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
        int width = dstWidth;
        int height = dstHeight;

        if (logic == ScalingLogic.CROP) {
            if (srcWider) {
                int cropWidth = srcHeight * dstWidth / dstHeight;
                int left = (srcWidth - cropWidth) / 2;
                srcRect = new Rect(left, 0, left + cropWidth, srcHeight);
            } else {
                int cropHeight = srcWidth * dstHeight / dstWidth;
                int top = (srcHeight - cropHeight) / 2;
                srcRect = new Rect(0, top, srcWidth, top + cropHeight);
            }
        } else if (srcWider) {
            height = srcHeight * dstWidth / srcWidth;
        } else {
            width = srcWidth * dstHeight / srcHeight;
        }

        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(src, srcRect, new Rect(0, 0, width, height),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
