/*
 * Blends a sketch rendering with a saturation-adjusted copy of the same image. One branch runs
 * basic (brightness and contrast) into a MyCrossFilter built from the given texture id and tiling.
 * The other branch is a SaturationFilter. A ColourBlendFilter receives the sketch in slot 0 and
 * the colour copy in slot 1. The saturation value is held here and reported on a scale of 0 to 10.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;

public class ShatchColor2Filter extends GroupFilter {
    MyBasicFilter basic = new MyBasicFilter();
    /**
     * Stored on a scale of 0 to 1; the default 0.9 is reported to the UI as 9.
     */
    float saturation = 0.9f;
    SaturationFilter color;
    public ShatchColor2Filter(Context context,int texid, int tiling) {

        MyCrossFilter sketch = new MyCrossFilter(context,texid, tiling);

        color = new SaturationFilter(saturation);

        MultiInputFilter colourBlendFilter = new ColourBlendFilter();

        basic.addTarget(sketch);
        sketch.addTarget(colourBlendFilter);
        color.addTarget(colourBlendFilter);
        colourBlendFilter.addTarget(this);

        // These fixed slots decide which image the blend shader reads as its first input and which
        // it reads as its second, whatever order the frames arrive in.
        colourBlendFilter.registerFilterLocation(sketch, 0);
        colourBlendFilter.registerFilterLocation(color, 1);

        registerInitialFilter(basic);
        registerFilter(sketch);
        // color has no upstream stage, so it is registered as a second initial filter and is fed
        // from the group's input rather than from basic.
        registerInitialFilter(color);
        registerTerminalFilter(colourBlendFilter);
    }

    public void setParameter(String type, float value) {
        // The UI value is ten times the stored one, e.g. 9 becomes 0.9.
        if (type.equals(MyMainEffect.SATURATION)){
            saturation = value/10;
            color.setSaturation(saturation);
        }else  if (type.equals(MyMainEffect.BRIGHTNESS)){
            basic.setParameter(type , value);
        }else if (type.equals(MyMainEffect.CONTRAST)) {
            basic.setParameter(type , value);
        }
    }

    /**
     * Applies the inverse of setParameter's scaling, so a stored 0.9 is returned as 9. Brightness
     * and contrast are read back from basic, and any other type returns 0.
     */
    public float getParameter(String type) {
        return  type.equals(MyMainEffect.SATURATION) ? saturation * 10
                : type.equals(MyMainEffect.BRIGHTNESS) ? basic.getParameter(type)
                : type.equals(MyMainEffect.CONTRAST) ? basic.getParameter(type) : 0;
    }
}
