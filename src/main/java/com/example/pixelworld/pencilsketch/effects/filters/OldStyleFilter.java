/*
 * Runs adjustments, a mono unsharp mask, a Texture4FilterNM stroke texture with the given tiling
 * and a sepia tone in that order, and sends the sepia result out of the group. Only brightness and
 * contrast are accepted, and both go to the adjustment stage. Other keys are ignored and read back
 * as 0.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SepiaFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class OldStyleFilter extends GroupFilter {

    SepiaFilter sepia;
    MyBasicFilter basic = new MyBasicFilter();

    public OldStyleFilter(Context ctx, int tex, int tiling) {
        MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1, 1.f);
        Texture4FilterNM texture = new Texture4FilterNM(ctx, tex, tiling);
        sepia = new SepiaFilter();
        basic.addTarget(sharp);
        sharp.addTarget(texture);
        // Sepia comes after the texture stage, so the stroke pattern is toned along with the
        // image.
        texture.addTarget(sepia);
        sepia.addTarget(this);
        registerInitialFilter(basic);
        registerFilter(sharp);
        registerFilter(texture);
        registerTerminalFilter(sepia);
    }

    @Override
    public void setParameter(String parameter, float value) {
        if (parameter.equals(MyMainEffect.BRIGHTNESS)) {
            basic.setParameter(parameter, value);
        } else if (parameter.equals(MyMainEffect.CONTRAST)) {
            basic.setParameter(parameter, value);
        }
    }

    @Override
    public float getParameter(String parameter) {
        if (parameter.equals(MyMainEffect.BRIGHTNESS))
            return basic.getParameter(parameter);
        else if (parameter.equals(MyMainEffect.CONTRAST))
            return basic.getParameter(parameter);
        else
            return 0;
    }

}
