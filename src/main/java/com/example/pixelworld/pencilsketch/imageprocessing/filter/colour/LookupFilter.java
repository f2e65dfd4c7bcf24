/*
 * Recolours the input through a lookup image decoded from a drawable at construction. The bitmap
 * becomes a GL texture on the first draw and is bound to unit 1 next to the input. destroy deletes
 * that texture and resets its handle, so a later draw uploads it again.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.colour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.filter.BasicFilter;
import com.example.pixelworld.pencilsketch.imageprocessing.helper.ImageHelper;

/**
 * Looks each colour up in a 512x512 image of 8x8 tiles: the tile by blue, the place in it by red
 * (across) and green (down), blending the two nearest blue tiles.
 */
public class LookupFilter extends BasicFilter {
    private final Bitmap lookup;
    private int lookupTexture;
    private int lookupHandle;

    public LookupFilter(Context context, int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scaling would resize the image and move every tile the shader addresses.
        options.inScaled = false;
        lookup = BitmapFactory.decodeResource(context.getResources(), drawable, options);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Lookup;\n" +
                "varying vec2 v_TexCoord;\n" +
                "vec2 place(float tile, vec3 color) {\n" +
                "   vec2 quad = vec2(tile - 8.0 * floor(tile / 8.0), floor(tile / 8.0));\n" +
                "   return quad * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
                "}\n" +
                "void main(){\n" +
                "   vec4 color = texture2D(u_Texture0, v_TexCoord);\n" +
                "   float blue = color.b * 63.0;\n" +
                "   vec4 low = texture2D(u_Lookup, place(floor(blue), color.rgb));\n" +
                "   vec4 high = texture2D(u_Lookup, place(ceil(blue), color.rgb));\n" +
                "   gl_FragColor = vec4(mix(low, high, fract(blue)).rgb, color.a);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        lookupHandle = GLES20.glGetUniformLocation(programHandle, "u_Lookup");
    }

    @Override
    protected void passShaderValues() {
        // Uploaded before the input is bound, as the upload binds to the active unit.
        if (lookupTexture == 0) {
            lookupTexture = ImageHelper.bitmapToTexture(lookup);
        }
        super.passShaderValues();
        bindTexture(lookupHandle, 1, lookupTexture);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
            lookupTexture = 0;
        }
    }
}
