/*
 * Effect wrapper that builds a MarkFilter with the given context, stores it in the inherited
 * filter field and returns it.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class MarkEffect extends MyMainEffect {

	public MarkEffect(Context context) {
		filter = getNewFilter(context);
	}
	@Override
	public BasicFilter  getNewFilter(Context context)	
	{
		filter =  new MarkFilter(context);
		return filter;
	}	


}
