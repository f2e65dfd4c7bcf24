/*
 * Darkens an adaptive-threshold sketch against a textured, sharpened copy of the input. One path
 * runs the input through unsharp masking into a texture stage built from a drawable; the other
 * runs it through an adaptive threshold. A darken blend keeps, per pixel, the darker of the
 * texture (slot 0) and the threshold (slot 1). CONTRAST is the only adjustable parameter, and it
 * sets the unsharp intensity.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.R;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.DarkenBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.UnsharpMaskFilter;

public class MarkFilter extends  GroupFilter
{

	UnsharpMaskFilter sharp;
	/**
	 * Starting unsharp intensity, which getParameter(CONTRAST) reports until it is changed; the
	 * other constructor argument stays 1.
	 */
	float sharpness = 8;
	public MarkFilter(Context context)
	{ 
		sharp = new UnsharpMaskFilter(1,sharpness);
		AdaptiveThresholdFilter  sketch   =  new  AdaptiveThresholdFilter ();
		Texture4FilterDark  texture  = new Texture4FilterDark (context, R.drawable.drawingtool1);
		DarkenBlendFilter  darken =   new DarkenBlendFilter  ();			
		sharp.addTarget(texture);								
		sketch.addTarget(darken);
		texture.addTarget(darken);
		darken.registerFilterLocation(texture,  0);		
		darken.registerFilterLocation(sketch,  1);        
		darken.addTarget(this);
		registerInitialFilter(sharp);
		registerInitialFilter(sketch);
		// The texture is fed only by the sharpen stage inside the group, so it is registered as an
		// inner filter.
		registerFilter(texture);
		registerTerminalFilter(darken);	   
	}		

	@Override
	public void setParameter(String name, float parameter) 
	{
		if  (name.equals(MyMainEffect.CONTRAST))
		{
		  // The raw slider value is used unscaled, and any other name is ignored.
		  sharpness = parameter;
		  sharp.setIntensity(sharpness);
		}
	}

     @Override
     public float getParameter(String name) 
     {
	   return 	name.equals(MyMainEffect.CONTRAST) ? sharpness :
	   0;
     }
    

	

}
