package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

/**
 * Sparse pencil: as PTexture4Filter, but the brightest band (luminance above 0.75) stays plain
 * white, so strokes appear only in the darker parts.
 */
public class Texture4CoolFilter extends NoDarkEff {

    public Texture4CoolFilter(Context context, int resourceId, int tiling) {
        super(context, resourceId, tiling);
    }

    @Override
    protected String getFragmentShader() {
        // The test reuses the shader's own gray, so the white band is exactly the top-left
        // quadrant's band.
        return PTexture4Filter.strokeShader(scaling, "gray > 0.75 ? vec3(1.0) : stroke");
    }
}
