/*
 * Two-stage oil-paint look in which MyBasicFilter adjustments feed a KuwaharaFilter with argument
 * 5, whose output leaves the group. All parameters go to the adjustment stage.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.KuwaharaFilter;

public class PaintMeFilter extends GroupFilter {

    MyBasicFilter adjustments = new MyBasicFilter();

    public PaintMeFilter() {
        KuwaharaFilter oil = new KuwaharaFilter(5);
        adjustments.addTarget(oil);
        oil.addTarget(this);
        registerInitialFilter(adjustments);
        registerTerminalFilter(oil);
    }

    @Override
    public void setParameter(String parameter, float value) {
        adjustments.setParameter(parameter, value);
    }

    @Override
    public float getParameter(String parameter) {
        return adjustments.getParameter(parameter);
    }
}
