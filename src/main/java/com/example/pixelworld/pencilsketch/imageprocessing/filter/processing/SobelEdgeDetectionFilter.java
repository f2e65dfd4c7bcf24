package com.example.pixelworld.pencilsketch.imageprocessing.filter.processing;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Sobel edge magnitude of the luminance, white edges on black. u_TexelWidth and u_TexelHeight
 * come from the input's size.
 */
public class SobelEdgeDetectionFilter extends BasicFilter {

    @Override
    protected String getFragmentShader() {
        return sobelShader("", "gl_FragColor = vec4(vec3(mag), 1.0);\n");
    }

    /**
     * A shader that computes the Sobel magnitude as mag, then runs body; head declares what body
     * uses.
     */
    protected static String sobelShader(String head, String body) {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                head +
                "float lum(float x, float y) {\n" +
                "   return dot(texture2D(u_Texture0, v_TexCoord + vec2(x * u_TexelWidth, y * u_TexelHeight)).rgb, W);\n" +
                "}\n" +
                "void main(){\n" +
                "   float h = -lum(-1.0, 1.0) - 2.0 * lum(0.0, 1.0) - lum(1.0, 1.0)\n" +
                "         + lum(-1.0, -1.0) + 2.0 * lum(0.0, -1.0) + lum(1.0, -1.0);\n" +
                "   float v = -lum(-1.0, -1.0) - 2.0 * lum(-1.0, 0.0) - lum(-1.0, 1.0)\n" +
                "         + lum(1.0, -1.0) + 2.0 * lum(1.0, 0.0) + lum(1.0, 1.0);\n" +
                "   float mag = length(vec2(h, v));\n" +
                body +
                "}\n";
    }
}
