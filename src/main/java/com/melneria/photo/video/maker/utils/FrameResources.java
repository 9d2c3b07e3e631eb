/*
 * Holds drawable ids that screens read by position, so the order of each array is part of its
 * contract with whatever list indexes it. The five sticker and pattern galleries are not copies:
 * each imagesType field from 22 to 26 holds the very array ImageResources owns. An element changed
 * through either name is seen through both, and tests compare the two by identity. ImageResources
 * is initialised first, because this class's static initialiser reads its fields.
 */
package com.melneria.photo.video.maker.utils;

import com.melneria.photo.video.maker.R;

/**
 * Drawable arrays read by position: frame overlays and theme thumbnails in ThemeAdapter order,
 * transition thumbnails in TransformerAdapter order, and the galleries of ResourceImageAdapter.
 */
public class FrameResources {
    /**
     * Fifteen overlays. A tap on frame list position 4 is expected to give the preview frames[4],
     * so this order must match the frame list's.
     */
    public static int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10,
            R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15};
    /**
     * Same length and order as frames, with the thumbnail for each overlay at that overlay's
     * index.
     */
    public static int[] themeThumbnails = {R.drawable.theme1, R.drawable.theme2, R.drawable.theme3, R.drawable.theme4, R.drawable.theme5,
            R.drawable.theme6, R.drawable.theme7, R.drawable.theme8, R.drawable.theme9, R.drawable.theme10,
            R.drawable.theme11, R.drawable.theme12, R.drawable.theme13, R.drawable.theme14, R.drawable.theme15};
    /**
     * Sixteen thumbnails, one per transition position. An extra or missing entry would shift which
     * picture labels which transition.
     */
    public static int[] transformerThumbnails = {R.drawable.transition1, R.drawable.transition2, R.drawable.transition3, R.drawable.transition4, R.drawable.transition5,
            R.drawable.transition6, R.drawable.transition7, R.drawable.transition8, R.drawable.transition9, R.drawable.transition10,
            R.drawable.transition11, R.drawable.transition12, R.drawable.transition13, R.drawable.transition14, R.drawable.transition15,
            R.drawable.transition16};
    /** No screen asks for gallery type 20. */
    public static int[] imagesType20 = {};
    /** Effect thumbnails in PhotoEditActivity.FilterList order. */
    public static int[] imagesType21 = {R.drawable.effect1, R.drawable.effect2, R.drawable.effect3, R.drawable.effect4, R.drawable.effect5,
            R.drawable.effect6, R.drawable.effect7, R.drawable.effect8, R.drawable.effect9, R.drawable.effect10,
            R.drawable.effect11, R.drawable.effect12, R.drawable.effect13, R.drawable.effect14, R.drawable.effect15,
            R.drawable.effect16, R.drawable.effect17, R.drawable.effect18, R.drawable.effect19, R.drawable.effect20,
            R.drawable.effect21};
    public static int[] imagesType22 = ImageResources.giddyStickers;
    public static int[] imagesType23 = ImageResources.snapStickers;
    public static int[] imagesType24 = ImageResources.smileyStickers;
    public static int[] imagesType25 = ImageResources.textStickers;
    public static int[] imagesType26 = ImageResources.patterns;
}
