package com.melneria.photo.video.maker.utils;

/**
 * Asset names of the bundled tracks, in AudioAdapter.audioNames order.
 */
public class CommonAssets {
    public static String[] musicFiles = {"music/aurora.wav", "music/chris.wav", "music/darling.wav",
            "music/dream.wav", "music/the_blue.wav"};
}
