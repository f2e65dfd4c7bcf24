package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Colour burn: the base darkened by the layer, 1 - (1 - base) / layer.
 */
public class ColourBurnBlendFilter extends MultiInputFilter {
    public ColourBurnBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // The layer is floored at 0.001 to avoid dividing by zero, so a black layer gives black
        // unless the base is 1.
        return BlendShader.of("1.0 - (1.0 - base) / max(layer, vec3(0.001))");
    }
}
