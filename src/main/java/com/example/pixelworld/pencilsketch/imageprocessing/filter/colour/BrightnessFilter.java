/*
 * Shifts every colour channel by a brightness fixed at construction and clamps the result to 0-1;
 * alpha is kept.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Adds the brightness, -1 to 1, to every channel.
 */
public class BrightnessFilter extends BasicFilter {
    private final float brightness;
    private int brightnessHandle;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected String getFragmentShader() {
        // With brightness 0.2, a channel of 0.9 becomes 1.0 after clamping and 0.3 becomes 0.5.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Brightness;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   gl_FragColor = vec4(clamp(color.rgb + vec3(u_Brightness), 0.0, 1.0), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Fetched once per linked program, after the base handles; the value itself is sent on
        // every draw in passShaderValues.
        brightnessHandle = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(brightnessHandle, brightness);
    }
}
