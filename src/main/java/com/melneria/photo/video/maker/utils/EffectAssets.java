package com.melneria.photo.video.maker.utils;

import com.daimajia.slider.library.SliderLayout;

/**
 * The slide transitions in TransformerAdapter.transformerNames order, which is the slider's own.
 */
public class EffectAssets {
    public static SliderLayout.Transformer[] transformers = SliderLayout.Transformer.values();
}
