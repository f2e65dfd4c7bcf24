package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

/**
 * Shaded pencil: the stroke PTexture4Filter picks, multiplied by the pixel's grey, so the shading
 * shows under the strokes.
 */
public class Texture4FilterNM extends NoDarkEff {

    public Texture4FilterNM(Context context, int resourceId, int tiling) {
        super(context, resourceId, tiling);
    }

    @Override
    protected String getFragmentShader() {
        // Example: a stroke texel of 0.8 on a pixel of grey 0.4 gives 0.32, darker than either.
        return PTexture4Filter.strokeShader(scaling, "stroke * gray");
    }
}
