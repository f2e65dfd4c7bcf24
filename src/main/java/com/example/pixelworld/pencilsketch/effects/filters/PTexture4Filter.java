package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

/**
 * Plain pencil: each pixel shows the quadrant of the tiled stroke texture that its luminance picks,
 * at even steps: above 0.75 top left, above 0.5 top right, above 0.25 bottom left, otherwise
 * bottom right.
 */
public class PTexture4Filter extends NoDarkEff {

    public PTexture4Filter(Context context, int resourceId, int tiling) {
        super(context, resourceId, tiling);
    }

    @Override
    protected String getFragmentShader() {
        // The stroke alone is the output, so the photo's colour is dropped.
        return strokeShader(scaling, "stroke");
    }

    /**
     * Builds the shader the texture-quadrant filters share. It tiles the texture by scaling as
     * NoDarkEff does, picks the quadrant as above into stroke, and outputs the GLSL vec3
     * expression color, which may use stroke, the pixel's colour sample4 and its luminance gray.
     */
    static String strokeShader(float scaling, String color) {
        // Each tile spans 1/scaling of the image and maps onto half the stroke texture, so a
        // quadrant offset of 0 or 0.5 picks one quarter. Example: scaling 4 and x 0.3 give mod
        // 0.05, then 0.05 * 4 / 2 = 0.1. The bands use strict >, so grey exactly 0.75 falls to the
        // top-right quadrant.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const float scaling = " + scaling + ";\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main()\n" +
                "{\n" +
                "vec3 sample4 = texture2D(u_Texture0, v_TexCoord).rgb;\n" +
                "float gray = dot(sample4, W);\n" +
                "vec2 modi = mod(v_TexCoord, vec2(1.0/scaling))*scaling/2.0;\n" +
                "vec2 quadrant;\n" +
                "if (gray > 0.75)\n" +
                "quadrant = vec2(0.0, 0.0);\n" +
                "else if (gray > 0.50)\n" +
                "quadrant = vec2(0.5, 0.0);\n" +
                "else if (gray > 0.25)\n" +
                "quadrant = vec2(0.0, 0.5);\n" +
                "else\n" +
                "quadrant = vec2(0.5, 0.5);\n" +
                "vec3 stroke = texture2D(u_Texture1, modi + quadrant).rgb;\n" +
                "gl_FragColor = vec4(" + color + ", 1.0);\n" +
                "}\n";
    }
}
