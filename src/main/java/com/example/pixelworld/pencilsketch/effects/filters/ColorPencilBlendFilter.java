package com.example.pixelworld.pencilsketch.effects.filters;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.processing.SobelEdgeDetectionFilter;

/**
 * Colour pencil sketch: the photo's grey colour-dodged over its blurred negative, which leaves
 * white paper where the picture is flat and pencil lines at its edges, then tinted by the photo's
 * colour.
 */
public class ColorPencilBlendFilter extends SobelEdgeDetectionFilter {
    public ColorPencilBlendFilter() {
    }

    /**
     * The divisor is floored at 0.001, so a black neighbourhood (negative 1.0) never divides by
     * zero, and min caps the result at white. Example: grey 0.5 over a blurred negative of 0.5
     * gives 0.5 / 0.5 = 1.0, white paper; grey 0.3 over the same negative gives 0.6, a pencil
     * line.
     */
    @Override
    protected String getFragmentShader() {
        // The negative is blurred by averaging a 5x5 block of samples one texel apart. Dodging
        // divides the grey by one minus that, so flat areas reach 1.0 and only edges stay darker.
        // The tint lifts the colour 40% towards white, as pencil on white paper.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "   vec3 photo = texture2D(u_Texture0, v_TexCoord).rgb;\n" +
                "   float gray = dot(photo, W);\n" +
                "   float negative = 0.0;\n" +
                "   for (int i = -2; i <= 2; i++) {\n" +
                "       for (int j = -2; j <= 2; j++) {\n" +
                "           vec2 offset = vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight);\n" +
                "           negative += 1.0 - dot(texture2D(u_Texture0, v_TexCoord + offset).rgb, W);\n" +
                "       }\n" +
                "   }\n" +
                "   negative /= 25.0;\n" +
                "   float sketch = min(gray / max(1.0 - negative, 0.001), 1.0);\n" +
                "   vec3 tint = mix(vec3(1.0), photo, 0.6);\n" +
                "   gl_FragColor = vec4(sketch * tint, 1.0);\n" +
                "}\n";
    }
}
