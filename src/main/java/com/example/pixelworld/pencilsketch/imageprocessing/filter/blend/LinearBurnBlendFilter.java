/*
 * Per channel, with base 0.7 and layer 0.5, 0.7 + 0.5 - 1 gives 0.2; any result below 0 becomes 0.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Linear burn: base + layer - 1, no darker than black.
 */
public class LinearBurnBlendFilter extends MultiInputFilter {
    public LinearBurnBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        return BlendShader.of("max(base + layer - vec3(1.0), vec3(0.0))");
    }
}
