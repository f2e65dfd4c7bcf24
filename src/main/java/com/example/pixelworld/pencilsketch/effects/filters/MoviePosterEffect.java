/*
 * Effect wrapper that builds a MoviePosterFilter and seeds it with slider 6 for SATURATION, giving
 * 0.6, and 5 for BRIGHTNESS, giving adjustment brightness -0.3 + 0.06 × 5 = 0.0.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class MoviePosterEffect extends MyMainEffect
{	

	public  MoviePosterEffect(Context ctx) 
	{
        filter = getNewFilter(ctx);
    }

	@Override
	public BasicFilter getNewFilter(Context context)
	{
		filter =   new MoviePosterFilter(context);
		filter.setParameter(MyMainEffect.SATURATION, 6);
		filter.setParameter(MyMainEffect.BRIGHTNESS, 5);
		
		return filter;
	}
    

}
