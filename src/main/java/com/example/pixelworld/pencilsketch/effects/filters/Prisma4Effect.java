/*
 * Effect using Prisma4Filter with the drawable blackstroes as the stroke texture and tiling 8. All
 * parameters keep the filter's defaults.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class Prisma4Effect extends MyMainEffect {

    public Prisma4Effect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new Prisma4Filter(context, R.drawable.blackstroes, 8);
        return filter;
    }
}
