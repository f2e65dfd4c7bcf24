/*
 * Effect using Prisma4Filter with drawingtool1 as the texture at tiling 4. LEVELS is set to 6,
 * which the filter stores as 9 tone levels.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class Prisma4Effect2 extends MyMainEffect {

    public Prisma4Effect2(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new Prisma4Filter(context, R.drawable.drawingtool1, 4);
        filter.setParameter(MyMainEffect.LEVELS, 6);
        return filter;
    }
}
