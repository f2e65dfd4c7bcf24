/*
 * Chains brightness and contrast adjustments, a mono unsharp mask at intensity 1 and a monochrome
 * tint into a grey pencil look. Every parameter is forwarded unchanged to the adjustment stage.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.MonochromeFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class MySketchFilter extends GroupFilter {

    MyBasicFilter adjustments = new MyBasicFilter();
    /**
     * The tint starts from equal 0.5 colour components, with 0.40 as its second argument.
     */
    MonochromeFilter tint = new MonochromeFilter(new float[]{.5f, .5f, .5f}, 0.40f);

    public MySketchFilter() {
        MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(1, 1.f);
        adjustments.addTarget(sharp);
        sharp.addTarget(tint);
        tint.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(sharp);
        registerTerminalFilter(tint);
    }

    @Override
    public void setParameter(String parameter, float value) {
        adjustments.setParameter(parameter, value);
    }

    @Override
    public float getParameter(String parameter) {
        return adjustments.getParameter(parameter);
    }

    /**
     * Takes channel values from 0 to 255 and scales them to 0–1. For example, 255, 128, 0 becomes
     * 1.0, about 0.502, and 0.
     */
    public void setTint(float r, float g, float b) {
        tint.setColorls(r / 255.f, g / 255.f, b / 255.f);
    }

}
