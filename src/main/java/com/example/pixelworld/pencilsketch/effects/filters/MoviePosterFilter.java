/*
 * Builds a poster look as one chain: shared adjustment shader, then wide blur, then a steep tone
 * curve, then a saturation stage. LEVELS sets the blur size in thousandths, and CONTRAST is
 * forwarded as the adjustment stage's SATURATION. BRIGHTNESS goes to the adjustment brightness,
 * and SATURATION sets the final saturation stage in tenths. getParameter reverses each mapping and
 * returns 0 for any other name.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;
import android.graphics.Point;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.ToneCurveFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.WideBluFilter;

public class MoviePosterFilter extends GroupFilter
{
	float saturation;
	WideBluFilter blur;
	float blursize = 0.003f;		
	SaturationFilter color;
	MyBasicFilter  adjustments;
		
	public MoviePosterFilter(Context context) 
	{
		blur  = new WideBluFilter (blursize);
		// Starts at 0.8, so getParameter(SATURATION) reports 8 until the value is changed, as
		// MoviePosterEffect does right after construction.
		saturation =  0.8f;
		// The curve points jump from 0 at 122 to 255 at 123 and stay at 255 to the end, a
		// near-step around mid grey. The same points are passed for all four curve arguments.
		Point[] plot = new Point[]{
				new Point(122, 0),
				new Point(123, 255),
				new Point(255, 255),
		};
		ToneCurveFilter curve = new ToneCurveFilter(plot,plot,plot,plot);
		adjustments= new  MyBasicFilter();
		color = new SaturationFilter(saturation);
		adjustments.addTarget  (blur);
		blur.addTarget(curve);
		curve.addTarget(color);
		color.addTarget  (this);
		registerInitialFilter(adjustments);
		registerFilter(blur);
		registerFilter(curve);
		registerTerminalFilter(color);

	}

	
	@Override
	public void setParameter(String name, float parameter) 
	{
        if (name.equals(MyMainEffect.LEVELS))
        {
        	   // Slider 3 gives a blur size of 0.003, the starting value, and getParameter
        	   // multiplies by 1000 to report it back.
        	   blursize = parameter/1000;
        	   blur.setBlur(blursize);           
        } 
        else    if (name.equals(MyMainEffect.CONTRAST))
        { 
        	adjustments.setParameter(MyMainEffect.SATURATION, parameter);
        }
        else     if (name.equals(MyMainEffect.BRIGHTNESS))
        {
        	adjustments.setParameter(MyMainEffect.BRIGHTNESS, parameter);
        }        
        else     if (name.equals(MyMainEffect.SATURATION))
        {
        	   saturation  = parameter/10;
        	   color.setSaturation(saturation);
        } 
           
	}

	@Override
	public float getParameter(String name) 
	{
	   return  name.equals(MyMainEffect.LEVELS) ? blursize*1000 :  
	     name.equals(MyMainEffect.CONTRAST)  ? adjustments.getParameter(MyMainEffect.SATURATION) : 
	     name.equals(MyMainEffect.BRIGHTNESS)  ? adjustments.getParameter(MyMainEffect.BRIGHTNESS) : 
	     name.equals(MyMainEffect.SATURATION)   ? saturation*10   :0;
	    
	}

}
