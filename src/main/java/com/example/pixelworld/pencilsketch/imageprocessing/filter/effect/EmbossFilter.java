/*
 * Embosses the picture. The shader samples six neighbours one texel away along a diagonal and
 * forms a relief from them. It adds intensity times that relief to the pixel's own colour, clamps
 * to 0–1 and keeps alpha. The intensity is fixed at construction and sent as a uniform.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Emboss: the 3x3 kernel (-2i, -i, 0; -i, 1, i; 0, i, 2i) for intensity i.
 */
public class EmbossFilter extends BasicFilter {
    private final float intensity;
    private int intensityHandle;

    public EmbossFilter(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected String getFragmentShader() {
        // In a flat area the relief is -2c - c - c + c + c + 2c = 0, so the colour stays
        // unchanged. Only changes along the diagonal brighten one side and darken the other,
        // scaled by u_Intensity.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "uniform float u_Intensity;\n" +
                "varying vec2 v_TexCoord;\n" +
                "vec3 at(float x, float y) {\n" +
                "   return texture2D(u_Texture0, v_TexCoord + vec2(x * u_TexelWidth, y * u_TexelHeight)).rgb;\n" +
                "}\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 relief = -2.0 * at(-1.0, -1.0) - at(0.0, -1.0) - at(-1.0, 0.0)\n" +
                "         + at(1.0, 0.0) + at(0.0, 1.0) + 2.0 * at(1.0, 1.0);\n" +
                "   gl_FragColor = vec4(clamp(color.rgb + u_Intensity * relief, 0.0, 1.0), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // A name the shader lacks gives -1, which glUniform1f ignores.
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "u_Intensity");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(intensityHandle, intensity);
    }
}
