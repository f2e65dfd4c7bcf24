/*
 * Sharpens the image and then runs it through a fragment shader loaded from the raw resource
 * ctxprisma. Frames enter an adjustments filter, pass to a mono unsharp mask built with (1, 1.0f),
 * then to a GenericFilter carrying that shader, and come out of the group. setParameter and
 * getParameter reach only the adjustments stage, so tone settings are applied before any
 * sharpening.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GenericFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

import java.io.IOException;

public class PrismaFilterComuting extends GroupFilter {
    MyBasicFilter adjustments = new MyBasicFilter();
    public PrismaFilterComuting(Context context) {
        MonoUnsharpMaskFilter unsharpMaskFilter =
                new MonoUnsharpMaskFilter(1, 1.0f);

        GenericFilter genericFilter = new GenericFilter();
        try {
            // If the resource can't be read, the stack trace is printed and construction goes on
            // without setting this shader.
            genericFilter.setFragmentShader(
                    ReadRawResources.readTextFileFromRawResource(context, R.raw.ctxprisma));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each addTarget forwards a stage's output to the next one, and the last link targets the
        // group itself so its result leaves the group; the register calls mark which stage takes
        // the group's input and which produces its output.
        adjustments.addTarget(unsharpMaskFilter);
        unsharpMaskFilter.addTarget(genericFilter);
        genericFilter.addTarget(this);
        registerInitialFilter(adjustments);
        registerFilter(unsharpMaskFilter);
        registerTerminalFilter(genericFilter);
    }

    public void setParameter(String type, float value) {
        adjustments.setParameter(type , value);
    }

    public float getParameter(String type) {
        return adjustments.getParameter(type);
    }
}
