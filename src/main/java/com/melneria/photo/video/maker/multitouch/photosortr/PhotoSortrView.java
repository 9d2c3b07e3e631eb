/*
 * Custom view that draws a list of MultiTouchEntity stickers in order and edits them from touch.
 * ACTION_DOWN picks the topmost sticker under the finger. One-finger moves shift its centre, while
 * two-finger moves multiply its scale by the change in finger spacing and add the change in finger
 * angle. A double tap removes it. loadImages keeps the caller's list object itself, so removals
 * shorten that list too. Between events the view remembers the picked sticker and the last finger
 * position, spacing and angle, and every event is also fed to a GestureDetector for the double
 * tap.
 */
package com.melneria.photo.video.maker.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melneria.photo.video.maker.multitouch.entity.MultiTouchEntity;

import java.util.ArrayList;

/**
 * Shows the stickers of a list and lets the user arrange them: one finger moves the touched
 * sticker, two fingers scale and turn it, a double tap deletes it from the list.
 */
public class PhotoSortrView extends View {
    /** The caller's list, drawn in order, so the last one is on top. */
    ArrayList<MultiTouchEntity> entities = new ArrayList<MultiTouchEntity>();
    /** Toggled by trackballClicked: draw a thin outline around each sticker. */
    public boolean showOutlines;

    /**
     * The sticker being edited; null when the gesture began on empty space, after a double-tap
     * delete, and after ACTION_UP or ACTION_CANCEL.
     */
    private MultiTouchEntity picked;
    /**
     * Previous single-finger position; one-finger moves add only the difference from it, so the
     * sticker keeps its offset from the touch point.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger spacing and angle in degrees at the previous two-finger event; set on
     * ACTION_POINTER_DOWN so the first two-finger move measures from there.
     */
    private float lastDistance;
    private float lastAngle;
    private final Paint outlinePaint = new Paint();
    private GestureDetector gestureDetector;

    public PhotoSortrView(Context context) {
        this(context, null);
    }

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        // The detector only overrides onDoubleTap, and it receives each event after onTouchEvent's
        // own switch has run.
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        MultiTouchEntity entity = entityAt(e.getX(), e.getY());
                        if (entity != null) {
                            // Removes the sticker from the list loadImages was given, so the
                            // caller loses it too. picked is cleared so later moves do not edit a
                            // sticker that is no longer drawn.
                            entities.remove(entity);
                            picked = null;
                            invalidate();
                        }
                        return true;
                    }
                });
    }

    /** Keeps the list and puts each sticker not placed before at the centre of the view. */
    public void loadImages(Context context, ArrayList<MultiTouchEntity> images) {
        entities = images;
        for (MultiTouchEntity entity : images) {
            // placed guards against re-centring, so reloading a list keeps positions the user
            // already set. getWidth and getHeight are 0 before layout, so a call made then puts
            // new stickers at (0, 0) and still marks them placed.
            if (!entity.placed) {
                entity.centerX = getWidth() / 2f;
                entity.centerY = getHeight() / 2f;
                entity.placed = true;
            }
        }
        invalidate();
    }

    /** D-pad centre: shows or hides the sticker outlines. */
    public void trackballClicked() {
        showOutlines = !showOutlines;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing in list order puts later stickers on top, which matches entityAt searching from
        // the end.
        for (MultiTouchEntity entity : entities) {
            entity.draw(canvas);
            // The outline repeats the sticker's own translate, rotate and scale so the rectangle
            // lines up with its drawn bounds; a 100×50 sticker at scale 2 gets a 200×100 outline.
            if (showOutlines) {
                canvas.save();
                canvas.translate(entity.centerX, entity.centerY);
                canvas.rotate(entity.angle);
                canvas.scale(entity.scale, entity.scale);
                canvas.drawRect(-entity.width / 2f, -entity.height / 2f,
                        entity.width / 2f, entity.height / 2f, outlinePaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // A sticker is chosen only here, once per gesture; touching empty space leaves picked
            // null, and moves are ignored until the next ACTION_DOWN.
            picked = entityAt(event.getX(), event.getY());
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Only sets the baseline and leaves picked alone, so a second finger scales and turns
            // whatever sticker the first finger took.
            lastDistance = distance(event);
            lastAngle = angle(event);
            break;
        case MotionEvent.ACTION_MOVE:
            if (picked == null) {
                break;
            }
            // With several fingers down only pointer indices 0 and 1 are measured; any further
            // finger has no effect.
            if (event.getPointerCount() > 1) {
                float distance = distance(event);
                float angle = angle(event);
                // A spacing of 0, with both fingers on one spot, would divide by zero, so scale is
                // left alone; otherwise spacing going from 100 to 150 pixels multiplies scale by
                // 1.5.
                if (lastDistance > 0) {
                    picked.scale *= distance / lastDistance;
                }
                picked.angle += angle - lastAngle;
                lastDistance = distance;
                lastAngle = angle;
            } else {
                // Adding deltas rather than jumping to the finger keeps the sticker where it was
                // relative to the touch point.
                picked.centerX += event.getX() - lastX;
                picked.centerY += event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
            }
            invalidate();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Carry on moving with the finger that stays down.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            // With two fingers down the one left is index 1 if index 0 lifted, else index 0. The
            // drag baseline restarts from that finger so the next one-finger move does not jump.
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Ends the gesture so nothing is edited until the next ACTION_DOWN picks again.
            picked = null;
            break;
        }
        // Fed after the switch, so on the second tap of a double tap ACTION_DOWN has already
        // picked the sticker before onDoubleTap removes it and clears picked.
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of every gesture coming to this view, even one that began
        // off every sticker.
        return true;
    }

    /** The topmost sticker under (x, y), or null. */
    private MultiTouchEntity entityAt(float x, float y) {
        // Walks from the end, where the topmost drawn sticker sits, so overlapping stickers
        // resolve to the one on top.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).containsPoint(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }

    /**
     * Reads pointer indices 0 and 1, so it is only called where two pointers are down: on
     * ACTION_POINTER_DOWN or after the pointer-count check.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // Angle of the vector from pointer 0 to pointer 1, in degrees between -180 and 180. Screen
        // y grows downward, so a rising value is a clockwise turn, the same sense as canvas.rotate
        // and the entity's angle.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
