/*
 * Effect using MyCartoonFilter built with the context and true as its second argument.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class PrismaEdgeEffect extends MyMainEffect{

    public PrismaEdgeEffect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter =new MyCartoonFilter(context,true);
        return filter;
    }
}
