package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Sobel edge strokes on the photo's luminance, drawn dark on white and softened with smoothstep.
 */
public class StylizedSketchFilter extends SobelEdgeDetectionFilter {

    public StylizedSketchFilter() {
    }

    /**
     * Example: mag 0.35 lies halfway up the ramp, so stroke is 0.5 and the pixel is mid grey.
     */
    @Override
    protected String getFragmentShader() {
        // Gradients below 0.1 stay white and above 0.6 are fully dark, with a smooth ramp between.
        return sobelShader("", "   float stroke = smoothstep(0.1, 0.6, mag);\n" +
                "   gl_FragColor = vec4(vec3(1.0 - stroke), 1.0);\n");
    }
}
