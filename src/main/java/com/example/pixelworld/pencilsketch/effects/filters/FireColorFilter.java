/*
 * Builds a two-branch group in which the input feeds both a sketch stage and a saturation boost at
 * 1.4. A burn blend then merges the two branches: colour burn when burn is true, linear burn
 * otherwise. Both branches are registered as initial filters so the group hands its input to each.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBurnBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.LinearBurnBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SketchFilter;

public class FireColorFilter extends GroupFilter 
{
	public FireColorFilter(boolean burn)
	{
		SketchFilter  sketch   =   new SketchFilter();
		SaturationFilter  color = new SaturationFilter(1.4f);
		MultiInputFilter multiInput ;
		if (burn)  multiInput =   new ColourBurnBlendFilter();
		else multiInput =   new LinearBurnBlendFilter();	
		sketch.addTarget(multiInput);
		color.addTarget(multiInput);
		multiInput.addTarget(this);
		// Slot 0 takes the sketch and slot 1 the saturated colour, which fixes the order of the
		// blend's two inputs.
		multiInput.registerFilterLocation(sketch, 0);		
		multiInput.registerFilterLocation(color, 1);				
		registerInitialFilter(sketch);  	
		registerInitialFilter(color);
		registerTerminalFilter(multiInput);
	}
	

	
}
