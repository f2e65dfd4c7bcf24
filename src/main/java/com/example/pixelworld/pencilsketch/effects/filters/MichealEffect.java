/*
 * Effect wrapper whose no-argument constructor builds a MichealFilter with a null context and
 * keeps it in the inherited filter field.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class MichealEffect extends MyMainEffect
{	
    public MichealEffect(){
		filter = getNewFilter(null);
	}

	@Override
	public BasicFilter getNewFilter(Context context) 
	{
        filter =	new MichealFilter(context);		
		return filter;
	}



}
