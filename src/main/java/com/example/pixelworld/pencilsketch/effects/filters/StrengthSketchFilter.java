package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

/**
 * Mono unsharp mask (amount 2) sharpening the input before a texture filter built from the given
 * texture id and tiling.
 */
public class StrengthSketchFilter extends GroupFilter {
    public StrengthSketchFilter(Context context, int texid, int tiling) {

        MonoUnsharpMaskFilter unsharpMaskFilter =
                new MonoUnsharpMaskFilter(1, 2.f);

        PTexture4Filter texture = new PTexture4Filter(context,texid, tiling);
        unsharpMaskFilter.addTarget(texture);
        texture.addTarget(this);


        registerInitialFilter(unsharpMaskFilter);
        registerTerminalFilter(texture);
    }
}
