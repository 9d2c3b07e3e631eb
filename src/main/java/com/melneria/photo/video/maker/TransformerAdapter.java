/*
 * Lists the slide transition presets in a RecyclerView, each shown as a thumbnail from
 * FrameResources.transformerThumbnails with a name from transformerNames. Rows use the same
 * frame_item layout as ThemeAdapter. The thumbnail array sets the row count, and the name is
 * looked up at the same position.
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

public class TransformerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Sixteen names, matched to thumbnails by position only, so both arrays must keep the same
     * order and there must be at least as many names as thumbnails.
     */
    private String[] transformerNames = {"Default", "Accordion", "Bg2Fg", "CubeIn", "DepthPage"
            , "Fade", "FlipHorizontal", "FlipPage", "Fg2Bg", "RotateDown", "RotateUp", "Stack", "Tablet"
            , "ZoomIn", "ZoomOutSide", "ZoomOut"};
    private int[] presetImages;

    public TransformerAdapter(Context context) {
        this.context = context;
        this.presetImages = FrameResources.transformerThumbnails;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return presetImages.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPresetHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPresetHolder returns only TransformerHolders.
        bindPreset((TransformerHolder) holder, position);
    }

    public void bindPreset(TransformerHolder holder, final int position) {
        // Decodes the full bitmap again on each bind.
        holder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), presetImages[position]));
        holder.label.setText(transformerNames[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public TransformerHolder createPresetHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.frame_item, parent, false);
        return new TransformerHolder(view);
    }

    /**
     * Keeps the image and label views of one frame_item row.
     */
    class TransformerHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        public TransformerHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.frameView);
            label = (TextView) itemView.findViewById(R.id.frameText);
        }
    }
}
