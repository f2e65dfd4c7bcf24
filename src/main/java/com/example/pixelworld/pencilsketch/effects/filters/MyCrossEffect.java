/*
 * Effect wrapper that builds a MyCrossFilter from the given context, the carbon texture drawable
 * and a tiling argument of 3, and keeps it in the inherited filter field.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class MyCrossEffect extends MyMainEffect {

	public MyCrossEffect(Context context) 
	{
		filter = getNewFilter(context);
		                                  
	}

	@Override
	public BasicFilter getNewFilter(Context context) 
	{
		filter = new MyCrossFilter(context,R.drawable.carbontexture,3); 
		return filter;
	}
	
	

}
