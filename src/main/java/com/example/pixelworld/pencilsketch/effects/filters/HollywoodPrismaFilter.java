/*
 * Combines three branches fed by the same input: a grey monochrome tint run through a smooth toon
 * stage, a colour-pencil sketch, and a saturation stage. The toon and sketch outputs meet in a
 * soft-light blend, and that result is colour-blended with the saturated image to form the output.
 * setParameter maps slider values onto the saturation, the toon level count and the monochrome
 * grey, and getParameter inverts each of those scalings.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.SoftLightBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.MonochromeFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SmoothToonFilter;

public class HollywoodPrismaFilter  extends GroupFilter
{	
	float gray = 0.4f;
	int levels = 6;
	/**
	 * The tint starts at 0.4 per channel, matching gray, so getParameter(BRIGHTNESS) reports 4
	 * before any call to setParameter.
	 */
	MonochromeFilter mono = new  MonochromeFilter(new float[]{0.4f,0.4f,0.4f}, 1.0f);
	float saturation = 1.2f;	
	SmoothToonFilter toon;
	SaturationFilter color;
	public HollywoodPrismaFilter ()
	{
		ColorPencilBlendFilter  sketch   =  new  ColorPencilBlendFilter  ();
		// levels starts at 6, so getParameter(LEVELS) reports 3 until it is changed.
		toon = new SmoothToonFilter (0.27f,1f,levels);
		SoftLightBlendFilter  softLight =   new SoftLightBlendFilter  ();			
		mono.addTarget(toon);				
		toon.addTarget(softLight);
		sketch.addTarget(softLight);
		softLight.registerFilterLocation(toon,  0);		
		softLight.registerFilterLocation(sketch,  1);		
		color = new SaturationFilter(saturation);
		ColourBlendFilter multiInput  =   new ColourBlendFilter();
		softLight.addTarget(multiInput);
		color.addTarget(multiInput);
		multiInput.addTarget(this);
		multiInput.registerFilterLocation(softLight,  0);	
		multiInput.registerFilterLocation(color,  1);  
		registerInitialFilter(sketch);
		registerInitialFilter(mono);	        
		registerInitialFilter(color);	
		// The toon and soft light stages are fed only by other filters inside the group, so they are
		// registered as inner filters, not initial ones.
		registerFilter(toon);
		registerFilter(softLight);	
		registerTerminalFilter(multiInput);				

	}

	@Override
	public void setParameter(String name, float parameter) 
	{
		if  (name.equals(MyMainEffect.SATURATION))
		{
			// The slider value is read in tenths, so 12 gives 1.2, the starting saturation.
			saturation = parameter/10;
			color.setSaturation(saturation);
		}
		else if  (name.equals(MyMainEffect.LEVELS))
		{
			// The slider value gets 3 added and is then truncated, so 2.7 gives 5 levels and
			// getParameter then returns 2, not 2.7.
			levels =  (int) (3 +parameter);
			toon.setLevels(levels);
		}
		else if  (name.equals(MyMainEffect.BRIGHTNESS))
		{
			gray = parameter/10;
			mono.setColorls(gray,gray,gray);
		}

	}

	@Override
	public float getParameter(String name) 
	{
		// Any name other than the three handled here returns 0.
		return  name.equals(MyMainEffect.SATURATION) ? saturation*10 : 
				name.equals(MyMainEffect.LEVELS) ? (levels-3) : 
					name.equals(MyMainEffect.BRIGHTNESS) ? gray*10 :

					0;
	}	



}
