/*
 * Supplies one preview cell per font file listed in the FontFamily string array, each a TextView
 * showing "Abc" in that font. The constructor loads the paths into a static array, so all
 * FontAdapter instances share the list loaded last. getView builds the typeface from assets for
 * the requested position.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {
    public static String[] fontPaths;
    public Typeface typeface;
    private Context context;

    public FontAdapter(Context context) {
        this.context = context;
        this.fontPaths = context.getResources().getStringArray(R.array.FontFamily);
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    /**
     * Returns null here, and getItemId returns 0 for every row, so callers must map a selection
     * back to fontPaths by position.
     */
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
            textView = (TextView) convertView;
        }
        // Creates a new Typeface from the asset on every getView call; the field keeps only the
        // last one built.
        typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        textView.setTypeface(typeface);
        textView.setText("Abc");
        textView.setPadding(3, 3, 3, 3);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Width and height are in pixels, so the cell size does not scale with screen density.
        textView.setWidth(100);
        textView.setHeight(100);
        return textView;
    }
}
