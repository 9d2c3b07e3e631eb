package com.melneria.photo.video.maker.multitouch.entity;

import android.graphics.Canvas;

/**
 * A sticker on a PhotoSortrView: its centre, scale and angle on the view, and its unscaled size.
 */
public abstract class MultiTouchEntity {
    public float centerX;
    public float centerY;
    public float scale = 1f;
    /** Clockwise, in degrees. */
    public float angle;
    public int width;
    public int height;
    /** Set once the view has given the entity its first position. */
    public boolean placed;

    /** True when (x, y) in view coordinates lies on the entity as drawn (moved, scaled, turned). */
    public boolean containsPoint(float x, float y) {
        double a = Math.toRadians(-angle);
        float dx = x - centerX;
        float dy = y - centerY;
        double localX = dx * Math.cos(a) - dy * Math.sin(a);
        double localY = dx * Math.sin(a) + dy * Math.cos(a);
        return Math.abs(localX) <= width * scale / 2 && Math.abs(localY) <= height * scale / 2;
    }

    public abstract void draw(Canvas canvas);
}
