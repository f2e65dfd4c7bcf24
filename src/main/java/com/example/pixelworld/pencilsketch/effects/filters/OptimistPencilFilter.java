/*
 * Pencil effect whose texture stage is chosen by mode: SPARSE gives Texture4CoolFilter, NOBLACK
 * gives NoDarkEff, and any other value gives PTexture4Filter. With bw true, the chain is
 * adjustments, mono unsharp mask and texture. Otherwise ColourBlendFilter merges the textured
 * sketch with a saturation-adjusted copy of the input. Saturation is held on a scale ten times
 * smaller than the one callers use, and every other key goes to the adjustment stage.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class OptimistPencilFilter extends GroupFilter {

    MyBasicFilter adjustments;
    SaturationFilter color;
    float saturation = 1;
    float con = 1;

    public OptimistPencilFilter(Context context, int tex, int tile, int mode, boolean bw) {

        BasicFilter texture;
        if (mode == MyMainEffect.SPARSE)
            texture = new Texture4CoolFilter(context, tex, tile);
        else if (mode == MyMainEffect.NOBLACK)
            texture = new NoDarkEff(context, tex, tile);
        else
            texture = new PTexture4Filter(context, tex, tile);
        // Both branches create adjustments, so the else branch of setParameter always has a
        // target.
        if (bw) {
            adjustments = new MyBasicFilter();
            MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1, 2.f);
            adjustments.addTarget(sharp);
            sharp.addTarget(texture);
            texture.addTarget(this);
            registerInitialFilter(adjustments);
            registerFilter(sharp);
            registerTerminalFilter(texture);
        } else {
            adjustments = new MyBasicFilter();
            MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1, 2.f);
            MultiInputFilter colourBlendFilter = new ColourBlendFilter();
            color = new SaturationFilter(saturation);
            texture.addTarget(colourBlendFilter);
            color.addTarget(colourBlendFilter);
            // Slot 0 takes the textured sketch and slot 1 the saturation stage.
            colourBlendFilter.registerFilterLocation(texture, 0);
            colourBlendFilter.registerFilterLocation(color, 1);
            adjustments.addTarget(sharp);
            sharp.addTarget(texture);
            colourBlendFilter.addTarget(this);
            registerInitialFilter(adjustments);
            // color is a second entry filter, so it receives the group input directly rather than
            // the adjusted image.
            registerInitialFilter(color);
            registerFilter(sharp);
            registerFilter(texture);
            registerTerminalFilter(colourBlendFilter);
        }
    }

    @Override
    public void setParameter(String parameter, float value) {
        if (parameter.equals(MyMainEffect.SATURATION)) {
            // Divides by ten, so a slider value of 8 gives 0.8, and getParameter multiplies it
            // back. In bw mode the value is still stored and read back.
            saturation = value / 10;
            // the black-and-white chain has no saturation stage
            if (color != null) {
                color.setSaturation(saturation);
            }
        } else
            adjustments.setParameter(parameter, value);
    }

    @Override
    public float getParameter(String parameter) {
        if (parameter.equals(MyMainEffect.SATURATION)) {
            return saturation * 10;
        }
        return adjustments.getParameter(parameter);
    }
}
