/*
 * Replaces each pixel by a colour between two colours, chosen by its luminance. The arrays are
 * stored as passed, not copied, and are read again on every draw, so later changes to them show on
 * the next frame.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Maps luminance from the dark colour (black) to the light colour (white).
 */
public class FalseColourFilter extends BasicFilter {
    /**
     * Each array needs at least three entries, read as red, green and blue in 0-1.
     */
    private final float[] dark;
    private final float[] light;
    private int darkHandle;
    private int lightHandle;

    public FalseColourFilter(float[] dark, float[] light) {
        this.dark = dark;
        this.light = light;
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform vec3 u_Dark;\n" +
                "uniform vec3 u_Light;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   float l = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "   gl_FragColor = vec4(mix(u_Dark, u_Light, l), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        darkHandle = GLES20.glGetUniformLocation(programHandle, "u_Dark");
        lightHandle = GLES20.glGetUniformLocation(programHandle, "u_Light");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Both colours are sent on every draw, from whatever the arrays hold at that time.
        GLES20.glUniform3f(darkHandle, dark[0], dark[1], dark[2]);
        GLES20.glUniform3f(lightHandle, light[0], light[1], light[2]);
    }
}
