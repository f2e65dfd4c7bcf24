/*
 * Builds the shared text of the blend shaders. result is a GLSL vec3 expression over base and
 * layer; the shader clamps it to 0-1 and gives it the base's alpha.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.blend;

/**
 * The fragment shader of a two-input blend: base is slot 0, layer is slot 1.
 */
class BlendShader {
    static String of(String result) {
        // setLum shifts c by the gap between its luminance and l. If a channel then falls below 0
        // or rises above 1, it scales c towards its own luminance L, which keeps L while bringing
        // the channels back into range.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "float lum(vec3 c) { return dot(c, vec3(0.3, 0.59, 0.11)); }\n" +
                "vec3 setLum(vec3 c, float l) {\n" +
                "   c = c + vec3(l - lum(c));\n" +
                "   float L = lum(c);\n" +
                "   float n = min(min(c.r, c.g), c.b);\n" +
                "   float x = max(max(c.r, c.g), c.b);\n" +
                "   if (n < 0.0) c = L + (c - L) * L / (L - n);\n" +
                "   if (x > 1.0) c = L + (c - L) * (1.0 - L) / (x - L);\n" +
                "   return c;\n" +
                "}\n" +
                "void main(){\n" +
                "   vec4 baseColor = texture2D(u_Texture0, v_TexCoord);\n" +
                "   vec3 base = baseColor.rgb;\n" +
                "   vec3 layer = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "   gl_FragColor = vec4(clamp(" + result + ", 0.0, 1.0), baseColor.a);\n" +
                "}\n";
    }
}
