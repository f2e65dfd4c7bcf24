/*
 * Makes a two-tone sketch from the Sobel magnitude: the threshold is fixed at construction and
 * sent as u_Threshold.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Edges past the threshold black, the rest white.
 */
public class ThresholdSketchFilter extends SobelEdgeDetectionFilter {
    private final float threshold;
    private int thresholdHandle;

    public ThresholdSketchFilter(float threshold) {
        this.threshold = threshold;
    }

    @Override
    protected String getFragmentShader() {
        // step(u_Threshold, mag) is 1 when mag is at least the threshold. With threshold 0.3, mag
        // 0.5 draws black and mag 0.2 draws white.
        return sobelShader("uniform float u_Threshold;\n",
                "gl_FragColor = vec4(vec3(1.0 - step(u_Threshold, mag)), 1.0);\n");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, "u_Threshold");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(thresholdHandle, threshold);
    }
}
