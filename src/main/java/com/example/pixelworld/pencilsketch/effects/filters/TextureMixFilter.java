package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

/**
 * Painted strokes: the stroke PTexture4Filter picks, multiplied by the pixel's colour, so the
 * paint keeps the photo's colours.
 */
public class TextureMixFilter extends NoDarkEff {

    public TextureMixFilter(Context context, int resourceId, int tiling) {
        super(context, resourceId, tiling);
    }

    @Override
    protected String getFragmentShader() {
        // Multiplied per channel: a white stroke texel shows the photo's colour unchanged, and a
        // black one stays black.
        return PTexture4Filter.strokeShader(scaling, "stroke * sample4");
    }
}
