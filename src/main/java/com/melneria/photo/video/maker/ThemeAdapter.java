/*
 * Lists theme thumbnails with their names in a RecyclerView, using the frame_item layout. The row
 * count comes from FrameResources.themeThumbnails, and each bound row decodes the image at its
 * position and shows the name at the same index in themeNames.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneria.photo.video.maker.utils.FrameResources;

public class ThemeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed in step with themeImages, so there must be at least as many names as thumbnails; 15
     * are listed here.
     */
    private String[] themeNames = {"Travel", "Birthday", "CityWalk", "Welcome",
            "Party", "Beach", "Doodle", "Time", "Vaction", "Smile", "Enjoy",
            "Quote", "Summer", "Happiness", "Life"};
    private int[] themeImages;

    public ThemeAdapter(Context context) {
        this.context = context;
        this.themeImages = FrameResources.themeThumbnails;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return themeImages.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThemeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ThemeHolders.
        bindTheme((ThemeHolder) holder, position);
    }

    public void bindTheme(ThemeHolder holder, final int position) {
        // A new bitmap is decoded from the resource id on every bind.
        holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), themeImages[position]));
        holder.label.setText(themeNames[position]);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public ThemeHolder createThemeHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.frame_item, parent, false);
        return new ThemeHolder(view);
    }

    /**
     * Finds the thumbnail and label views once per inflated row, so binding needs no lookups.
     */
    class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;

        public ThemeHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.frameView);
            label = (TextView) itemView.findViewById(R.id.frameText);
        }
    }
}
