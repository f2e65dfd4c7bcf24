/*
 * Reduces the image to three flat colours chosen by luminance. Pixels darker than 0.25 become the
 * dark colour, pixels up to 0.4 become the medium colour, and the rest become the light colour.
 * Colours are kept as 0–255 values in three-element arrays. The uniform locations are looked up
 * once the shader program exists, and the current arrays are uploaded before each draw, so setter
 * changes show on the next frame.
 */
package com.example.pixelworld.pencilsketch.effects.filters;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;

public class Texture3ColorFilter extends BasicFilter {
    /**
     * These names must match the uniform declarations in the shader. glGetUniformLocation returns
     * -1 for a missing name, and glUniform calls on -1 are ignored.
     */
    private static final String UNIFORM_DARK_COLOUR = "u_DarkColour";
    private static final String UNIFORM_LIGHT_COLOUR = "u_LightColour";
    private static final String UNIFORM_MEDIUM_COLOUR = "u_MediumColour";

    private int darkColourHandle, lightColourHandle, mediumColourHandle;
    /**
     * Each array holds red, green and blue on a 0–255 scale; the shader divides by 255.
     */
    private float[] lightColour;
    private float[] mediumColour;
    private float[] darkColour;

    /**
     * Defaults: light is white (255,255,255), medium is (215,26,33) and dark is (1,48,76).
     */
    public Texture3ColorFilter() {
        lightColour = new float[3];
        lightColour[0] = 255f;
        lightColour[1] = 255f;
        lightColour[2] = 255f;

        mediumColour = new float[3];
        mediumColour[0] = 215f;
        mediumColour[1] = 26f;
        mediumColour[2] = 33f;

        darkColour = new float[3];
        darkColour[0] = 1f;
        darkColour[1] = 48f;
        darkColour[2] = 76f;
    }

    /**
     * The arrays are stored by reference, so later changes by the caller or through the setters
     * show up in both places. Each array must have at least three elements, or passShaderValues
     * will fail.
     */
    public Texture3ColorFilter(float[] lightColour, float[] mediumColour, float[] darkColour) {
        this.lightColour = lightColour;
        this.mediumColour = mediumColour;
        this.darkColour = darkColour;
    }

    @Override
    protected String getFragmentShader() {
        // Example: a pixel with gray 0.3 falls in the medium band and becomes (215/255, 26/255,
        // 33/255), roughly (0.84, 0.10, 0.13), with alpha 1.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "uniform vec3 u_LightColour;\n" +
                "uniform vec3 u_MediumColour;\n" +
                "uniform vec3 u_DarkColour;\n" +
                "vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "   vec3 color = texture2D(u_Texture0,v_TexCoord).rgb;\n" +
                "   float gray = dot(color, luminanceWeighting);\n" +
                "   vec3 light = u_LightColour;\n" +
                "   vec3 medium = u_MediumColour;\n" +
                "   vec3 dark = u_DarkColour;\n" +

                "if(gray < 0.25)\n" +
                "color = vec3(dark[0]/255., dark[1]/255., dark[2]/255.);\n" +
                "else if(gray >= 0.25 && gray < 0.4)\n" +
                "color = vec3(medium[0]/255., medium[1]/255., medium[2]/255.);\n" +
                "else \n" +
                "color = vec3(light[0]/255., light[1]/255., light[2]/255.);\n" +
                "gl_FragColor = vec4(color, 1.0);\n" +
                "}\n";
    }


    @Override
    protected void initShaderHandles() {
        // Runs after the superclass has set up programHandle and its own handles, and the lookups
        // depend on that program.
        super.initShaderHandles();

        lightColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_LIGHT_COLOUR);
        mediumColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_MEDIUM_COLOUR);
        darkColourHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_DARK_COLOUR);
    }

    @Override
    protected void passShaderValues() {
        // Uploads the colours on every draw, as raw 0–255 floats.
        super.passShaderValues();
        GLES20.glUniform3f(lightColourHandle, lightColour[0], lightColour[1], lightColour[2]);
        GLES20.glUniform3f(mediumColourHandle, mediumColour[0], mediumColour[1], mediumColour[2]);
        GLES20.glUniform3f(darkColourHandle, darkColour[0], darkColour[1], darkColour[2]);
    }

    /**
     * Overwrites the stored array in place, so an array passed to the constructor is changed as
     * well.
     */
    public void setMedium(int red, int green, int blue) {
        mediumColour[0] = red;
        mediumColour[1] = green;
        mediumColour[2] = blue;
    }

    public void setLight(int red, int green, int blue) {
        lightColour[0] = red;
        lightColour[1] = green;
        lightColour[2] = blue;
    }

    public void setDark(int red, int green, int blue) {
        darkColour[0] = red;
        darkColour[1] = green;
        darkColour[2] = blue;
    }

    /**
     * Returns the live array, not a copy; writing to it changes the colour used on the next draw.
     */
    public float[] getLightColour() {
        return lightColour;
    }

    public float[] getMediumColour() {
        return mediumColour;
    }

    public float[] getDarkColour() {
        return darkColour;
    }
}
