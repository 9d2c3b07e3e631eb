package com.melneria.photo.video.maker.multitouch.entity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A bitmap sticker, drawn centred on its position, scaled and rotated. Its size is the bitmap's
 * size in pixels.
 */
public class ImageEntity extends MultiTouchEntity {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** res is not needed to draw a decoded bitmap; the constructor keeps the callers' form. */
    public ImageEntity(Bitmap bitmap, Resources res) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, null,
                new RectF(-width / 2f, -height / 2f, width / 2f, height / 2f), paint);
        canvas.restore();
    }
}
