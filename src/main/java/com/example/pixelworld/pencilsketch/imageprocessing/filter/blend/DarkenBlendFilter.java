package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Darken: the darker of base and layer in each channel.
 */
public class DarkenBlendFilter extends MultiInputFilter {
    public DarkenBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // Taken per channel, so the result can mix channels from both inputs.
        return BlendShader.of("min(base, layer)");
    }
}
