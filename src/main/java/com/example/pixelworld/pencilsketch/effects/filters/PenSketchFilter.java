/*
 * Pen drawing in which ThresholdSketchFilter with 0.32 produces a sketch image. FalseColourFilter
 * then remaps it between a blue colour and a light grey. No parameters are overridden.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.colour.FalseColourFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.ThresholdSketchFilter;

public class PenSketchFilter extends GroupFilter {
    public PenSketchFilter() {
        ThresholdSketchFilter sketch = new ThresholdSketchFilter(0.32f);
        FalseColourFilter falseColour = new FalseColourFilter(new float[]{0f, 0f, 0.9f},
                new float[]{0.9f, 0.9f, 0.9f});
        sketch.addTarget(falseColour);
        falseColour.addTarget(this);
        registerInitialFilter(sketch);
        registerTerminalFilter(falseColour);
    }
}
