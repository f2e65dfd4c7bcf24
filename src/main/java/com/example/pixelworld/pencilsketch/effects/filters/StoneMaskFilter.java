/*
 * Draws a face as an edge sketch and then warps it at each facial mark. A SketchFilter is followed
 * by two identical distortion stages per mark, chained in mark order. Each mark is randomly given
 * either bulge or pinch stages, so two builds from the same marks can differ. The final distortion
 * stage, or the sketch when there are no marks, is the group's output.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.GroupFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.BulgeDistortionFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.PinchDistortionFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.filter.effect.SketchFilter;

import java.util.Random;

public class StoneMaskFilter extends GroupFilter {
    public StoneMaskFilter(FaceFeatureMarks[] faceFeatureMarks) {
        SketchFilter edge = new SketchFilter();
        // Two slots per mark; with no marks the edge sketch is the terminal stage.
        BulgeDistortionFilter[] filters = new BulgeDistortionFilter[faceFeatureMarks.length*2];
        Random rnd = new Random();
        for (int i = 0; i < faceFeatureMarks.length; i++) {
            // The choice is a 50/50 coin flip made separately for each mark. For example, with 3
            // marks there are 8 possible combinations.
            if(rnd.nextInt(2) == 0){
                filters[i*2] = new BulgeDistortionFilter(faceFeatureMarks[i].getCenter(), faceFeatureMarks[i].getStrength(), faceFeatureMarks[i].getRadius(), 1f);
                filters[i*2+1] = new BulgeDistortionFilter(faceFeatureMarks[i].getCenter(), faceFeatureMarks[i].getStrength(), faceFeatureMarks[i].getRadius(), 1f);
            }else{
                // Storing these in the BulgeDistortionFilter array works only because
                // PinchDistortionFilter is a subtype of it.
                filters[i*2] = new PinchDistortionFilter(faceFeatureMarks[i].getCenter(), faceFeatureMarks[i].getStrength(), faceFeatureMarks[i].getRadius(), 1f);
                filters[i*2+1] = new PinchDistortionFilter(faceFeatureMarks[i].getCenter(), faceFeatureMarks[i].getStrength(), faceFeatureMarks[i].getRadius(), 1f);
            }

            // The first mark's pair hangs off the sketch. Each later mark links from the previous
            // mark's second slot, 2i-1, so with 2 marks the chain is edge, f0, f1, f2, f3.
            if(i == 0){
                edge.addTarget(filters[0]);
                filters[0].addTarget(filters[1]);
            }else{
                filters[i*2 -1].addTarget(filters[i*2]);
                filters[i*2].addTarget(filters[i*2+1]);
            }
        }

        // The chain's last stage is at index length-1, which is the second slot of the last mark.
        BasicFilter last = filters.length == 0 ? edge : filters[filters.length-1];
        last.addTarget(this);
        registerInitialFilter(edge);
        registerTerminalFilter(last);
    }
}
