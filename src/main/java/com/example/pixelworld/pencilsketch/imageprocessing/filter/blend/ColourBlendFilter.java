package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Colour: the hue and saturation of the layer (slot 1) with the luminosity of the base (slot 0).
 */
public class ColourBlendFilter extends MultiInputFilter {
    public ColourBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // Luminance here uses BlendShader's 0.3/0.59/0.11 weights, not the 0.2125/0.7154/0.0721
        // used elsewhere.
        return BlendShader.of("setLum(layer, lum(base))");
    }
}
