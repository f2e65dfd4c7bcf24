/*
 * Blurs with a 5x5 tent kernel whose samples lie u_BlurSize apart. setBlur changes the spacing,
 * which passShaderValues sends as a uniform.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.processing;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * A 5x5 tent blur whose samples lie blurSize apart in texture units.
 */
public class WideBluFilter extends BasicFilter {
    /**
     * Measured in texture units, not texels: 1 / width is one texel across.
     */
    private float blurSize;
    private int blurSizeHandle;

    public WideBluFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setBlur(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    protected String getFragmentShader() {
        // The weights are (3 - |i|)(3 - |j|), that is 1, 2, 3, 2, 1 per axis, summing to 9 * 9 =
        // 81, so the division keeps brightness. A blurSize of 0.01 spreads the samples over ±0.02.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_BlurSize;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 sum = vec4(0.0);\n" +
                "   for (int j = -2; j <= 2; j++)\n" +
                "      for (int i = -2; i <= 2; i++)\n" +
                "         sum += (3.0 - abs(float(i))) * (3.0 - abs(float(j)))\n" +
                "               * texture2D(u_Texture0, v_TexCoord + u_BlurSize * vec2(float(i), float(j)));\n" +
                "   gl_FragColor = sum / 81.0;\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        blurSizeHandle = GLES20.glGetUniformLocation(programHandle, "u_BlurSize");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(blurSizeHandle, blurSize);
    }
}
