/*
 * Reports single taps on RecyclerView rows to an OnItemClickListener, passing the tapped child
 * view and its adapter position. Every intercepted event goes through a GestureDetector whose
 * listener reports true only on a tap-up, so moves, flings and long presses are not claimed and
 * the list can still scroll.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public RecyclerTouchListener(Context context, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(),motionEvent.getY());
        // On a tap the event is consumed by returning true. The reported position can be
        // RecyclerView.NO_POSITION if the child is being removed.
        if (child != null && listener != null && gestureDetector.onTouchEvent(motionEvent))
        {
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
