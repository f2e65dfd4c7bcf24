/*
 * Applies tone curves. The constructor turns the four control-point lists into 256-entry tables,
 * composes each colour channel's table with the rgb table, and packs the results into a direct
 * RGBA byte buffer. On the first passShaderValues that buffer becomes a 256x1 texture on unit 1,
 * and the fragment shader looks each channel value up in it. destroy frees that texture along with
 * the base resources.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.graphics.Point;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;

import java.nio.ByteBuffer;

/**
 * Tone curves through 0–255 points, linear between them and flat past the ends: each channel
 * goes through its own curve, then through the rgb curve. The curves travel to the shader as a
 * 256x1 texture.
 */
public class ToneCurveFilter extends BasicFilter {
    /**
     * Holds 256 texels of 4 bytes each: the composed red, green and blue results, then a filler
     * alpha of 255.
     */
    private final ByteBuffer curves = ByteBuffer.allocateDirect(256 * 4);
    /**
     * Zero means the texture is not uploaded yet.
     */
    private int curveTexture;
    private int curveHandle;

    public ToneCurveFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        // Every channel curve and the rgb curve must give values from 0 to 255. Otherwise
        // all[channel[i]] goes out of bounds.
        int[] all = curve(rgb);
        int[][] channels = {curve(red), curve(green), curve(blue)};
        for (int i = 0; i < 256; i++) {
            for (int[] channel : channels) {
                // The channel curve comes first, then the rgb curve. If red maps 100 to 120 and
                // rgb maps 120 to 140, the red byte of texel 100 holds 140. Values above 127
                // become negative Java bytes, but GL reads them back as unsigned.
                curves.put((byte) all[channel[i]]);
            }
            curves.put((byte) 255);
        }
        // The puts leave the position at the end, so it is rewound for glTexImage2D to read from
        // the first texel.
        curves.position(0);
    }

    /**
     * The points must be sorted by ascending x. An empty array throws on points[0]. Points sharing
     * an x let the later one win, as the scan advances past it.
     */
    static int[] curve(Point[] points) {
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            int k = 0;
            // Moves k to the last point whose x is at most i, or leaves it on the first point when
            // i lies left of points[1].
            while (k < points.length - 1 && points[k + 1].x <= i) {
                k++;
            }
            Point a = points[k];
            // Both flat ends fall here: i at or before the first point's x, and i past the last
            // point.
            if (i <= a.x || k == points.length - 1) {
                curve[i] = a.y;
            } else {
                Point b = points[k + 1];
                // Here a.x < i < b.x, so the divisor is never zero. For points (0,0), (128,64),
                // (255,255) at i = 64: 64 * 64 / 128.0 = 32. The float cast avoids integer
                // truncation before rounding.
                curve[i] = Math.round(a.y + (b.y - a.y) * (i - a.x) / (float) (b.x - a.x));
            }
        }
        return curve;
    }

    @Override
    protected String getFragmentShader() {
        // (v * 255 + 0.5) / 256 hits the centre of texel v * 255 for an 8-bit value, so linear
        // filtering reads a single entry. v = 1.0 gives 255.5 / 256, the centre of the last texel.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Curves;\n" +
                "varying vec2 v_TexCoord;\n" +
                "float look(float v, int channel) {\n" +
                "   vec3 c = texture2D(u_Curves, vec2((v * 255.0 + 0.5) / 256.0, 0.5)).rgb;\n" +
                "   return channel == 0 ? c.r : channel == 1 ? c.g : c.b;\n" +
                "}\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   gl_FragColor = vec4(look(color.r, 0), look(color.g, 1), look(color.b, 2), color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        curveHandle = GLES20.glGetUniformLocation(programHandle, "u_Curves");
    }

    @Override
    protected void passShaderValues() {
        // Uploaded before the input is bound, as the upload binds to the active unit.
        if (curveTexture == 0) {
            // The texture is created on the first draw, where GL calls are made, and then kept for
            // later frames.
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            curveTexture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
            // setTextureParameters acts on the bound texture, so it has to follow glBindTexture.
            GLTextureOutputRenderer.setTextureParameters();
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, curves);
        }
        super.passShaderValues();
        // Unit 1 keeps the curve texture apart from the input sampler u_Texture0.
        bindTexture(curveHandle, 1, curveTexture);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Zeroing the id lets a later passShaderValues upload the curves again from the retained
        // buffer.
        if (curveTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
            curveTexture = 0;
        }
    }
}
