/*
 * Draws 1 - mag as an opaque grey, so edges come out dark on white.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Sobel edges drawn dark on white.
 */
public class SketchFilter extends SobelEdgeDetectionFilter {
    @Override
    protected String getFragmentShader() {
        // A mag above 1 gives a negative value, which the colour output clamps to black.
        return sobelShader("", "gl_FragColor = vec4(vec3(1.0 - mag), 1.0);\n");
    }
}
