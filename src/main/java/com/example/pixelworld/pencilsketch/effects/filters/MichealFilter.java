/*
 * Runs the input through the shared brightness, saturation and contrast shader, then a smooth toon
 * stage, then an emboss with strength 2.0 as the output. Parameter calls go straight to the
 * adjustment stage, so this filter follows MyBasicFilter's slider scaling.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.EmbossFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SmoothToonFilter;

public class MichealFilter extends GroupFilter {

	/**
	 * Kept as a field so that setParameter and getParameter can reach it after construction.
	 */
	MyBasicFilter  adjustments = new MyBasicFilter ();
	public  MichealFilter(Context context)
	{
		
		  SmoothToonFilter toon = new SmoothToonFilter  (0.35f,0.5f,4.0f);      
		  EmbossFilter emboss =  new EmbossFilter (2.0f);
		  adjustments.addTarget (toon);	
		  toon.addTarget (emboss);
		  emboss.addTarget (this);
	      registerInitialFilter(adjustments);
		  registerFilter(toon);
		  registerTerminalFilter(emboss); 
	}	

	@Override
	public void setParameter(String name, float parameter) 
	{   
	    adjustments.setParameter(name, parameter);
	}
	
	@Override
	public float getParameter(String name) 
	{
		return adjustments.getParameter(name);
	}
}
