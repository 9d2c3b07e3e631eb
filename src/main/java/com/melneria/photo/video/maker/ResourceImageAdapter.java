/*
 * Shows one ImageView per drawable id from one of FrameResources' arrays, picked once in the
 * constructor by viewType. getCount and getView both read that array, and getView reuses a
 * recycled ImageView when one is passed in.
 */
package com.melneria.photo.video.maker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melneria.photo.video.maker.utils.FrameResources;

public class ResourceImageAdapter extends BaseAdapter {
    private Context context;
    private int[] imageIds;

    public ResourceImageAdapter(Context context, int viewType) {
        this.context = context;
        // Only viewType values 19 to 26 pick an array: 19 picks transformerThumbnails, and 20 to
        // 26 pick the imagesType array with the same number. Any other value leaves imageIds null,
        // and getCount would then throw.
        switch (viewType) {
            case 21:
                imageIds = FrameResources.imagesType21;
                break;
            case 22:
                imageIds = FrameResources.imagesType22;
                break;
            case 23:
                imageIds = FrameResources.imagesType23;
                break;
            case 24:
                imageIds = FrameResources.imagesType24;
                break;
            case 25:
                imageIds = FrameResources.imagesType25;
                break;
            case 26:
                imageIds = FrameResources.imagesType26;
                break;
            case 20:
                imageIds = FrameResources.imagesType20;
                break;
            case 19:
                imageIds = FrameResources.transformerThumbnails;
                break;
        }
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    /**
     * Always returns null, so callers use the position instead, which getItemId returns unchanged.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
