/*
 * Keeps the sticker and pattern drawable ids as arrays that FrameResources aliases by reference,
 * so these are the only copies. Galleries show them by position, and the photo editor adds the
 * image found at the tapped index.
 */
package com.melneria.photo.video.maker.utils;

import com.melneria.photo.video.maker.R;

/**
 * Sticker and pattern images, each array in the order of its FrameResources.imagesType gallery.
 */
public class ImageResources {
    public static int[] giddyStickers = {R.drawable.giddy1, R.drawable.giddy2, R.drawable.giddy3};
    public static int[] snapStickers = {R.drawable.snap1, R.drawable.snap2, R.drawable.snap3};
    public static int[] smileyStickers = {R.drawable.smiley1, R.drawable.smiley2, R.drawable.smiley3};
    public static int[] textStickers = {R.drawable.text_sticker1, R.drawable.text_sticker2,
            R.drawable.text_sticker3};
    public static int[] patterns = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3};
}
