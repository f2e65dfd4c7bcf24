/*
 * Turns the input black and white by comparing its luminance with a threshold fixed at
 * construction; alpha is kept.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * White where the luminance reaches the threshold, black elsewhere.
 */
public class LuminanceThresholdFilter extends BasicFilter {
    private final float threshold;
    private int thresholdHandle;

    public LuminanceThresholdFilter(float threshold) {
        this.threshold = threshold;
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Threshold;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   float l = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "   gl_FragColor = vec4(vec3(step(u_Threshold, l)), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, "u_Threshold");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // The threshold is sent on every draw, after the base values.
        GLES20.glUniform1f(thresholdHandle, threshold);
    }
}
