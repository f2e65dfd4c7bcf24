/*
 * Provides a pencil-sketch effect: each new filter is an OptimistPencilFilter using drawingtool2
 * in NOBLACK mode, with preset tone values.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class SketchColorEffect extends MyMainEffect {
    public SketchColorEffect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new OptimistPencilFilter(context, R.drawable.drawingtool2, 1, MyMainEffect.NOBLACK,false);
        // These presets apply after construction, so every new filter starts at saturation 0,
        // contrast 7 and brightness 8.
        filter.setParameter(MyMainEffect.SATURATION,0);
        filter.setParameter(MyMainEffect.CONTRAST, 7);
        filter.setParameter(MyMainEffect.BRIGHTNESS, 8);
        return filter;
    }

}
