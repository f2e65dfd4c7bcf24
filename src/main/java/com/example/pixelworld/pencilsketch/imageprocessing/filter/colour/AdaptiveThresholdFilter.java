/*
 * Thresholds each pixel against the mean luminance of a 7x7 grid of samples around it, spaced two
 * texels apart, so the grid spans 13x13 texels.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Black where a pixel's luminance is below the mean of its neighbourhood less a small bias, else
 * white.
 */
public class AdaptiveThresholdFilter extends BasicFilter {
    @Override
    protected String getFragmentShader() {
        // step gives 1 once l reaches the edge. With a local mean of 0.6 the edge is 0.55, so l =
        // 0.56 is white and l = 0.54 is black. Flat areas come out white, because there the pixel
        // equals the mean.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "   float sum = 0.0;\n" +
                "   for (int j = -3; j <= 3; j++)\n" +
                "      for (int i = -3; i <= 3; i++)\n" +
                "         sum += dot(texture2D(u_Texture0, v_TexCoord + 2.0 * vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight)).rgb, W);\n" +
                "   float l = dot(texture2D(u_Texture0, v_TexCoord).rgb, W);\n" +
                "   gl_FragColor = vec4(vec3(step(sum / 49.0 - 0.05, l)), 1.0);\n" +
                "}\n";
    }
}
