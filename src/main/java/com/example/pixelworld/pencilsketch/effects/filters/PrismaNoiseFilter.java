/*
 * Sharpens the image hard and then thresholds it by luminance. Frames go from an adjustments
 * filter through a mono unsharp mask built with (1, 2.f) into a LuminanceThresholdFilter given
 * 0.4, which is the group's output stage. Parameter calls are forwarded only to the adjustments
 * stage at the head of the chain.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.LuminanceThresholdFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class PrismaNoiseFilter extends GroupFilter {
    MyBasicFilter adjustments = new MyBasicFilter();
    public PrismaNoiseFilter(Context context) {
        MonoUnsharpMaskFilter unsharpMaskFilter =
                new MonoUnsharpMaskFilter(1, 2.f);

        LuminanceThresholdFilter lum = new LuminanceThresholdFilter(.4f);

        adjustments.addTarget(unsharpMaskFilter);
        unsharpMaskFilter.addTarget(lum);
        // The threshold stage targets the group itself, so its result is what the group emits.
        lum.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(unsharpMaskFilter);
        registerTerminalFilter(lum);
    }

    public void setParameter(String type, float value) {
        adjustments.setParameter(type , value);
    }

    public float getParameter(String type) {
        return adjustments.getParameter(type);
    }
}
