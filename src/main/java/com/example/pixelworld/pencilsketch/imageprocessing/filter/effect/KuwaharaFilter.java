/*
 * Applies Kuwahara smoothing. For each fragment the shader walks a grid of (2R+1) texels per side
 * around it, in steps of S, adding colour sums and sums of squares into four overlapping corner
 * squares. pick turns each square into a mean and a summed per-channel variance and keeps the mean
 * of the least varied square, with the pixel's own alpha. Radius and step are written into the
 * source as constants, so they are fixed for the filter's life.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Oil-paint smoothing: each pixel takes the mean colour of whichever of its four corner squares,
 * radius texels wide, varies least.
 */
public class KuwaharaFilter extends BasicFilter {
    /**
     * Written into the shader as the constant R. Each square spans R + 1 texels per side when the
     * step is 1.
     */
    private final int radius;
    /**
     * With a step that does not divide the radius, the grid skips offset 0. For R = 3, S = 2 the
     * offsets are -3, -1, 1, 3, so the squares share no sample and each gets 4.
     */
    private final int step;

    public KuwaharaFilter(int radius) {
        this(radius, 1);
    }

    /** Samples every step-th texel of the squares. */
    KuwaharaFilter(int radius, int step) {
        // The values are read only when getFragmentShader builds the source. GLSL ES loop bounds
        // must be constants, which is why they are baked in.
        this.radius = radius;
        this.step = step;
    }

    @Override
    protected String getFragmentShader() {
        // Each square always contains a corner sample, so n is at least 1 and the divisions are
        // safe. For R = 2, S = 1 the 25 samples give each square 9, sharing the centre row and
        // column. abs absorbs small negative variances from rounding. The strict < keeps the
        // earlier square on ties, in the order 0 to 3.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_TexelWidth;\n" +
                "uniform float u_TexelHeight;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const int R = " + radius + ";\n" +
                "const int S = " + step + ";\n" +
                "vec3 m0, m1, m2, m3, s0, s1, s2, s3;\n" +
                "float n0, n1, n2, n3;\n" +
                "float best = 1e9;\n" +
                "vec3 result;\n" +
                "void pick(vec3 m, vec3 s, float n) {\n" +
                "   vec3 mean = m / n;\n" +
                "   vec3 variance = abs(s / n - mean * mean);\n" +
                "   float sigma = variance.r + variance.g + variance.b;\n" +
                "   if (sigma < best) { best = sigma; result = mean; }\n" +
                "}\n" +
                "void main(){\n" +
                "   m0 = m1 = m2 = m3 = s0 = s1 = s2 = s3 = vec3(0.0);\n" +
                "   n0 = n1 = n2 = n3 = 0.0;\n" +
                "   for (int j = -R; j <= R; j += S)\n" +
                "      for (int i = -R; i <= R; i += S) {\n" +
                "         vec3 c = texture2D(u_Texture0, v_TexCoord + vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight)).rgb;\n" +
                "         if (i <= 0 && j <= 0) { m0 += c; s0 += c * c; n0 += 1.0; }\n" +
                "         if (i >= 0 && j <= 0) { m1 += c; s1 += c * c; n1 += 1.0; }\n" +
                "         if (i <= 0 && j >= 0) { m2 += c; s2 += c * c; n2 += 1.0; }\n" +
                "         if (i >= 0 && j >= 0) { m3 += c; s3 += c * c; n3 += 1.0; }\n" +
                "      }\n" +
                "   pick(m0, s0, n0);\n" +
                "   pick(m1, s1, n1);\n" +
                "   pick(m2, s2, n2);\n" +
                "   pick(m3, s3, n3);\n" +
                "   gl_FragColor = vec4(result, texture2D(u_Texture0, v_TexCoord).a);\n" +
                "}\n";
    }
}
