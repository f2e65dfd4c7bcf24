/*
 * Wraps a PrismaNoiseFilter as an effect; the constructor and getNewFilter each build a new
 * filter, keep it in the inherited filter field and return it.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class PrismaNoiseEffect extends MyMainEffect{
    public PrismaNoiseEffect(Context context) {
        filter = getNewFilter(context);
    }

    public BasicFilter getNewFilter(Context context) {
        filter = new PrismaNoiseFilter(context);
        return filter;
    }

}
