package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import android.graphics.PointF;

/**
 * Draws the picture in towards the centre within radius: the opposite of the bulge.
 */
public class PinchDistortionFilter extends BulgeDistortionFilter {
    public PinchDistortionFilter(PointF center, float strength, float radius, float aspectRatio) {
        super(center, strength, radius, aspectRatio);
    }

    @Override
    protected String getScale() {
        // With strength 0.5 the factor is 1.5 at the centre and 1 at the radius, so samples come
        // from further out.
        return "(1.0 + (u_Radius - dist) / u_Radius * u_Strength)";
    }
}
