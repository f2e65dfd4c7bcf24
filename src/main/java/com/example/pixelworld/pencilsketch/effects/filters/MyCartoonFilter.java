/*
 * Builds a cartoon look in one of two graph shapes, chosen by darkedges, and both end in a colour
 * blend with a saturation-boosted copy of the input. With darkedges, a 0.6 grey tint passes
 * through a smooth toon stage and is darkened against a colour-pencil sketch. Otherwise a 0.35
 * grey tint passes through a toon stage and is soft-light blended with an adaptive-threshold
 * sketch. setParameter adjusts the saturation, the toon level count and the tint grey, and
 * getParameter reverses each scaling.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.DarkenBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.SoftLightBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.MonochromeFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SmoothToonFilter;

public class  MyCartoonFilter extends GroupFilter
{
	MonochromeFilter mono;	
	private ColourBlendFilter multiInput = null;
	int levels = 5;
	float saturation = 1.3f;
	float br;
	SmoothToonFilter toon;
	SaturationFilter color;
	
	public  MyCartoonFilter(Context context,  boolean darkedges)
	{
		// In this shape the darken blend keeps, per pixel, the darker of the toon (slot 0) and the
		// sketch (slot 1).
		if (darkedges) {
			br = 0.6f;
			mono = new MonochromeFilter(new float[]{br, br, br}, 1.0f);
			ColorPencilBlendFilter sketch = new ColorPencilBlendFilter();
			// The two shapes also differ in the first two toon arguments: 0.17 and 0.7 here, 0.27
			// and 0.9 in the other shape.
			toon = new SmoothToonFilter(0.17f, 0.7f, levels);
			DarkenBlendFilter darken = new DarkenBlendFilter();
			mono.addTarget(toon);
			toon.addTarget(darken);
			sketch.addTarget(darken);
			darken.registerFilterLocation(toon, 0);
			darken.registerFilterLocation(sketch, 1);
			// The colour blend takes the darkened result in slot 0 and the saturated colour in
			// slot 1.
			color = new SaturationFilter(saturation);
			ColourBlendFilter multiInput = new ColourBlendFilter();
			darken.addTarget(multiInput);
			color.addTarget(multiInput);
			multiInput.addTarget(this);
			multiInput.registerFilterLocation(darken, 0);
			multiInput.registerFilterLocation(color, 1);
			registerInitialFilter(sketch);
			registerInitialFilter(mono);
			registerInitialFilter(color);
			registerFilter(toon);
			registerFilter(darken);
			registerTerminalFilter(multiInput);
		}
		else
		{	
			   // The default shape uses a lighter 0.35 grey tint, adaptive-threshold lines and a
			   // soft-light blend in place of darken.
			   br =0.35f;
			   mono = new MonochromeFilter(new float[]{br,br,br}, 1.0f);
			   AdaptiveThresholdFilter  sketch =	new AdaptiveThresholdFilter ();
			   toon = new SmoothToonFilter  (0.27f,0.9f,levels);
			   SoftLightBlendFilter softLight =  new SoftLightBlendFilter  ();
			   mono.addTarget(toon);
			   toon.addTarget(softLight);
			   sketch.addTarget(softLight);
			   softLight.registerFilterLocation(toon,  0);
			   softLight.registerFilterLocation(sketch,  1);
			   color = new SaturationFilter(saturation);
			   multiInput  =   new ColourBlendFilter();
			   softLight.addTarget(multiInput);
			   color.addTarget(multiInput);
			   multiInput.addTarget(this);
			   multiInput.registerFilterLocation(softLight,  0);
			   multiInput.registerFilterLocation(color,  1);
			   registerInitialFilter(sketch);
			   registerInitialFilter(mono);
			   registerInitialFilter(color);
			   registerFilter(toon);
			   registerFilter(softLight);
			   registerTerminalFilter(multiInput);
		}		
	
	}
	
	@Override
	public void setParameter(String name, float parameter)
	{
		if  (name.equals(MyMainEffect.SATURATION))
		{
			// The slider value is read in tenths, so 13 gives 1.3, the starting saturation.
			saturation = parameter/10;
			color.setSaturation(saturation);
		}
		 else if  (name.equals(MyMainEffect.LEVELS))
		{
			// The slider value gets 3 added and is then truncated, so slider 2 gives the starting
			// 5 levels.
			levels =  (int) (3 +parameter);
			toon.setLevels(levels);
		}
		 else if  (name.equals(MyMainEffect.LEVELS))
			{
				levels =  (int) (3 +parameter);
				toon.setLevels(levels);
			}
		 else    if (name.equals(MyMainEffect.BRIGHTNESS))
	        {
			 // Slider 6 restores the darkedges grey of 0.6, slider 3.5 the default grey of 0.35,
			 // and getParameter reports br × 10.
			 br = parameter/10;
	            mono.setColorls(br, br, br);
	        }
		  
	}

	@Override
	public float  getParameter(String name) 
	{
		// Any other name returns 0.
		return  name.equals(MyMainEffect.SATURATION) ? saturation*10 : 
				name.equals(MyMainEffect.LEVELS) ? (levels-3) :
				name.equals(MyMainEffect.BRIGHTNESS) ? br*10 : 
			0;
	}	

	
}
