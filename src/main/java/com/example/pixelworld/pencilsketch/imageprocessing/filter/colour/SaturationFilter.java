/*
 * Changes colour saturation on the GPU. The fragment shader takes each pixel's luminance as a
 * grey, mixes between that grey and the pixel by u_Saturation, clamps the result to 0–1 and keeps
 * alpha. setSaturation only changes the field that passShaderValues sends as the uniform, so the
 * shader source stays the same.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Mixes each pixel with its grey: 0 is grey, 1 the photo, above 1 more vivid.
 */
public class SaturationFilter extends BasicFilter {
    /**
     * Sent as u_Saturation on each passShaderValues. There is no range check, so negative values
     * push the colour past grey toward its opposite before the clamp.
     */
    private float saturation;
    private int saturationHandle;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected String getFragmentShader() {
        // With weight 1.5, mix gives grey + 1.5 * (colour - grey). A pixel (0.8, 0.4, 0.4) has a
        // grey of about 0.485 and becomes about (0.96, 0.36, 0.36).
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 grey = vec3(dot(color.rgb, vec3(0.2125, 0.7154, 0.0721)));\n" +
                "   gl_FragColor = vec4(clamp(mix(grey, color.rgb, u_Saturation), 0.0, 1.0), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The lookup needs programHandle to name the linked program. A name the shader lacks gives
        // -1, and glUniform1f ignores that location.
        saturationHandle = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationHandle, saturation);
    }
}
