/*
 * Gives a cartoon look by smoothing the image into flat toon regions and then drawing pencil
 * strokes over it. Frames pass through an unsharp mask built with (1, 5.f), then a
 * SmoothToonFilter, then a FastKuwaharaFilter with 2, and finally an OptimistPencilFilter using
 * drawingtool1, which is the output stage. The saturation value is stored here on a scale of 0 to
 * 1 and is reported multiplied by 10.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.FastKuwaharaFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SmoothToonFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.UnsharpMaskFilter;

public class SimpleCartoonFilter extends GroupFilter {
    /**
     * Not assigned in this class; while it stays null, a saturation change only updates the stored
     * number.
     */
    SaturationFilter color;
    /**
     * Starts at 1, which getParameter reports as 10.
     */
    float saturation = 1;

    public SimpleCartoonFilter(Context context) {
        UnsharpMaskFilter unsharpMaskFilter =
                new UnsharpMaskFilter(1, 5.f);

        // The pencil stage comes last, so its strokes are drawn over the already smoothed colours
        // rather than over the raw photo.
        OptimistPencilFilter drawFilter = new OptimistPencilFilter(context, R.drawable.drawingtool1, 2, MyMainEffect.NORMAL, true);

        SmoothToonFilter toonFilter = new SmoothToonFilter(0.3f, 1.0f, 45);

        FastKuwaharaFilter fastKuwaharaFilter = new FastKuwaharaFilter(2);

        unsharpMaskFilter.addTarget(toonFilter);
        toonFilter.addTarget(fastKuwaharaFilter);
        fastKuwaharaFilter.addTarget(drawFilter);
        drawFilter.addTarget(this);
        registerInitialFilter(unsharpMaskFilter);
        // Registration order differs from the wiring order; the chain follows the addTarget links
        // above.
        registerFilter(fastKuwaharaFilter);
        registerFilter(toonFilter);
        registerTerminalFilter(drawFilter);
    }

    public void setParameter(String type, float value) {
        if(type.equals(MyMainEffect.SATURATION)){
            saturation = value/10;
            // the saturation stage is not part of this chain, so it may be absent
            if (color != null) {
                color.setSaturation(saturation);
            }
        }else if (type.equals(MyMainEffect.LEVELS)){

        }
    }

    /**
     * Returns the stored saturation times 10, for example 1 becomes 10; LEVELS and every other
     * type return 0.
     */
    public float getParameter(String type) {
         return type.equals(MyMainEffect.SATURATION) ? saturation*10
                 : type.equals(MyMainEffect.LEVELS) ? 0 : 0;
        
    }
}
