/*
 * Colour-burns a sharpened version of the input against a stylized sketch, then passes the blend
 * through a texture stage built from the given drawable and tiling value. The input enters both
 * the adjustment shader, which feeds a mono unsharp mask, and the sketch. The blend takes the
 * sharpened image in slot 0 and the sketch in slot 1. Parameter calls go straight to the
 * adjustment stage and use MyBasicFilter's slider scaling.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBurnBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class MyCrossFilter extends GroupFilter {
	
	
	/**
	 * Kept as a field so that parameter calls can reach it after construction.
	 */
	MyBasicFilter  adjustments = new MyBasicFilter ();
	
	
	public MyCrossFilter(Context context,int crossText, int tiling)
	{		
		StylizedSketchFilter  sketch =   new StylizedSketchFilter  ();
		MonoUnsharpMaskFilter  sharp = 	new MonoUnsharpMaskFilter(1,2.0f);
		
		MultiInputFilter multiInput  =  new ColourBurnBlendFilter();
		Texture4CoolFilter  texture  = new Texture4CoolFilter (context, crossText,tiling);
		
		adjustments.addTarget(sharp);
		
		sharp.addTarget(multiInput);	
		sketch.addTarget(multiInput);
		multiInput.addTarget(texture);
		multiInput.registerFilterLocation(sharp,  0);  
		multiInput.registerFilterLocation(sketch,  1);
		texture.addTarget(this);        
        
        registerInitialFilter(adjustments);
       
		registerInitialFilter(sketch);
		// The sharpen and blend stages are fed only from inside the group, so they are registered
		// as inner filters, and the texture stage is the terminal.
		registerFilter(sharp);
		registerFilter(multiInput);		
		registerTerminalFilter(texture);		
	}
	
	
	
	@Override
	public void setParameter(String name, float parameter) 
	{
		adjustments.setParameter(name, parameter);
	}

	@Override
	public float getParameter(String name) 
	{
		return   adjustments.getParameter(name);
	}
	
	

}
