/*
 * Gives a cartoon look on top of the Sobel shader. The extra uniforms go into its head, and the
 * body blurs the picture, rounds each channel to levels steps and paints black wherever the edge
 * magnitude reaches the threshold. Threshold and blur spacing are fixed at construction. levels
 * can change through setLevels and is sent with the others in passShaderValues.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Cartoon: the blurred colours quantised to a number of levels, with edges above the threshold
 * black. The blur samples lie blurSize texels apart.
 */
public class SmoothToonFilter extends SobelEdgeDetectionFilter {
    private final float threshold;
    private final float blurSize;
    /**
     * Used as a divisor in the shader. At 0 the posterised colour is a division by zero.
     */
    private float levels;
    private int thresholdHandle;
    private int blurSizeHandle;
    private int levelsHandle;

    public SmoothToonFilter(float threshold, float blurSize, float levels) {
        this.threshold = threshold;
        this.blurSize = blurSize;
        this.levels = levels;
    }

    public void setLevels(float levels) {
        this.levels = levels;
    }

    @Override
    protected String getFragmentShader() {
        // The code from tentBlur has to declare blurred for the lines after it. With 10 levels, a
        // blurred channel of 0.43 gives floor(4.3 + 0.5) / 10 = 0.4. step returns 1 once mag
        // reaches u_Threshold, which zeroes the colour.
        return sobelShader("uniform float u_Threshold;\n" +
                        "uniform float u_BlurSize;\n" +
                        "uniform float u_Levels;\n",
                tentBlur("u_BlurSize") +
                "   vec3 posterized = floor(blurred * u_Levels + 0.5) / u_Levels;\n" +
                "   gl_FragColor = vec4(posterized * (1.0 - step(u_Threshold, mag)), 1.0);\n");
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, "u_Threshold");
        blurSizeHandle = GLES20.glGetUniformLocation(programHandle, "u_BlurSize");
        levelsHandle = GLES20.glGetUniformLocation(programHandle, "u_Levels");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(thresholdHandle, threshold);
        GLES20.glUniform1f(blurSizeHandle, blurSize);
        GLES20.glUniform1f(levelsHandle, levels);
    }
}
