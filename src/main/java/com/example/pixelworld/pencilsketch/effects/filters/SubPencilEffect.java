/*
 * Wraps SimpleCartoonFilter as an effect; the constructor and getNewFilter each build a new one,
 * keep it in the inherited filter field and return it.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class SubPencilEffect extends MyMainEffect{
    public SubPencilEffect(Context context) {
        filter = getNewFilter(context);
    }
    public BasicFilter getNewFilter(Context context) {
        filter = new SimpleCartoonFilter(context);

        return filter;
    }

}
