/*
 * Tints each pixel's luminance with a colour and blends that tint back over the pixel. The colour
 * array is copied at construction, so only setColorls changes it afterwards. The new colour is
 * then sent on the next draw.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * The pixel's luminance tinted by a colour (overlay), mixed with the pixel by intensity.
 */
public class MonochromeFilter extends BasicFilter {
    private final float[] colour;
    private final float intensity;
    private int colourHandle;
    private int intensityHandle;

    public MonochromeFilter(float[] colour, float intensity) {
        // The copy keeps the caller's array unshared; it needs at least three entries, read as
        // red, green and blue.
        this.colour = colour.clone();
        this.intensity = intensity;
    }

    public void setColorls(float red, float green, float blue) {
        colour[0] = red;
        colour[1] = green;
        colour[2] = blue;
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform vec3 u_Colour;\n" +
                "uniform float u_Intensity;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   float l = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "   vec3 tinted = l < 0.5 ? 2.0 * l * u_Colour : 1.0 - 2.0 * (1.0 - l) * (1.0 - u_Colour);\n" +
                "   gl_FragColor = vec4(mix(color.rgb, tinted, u_Intensity), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        colourHandle = GLES20.glGetUniformLocation(programHandle, "u_Colour");
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "u_Intensity");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform3f(colourHandle, colour[0], colour[1], colour[2]);
        GLES20.glUniform1f(intensityHandle, intensity);
    }
}
