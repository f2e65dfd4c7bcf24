/*
 * Provides a temperature-style effect as a LookupFilter built from the lookup_thermal drawable.
 * The constructor and getNewFilter each create a new one and keep it in the inherited filter
 * field.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.LookupFilter;

public class TempratureEffect extends MyMainEffect{
    public TempratureEffect(Context context) {
        filter = getNewFilter(context);
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        filter = new LookupFilter(context, R.drawable.lookup_thermal);
        return filter;
    }

}
