/*
 * Effect built on PaintMeFilter with saturation preset to 8. The context is not used.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class PaintMeEffect extends MyMainEffect {

    public PaintMeEffect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new PaintMeFilter();
        // PaintMeFilter passes this key on to its MyBasicFilter stage.
        filter.setParameter(MyMainEffect.SATURATION, 8.0f);
        return filter;
    }
}
