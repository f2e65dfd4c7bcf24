package com.example.pixelworld.pencilsketch.effects.filters;

import android.graphics.PointF;

/**
 * One face feature for StoneMaskFilter to distort: its centre in texture units (0-1), and the
 * strength and radius of the bulge or pinch placed there.
 */
public class FaceFeatureMarks {

    /**
     * Kept as passed, not copied, so a later change to the caller's PointF also moves this mark.
     */
    private final PointF center;
    private final float strength;
    private final float radius;

    public FaceFeatureMarks(PointF center, float strength, float radius) {
        this.center = center;
        this.strength = strength;
        this.radius = radius;
    }

    public PointF getCenter() {
        return center;
    }

    public float getStrength() {
        return strength;
    }

    public float getRadius() {
        return radius;
    }
}
