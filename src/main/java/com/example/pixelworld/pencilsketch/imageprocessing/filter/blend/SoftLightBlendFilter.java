package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Soft light: the layer lightens or darkens the base gently, 2 base layer + base^2 (1 - 2 layer).
 */
public class SoftLightBlendFilter extends MultiInputFilter {
    public SoftLightBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // Example: base 0.5 with layer 1.0 gives 1.0 - 0.25 = 0.75. A layer of 0.5 leaves the base
        // unchanged.
        return BlendShader.of("2.0 * base * layer + base * base * (1.0 - 2.0 * layer)");
    }
}
