/*
 * Feeds an adapter-backed view one plain TextView per colour string, each painted with that colour
 * and sized 100 by 100 pixels. A recycled view is repainted in place rather than rebuilt.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Colour grid: each cell is filled with one of colors, strings that Color.parseColor reads.
 */
public class ColorAdapter extends BaseAdapter {
    /**
     * Each entry must be in a form Color.parseColor accepts, or getView throws
     * IllegalArgumentException for that cell; getCount follows the array length, so adding an
     * entry adds a cell.
     */
    public String[] colors = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E",
            "#607D8B"};
    private Context context;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
        } else {
            // The cast holds because this adapter only ever hands out TextViews, so any recycled
            // view is one of its own.
            textView = (TextView) convertView;
        }
        textView.setBackgroundColor(Color.parseColor(colors[position]));
        // Sizes are in pixels, as in FontAdapter.
        textView.setWidth(100);
        textView.setHeight(100);
        return textView;
    }
}
