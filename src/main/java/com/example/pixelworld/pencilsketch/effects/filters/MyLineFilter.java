/*
 * Builds a three-stage chain in which brightness and contrast adjustment feeds a mono unsharp
 * mask, whose output feeds a PTexture4Filter stroke texture that hands its result back to this
 * group. Only brightness and contrast are exposed, and both go to the first stage. Any other key
 * is ignored on set and reads back as 0.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class MyLineFilter extends GroupFilter {

    MyBasicFilter basic = new MyBasicFilter();

    public MyLineFilter(Context ctx, int tex) {
        // The second argument is the sharpening intensity, here 2, the same kind of value
        // Prisma4Filter later changes through setIntensity.
        MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1, 2.f);
        PTexture4Filter texture = new PTexture4Filter(ctx, tex, 1);

        basic.addTarget(sharp);
        sharp.addTarget(texture);
        // The texture stage targets the group itself, so its output leaves through this filter.
        texture.addTarget(this);
        registerInitialFilter(basic);
        registerFilter(sharp);
        registerTerminalFilter(texture);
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
