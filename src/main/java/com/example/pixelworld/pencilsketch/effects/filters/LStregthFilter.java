/*
 * Overlays a colour-burn FireColorFilter result on a slightly darkened copy of the input. The
 * brightness -0.1 image is blend slot 0 and the fire sketch is slot 1. Both are initial filters,
 * so each receives the group's input directly.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.OverlayBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.BrightnessFilter;

public class LStregthFilter extends GroupFilter {

	public  LStregthFilter()
	{
		FireColorFilter sketch = new FireColorFilter(true);
        BrightnessFilter  brightness  = new BrightnessFilter (-0.1f);
		OverlayBlendFilter multiInput = new OverlayBlendFilter();
		sketch.addTarget(multiInput);
		brightness.addTarget(multiInput);
		multiInput.addTarget(this);
		multiInput.registerFilterLocation(brightness, 0);
		multiInput.registerFilterLocation(sketch, 1);
 
		
		registerInitialFilter(brightness);
		registerInitialFilter(sketch);  
		
		
		registerTerminalFilter(multiInput);
	}
}
