/*
 * Warps the picture around a point. The fragment shader measures each fragment's distance from
 * u_Center, with the vertical offset scaled by u_AspectRatio. Inside u_Radius it samples from a
 * point whose offset from the centre is multiplied by the factor getScale returns. Subclasses
 * change only that factor expression, which is pasted into the shader source. The four parameters
 * are set at construction and sent as uniforms in passShaderValues.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

/**
 * Swells the picture within radius of the centre (texture units), by strength from 0 to 1;
 * aspectRatio scales the vertical distance.
 */
public class BulgeDistortionFilter extends BasicFilter {
    /**
     * The same PointF object is read on every passShaderValues, so later changes to its x and y
     * show in later draws.
     */
    private final PointF center;
    private final float strength;
    private final float radius;
    /**
     * Multiplies only the vertical offset when measuring distance. With 2, a fragment 0.1 above
     * the centre counts as 0.2 away, so the region reaches half as far vertically.
     */
    private final float aspectRatio;
    private int centerHandle;
    private int strengthHandle;
    private int radiusHandle;
    private int aspectRatioHandle;

    public BulgeDistortionFilter(PointF center, float strength, float radius, float aspectRatio) {
        this.center = center;
        this.strength = strength;
        this.radius = radius;
        this.aspectRatio = aspectRatio;
    }

    /** How far a point at dist from the centre moves towards it: its new distance factor. */
    protected String getScale() {
        // With strength 0.5, dist 0 gives (1 - 0.5)^2 = 0.25: the centre samples from a quarter of
        // the offset and looks magnified. At dist equal to the radius the factor is 1, so the edge
        // joins the unwarped picture. Strength 1 collapses the centre onto one sample.
        return "pow(1.0 - (u_Radius - dist) / u_Radius * u_Strength, 2.0)";
    }

    @Override
    protected String getFragmentShader() {
        // Only the distance test uses the scaled y. The displacement itself uses the plain offset
        // coord - u_Center.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform vec2 u_Center;\n" +
                "uniform float u_Strength;\n" +
                "uniform float u_Radius;\n" +
                "uniform float u_AspectRatio;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   vec2 coord = v_TexCoord;\n" +
                "   float dist = distance(u_Center, vec2(coord.x, (coord.y - u_Center.y) * u_AspectRatio + u_Center.y));\n" +
                "   if (dist < u_Radius)\n" +
                "      coord = u_Center + (coord - u_Center) * " + getScale() + ";\n" +
                "   gl_FragColor = texture2D(u_Texture0, coord);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // All four names must match the uniforms declared in getFragmentShader. A mismatch gives
        // -1, and the value is then silently not set.
        centerHandle = GLES20.glGetUniformLocation(programHandle, "u_Center");
        strengthHandle = GLES20.glGetUniformLocation(programHandle, "u_Strength");
        radiusHandle = GLES20.glGetUniformLocation(programHandle, "u_Radius");
        aspectRatioHandle = GLES20.glGetUniformLocation(programHandle, "u_AspectRatio");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform2f(centerHandle, center.x, center.y);
        GLES20.glUniform1f(strengthHandle, strength);
        GLES20.glUniform1f(radiusHandle, radius);
        GLES20.glUniform1f(aspectRatioHandle, aspectRatio);
    }
}
