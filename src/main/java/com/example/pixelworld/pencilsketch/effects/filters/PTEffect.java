/*
 * Effect whose filter is a new HollywoodPrismaFilter. The context is not used and no parameter is
 * preset.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class PTEffect extends MyMainEffect {

    public PTEffect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new HollywoodPrismaFilter();
        return filter;
    }
}
