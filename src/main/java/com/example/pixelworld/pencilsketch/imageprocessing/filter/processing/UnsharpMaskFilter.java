/*
 * Sharpens by extrapolating each pixel away from a blurred copy. The shader reads the pixel, lets
 * the tentBlur code produce blurred, and draws the clamped result of the getResult expression.
 * blurSize is pasted into the source as a constant, while intensity is a uniform that setIntensity
 * can change between draws. Subclasses replace only getResult.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.processing;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Sharpens by pushing each pixel away from its blur: sharp * intensity + blur * (1 - intensity),
 * the blur taken blurSize texels apart.
 */
public class UnsharpMaskFilter extends BasicFilter {
    /**
     * Fixed, because it is written into the shader text when getFragmentShader builds it.
     */
    private final int blurSize;
    /**
     * Above 1 it sharpens, between 0 and 1 it softens toward the blur, and 1 leaves the pixel as
     * it is.
     */
    private float intensity;
    private int intensityHandle;

    public UnsharpMaskFilter(int blurSize, float intensity) {
        this.blurSize = blurSize;
        this.intensity = intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** What is drawn, from sharp (vec4), blurred (vec3) and u_Intensity. */
    protected String getResult() {
        // With intensity 1.5, sharp 0.6 and blurred 0.5: 0.9 - 0.25 = 0.65, pushed further from
        // the blur.
        return "vec4(sharp.rgb * u_Intensity + blurred * (1.0 - u_Intensity), sharp.a)";
    }

    @Override
    protected String getFragmentShader() {
        // W is declared here for getResult overrides that weight luminance. clamp also covers
        // alpha, so an expression that changes alpha stays within 0–1.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "uniform float u_Intensity;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "   vec4 sharp = texture2D(u_Texture0, v_TexCoord);\n" +
                tentBlur(String.valueOf((float) blurSize)) +
                "   gl_FragColor = clamp(" + getResult() + ", 0.0, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "u_Intensity");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(intensityHandle, intensity);
    }
}
