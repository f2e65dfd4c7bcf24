/*
 * Effect using MyCartoonFilter with false as its second argument. The constructor passes a null
 * context to getNewFilter.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class PrismaEffect extends MyMainEffect{

    public PrismaEffect() {
        filter = getNewFilter(null);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter =new MyCartoonFilter(context,false);
        return filter;
    }
}
