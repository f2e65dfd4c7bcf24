/*
 * Painterly effect in which adjustments feed an unsharp mask at intensity 6, then a
 * FastKuwaharaFilter with argument 2, then a TextureMixFilter using the given texture and tiling.
 * Every parameter goes to the adjustment stage.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.FastKuwaharaFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.UnsharpMaskFilter;

public class PaintFilter extends GroupFilter {

    MyBasicFilter adjustments = new MyBasicFilter();

    public PaintFilter(Context ctx, int tex, int tiling) {
        UnsharpMaskFilter sharp = new UnsharpMaskFilter(1, 6.f);
        TextureMixFilter texture = new TextureMixFilter(ctx, tex, tiling);
        // Kuwahara filtering flattens regions into paint-like patches while keeping edges.
        FastKuwaharaFilter oil = new FastKuwaharaFilter(2);
        adjustments.addTarget(sharp);
        sharp.addTarget(oil);
        oil.addTarget(texture);
        texture.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(oil);
        registerFilter(sharp);
        registerTerminalFilter(texture);
    }

    @Override
    public void setParameter(String parameter, float value) {
        adjustments.setParameter(parameter, value);
    }

    @Override
    public float getParameter(String parameter) {
        return adjustments.getParameter(parameter);
    }

}
