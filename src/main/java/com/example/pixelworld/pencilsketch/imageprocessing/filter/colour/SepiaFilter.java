/*
 * Gives a sepia tone: the shader replaces each channel with a fixed weighted sum of red, green and
 * blue and keeps alpha.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * The usual sepia tone matrix.
 */
public class SepiaFilter extends BasicFilter {
    @Override
    protected String getFragmentShader() {
        // The weight rows add up to more than 1 for red (1.351) and green (1.203), so min caps
        // them. White becomes (1, 1, 0.937).
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 sepia = vec3(dot(color.rgb, vec3(0.393, 0.769, 0.189)),\n" +
                "         dot(color.rgb, vec3(0.349, 0.686, 0.168)),\n" +
                "         dot(color.rgb, vec3(0.272, 0.534, 0.131)));\n" +
                "   gl_FragColor = vec4(min(sepia, 1.0), color.a);\n" +
                "}\n";
    }
}
