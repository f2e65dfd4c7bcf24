/*
 * Comic-style effect with three branches fed by the group input. An unsharp mask feeds a
 * monochrome tint and then SmoothToonFilter, whose result is soft-light blended with an adaptive
 * threshold sketch. That blend gets a stroke texture and is merged by ColourBlendFilter with a
 * saturation-adjusted copy of the input. setParameter maps slider values onto stage settings and
 * getParameter inverts each mapping. Unknown keys are ignored and read as 0.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.MultiInputFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.ColourBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.blend.SoftLightBlendFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.AdaptiveThresholdFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.MonochromeFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.SaturationFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SmoothToonFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.UnsharpMaskFilter;

public class Prisma4Filter extends GroupFilter {

    int levels = 5;
    SaturationFilter color;
    UnsharpMaskFilter sharp;
    float dark = .35f;
    /**
     * Field initialisers run before the constructor, so mono starts at 0.35 grey. Later brightness
     * changes reach it through setColorls.
     */
    MonochromeFilter mono = new MonochromeFilter(new float[]{dark, dark, dark}, 1f);
    float saturation = 1.3f;
    float sharpness;
    SmoothToonFilter toon;

    public Prisma4Filter(Context ctx, int tex, int tiling) {
        sharpness = 2.f;
        sharp = new UnsharpMaskFilter(1, sharpness);
        AdaptiveThresholdFilter sketch = new AdaptiveThresholdFilter();
        toon = new SmoothToonFilter(.27f, .9f, levels);
        SoftLightBlendFilter softLight = new SoftLightBlendFilter();
        sharp.addTarget(mono);
        mono.addTarget(toon);
        toon.addTarget(softLight);
        sketch.addTarget(softLight);
        // The toon output is slot 0 and the threshold sketch is slot 1.
        softLight.registerFilterLocation(toon, 0);
        softLight.registerFilterLocation(sketch, 1);


        PTexture4Filter texture = new PTexture4Filter(ctx, tex, tiling);
        color = new SaturationFilter(saturation);
        softLight.addTarget(texture);
        MultiInputFilter colourBlendFilter = new ColourBlendFilter();
        texture.addTarget(colourBlendFilter);
        color.addTarget(colourBlendFilter);
        colourBlendFilter.addTarget(this);
        colourBlendFilter.registerFilterLocation(texture, 0);
        colourBlendFilter.registerFilterLocation(color, 1);
        // Three entry points receive the group input: sharp, sketch and color.
        registerInitialFilter(sharp);
        registerInitialFilter(sketch);
        registerFilter(mono);
        registerInitialFilter(color);
        registerFilter(softLight);
        registerFilter(texture);
        registerFilter(toon);
        registerTerminalFilter(colourBlendFilter);
    }

    @Override
    public void setParameter(String parameter, float value) {
        if (parameter.equals(MyMainEffect.SATURATION)) {
            // Divides by ten, so 13 gives the default of 1.3.
            saturation = value / 10;
            color.setSaturation(saturation);
        } else if (parameter.equals(MyMainEffect.LEVELS)) {
            // Adds 3 and truncates, so 6 gives 9 levels and 2.7 gives 5. getParameter subtracts 3
            // again, which means fractional values do not read back unchanged.
            levels = (int) (value + 3);
            toon.setLevels(levels);
        } else if (parameter.equals(MyMainEffect.BRIGHTNESS)) {
            // Maps the slider to a grey level. For example, 6 gives 0.2 + 0.15 = 0.35, the
            // starting value, and getParameter reverses this as (dark − 0.2) × 40.
            dark = 0.2f + (value / 40);
            mono.setColorls(dark, dark, dark);

        } else if (parameter.equals(MyMainEffect.CONTRAST)) {
            // Contrast sets the unsharp-mask intensity directly; it starts at 2.
            sharpness = value;
            sharp.setIntensity(sharpness);
        }
    }

    @Override
    public float getParameter(String parameter) {
        if (parameter.equals(MyMainEffect.SATURATION)) {
            return saturation * 10;
        } else if (parameter.equals(MyMainEffect.LEVELS)) {
            return levels - 3;
        } else if (parameter.equals(MyMainEffect.BRIGHTNESS)) {
            return (dark - 0.2f) * 40;
        } else if (parameter.equals(MyMainEffect.CONTRAST)) {
            return sharpness;

        }
        return 0;
    }
}
