package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Sobel edge strokes on the photo's luminance, drawn dark on white and softened with smoothstep.
 */
public class StylizedSketchFilter extends SobelEdgeDetectionFilter {

    /**
     * Declarations for a shader that samples its input's neighbours: the input, the texel size
     * BasicFilter passes, and the luminance weights W.
     */
    static final String TEXEL_SHADER_HEAD = "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "varying vec2 v_TexCoord;\n" +
            "uniform float u_TexelWidth;\n" +
            "uniform float u_TexelHeight;\n" +
            "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n";

    public StylizedSketchFilter() {
    }

    @Override
    protected String getFragmentShader() {
        // The 3x3 Sobel weights are built in the loop: along a sample's own axis its offset (-1, 0
        // or 1), times 2 on the centre line and 1 on the outer lines. Gradients below 0.1 stay
        // white and above 0.6 are fully dark, with a smooth ramp between.
        return TEXEL_SHADER_HEAD +
                "void main(){\n" +
                "   float h = 0.0;\n" +
                "   float v = 0.0;\n" +
                "   for (int i = -1; i <= 1; i++) {\n" +
                "       for (int j = -1; j <= 1; j++) {\n" +
                "           vec2 offset = vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight);\n" +
                "           float g = dot(texture2D(u_Texture0, v_TexCoord + offset).rgb, W);\n" +
                "           h += float(i) * (2.0 - abs(float(j))) * g;\n" +
                "           v += float(j) * (2.0 - abs(float(i))) * g;\n" +
                "       }\n" +
                "   }\n" +
                "   float stroke = smoothstep(0.1, 0.6, length(vec2(h, v)));\n" +
                "   gl_FragColor = vec4(vec3(1.0 - stroke), 1.0);\n" +
                "}\n";
    }
}
