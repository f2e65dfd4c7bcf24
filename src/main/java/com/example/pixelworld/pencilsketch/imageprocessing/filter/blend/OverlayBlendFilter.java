package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;

/**
 * Overlay: multiply where the base is dark, screen where it is light.
 */
public class OverlayBlendFilter extends MultiInputFilter {
    public OverlayBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // Both branches give layer at base 0.5, so the switch from multiply to screen leaves no
        // seam.
        return BlendShader.of("mix(2.0 * base * layer, 1.0 - 2.0 * (1.0 - base) * (1.0 - layer), step(0.5, base))");
    }
}
