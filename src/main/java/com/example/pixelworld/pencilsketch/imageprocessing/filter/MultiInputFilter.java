/*
 * Waits for a texture from every registered source, then draws once. Slot 0 is the main input and
 * each other slot is bound to its own unit and sampler. newTextureReady marks slots as their
 * textures arrive. Once all are marked, it clears the marks and hands slot 0 to BasicFilter, so
 * the output takes slot 0's size.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A pass over several textures: the source registered at slot i feeds sampler u_Texture<i>, and
 * the filter draws once every slot has its texture for the frame.
 */
public class MultiInputFilter extends BasicFilter {
    protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<GLTextureOutputRenderer>();
    private final int[] textures;
    private final boolean[] received;
    private final int[] samplerHandles;

    public MultiInputFilter(int inputs) {
        textures = new int[inputs];
        received = new boolean[inputs];
        samplerHandles = new int[inputs];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
        // Pads with nulls so a slot can be set before lower ones: registering at 1 first gives
        // [null, filter].
        while (filterLocations.size() <= location) {
            filterLocations.add(null);
        }
        filterLocations.set(location, filter);
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // indexOf finds the first slot holding this source, so a source registered twice fills
        // only its first slot. Textures from unregistered sources are dropped.
        int slot = filterLocations.indexOf(source);
        if (slot < 0) {
            return;
        }
        textures[slot] = texture;
        received[slot] = true;
        for (boolean has : received) {
            if (!has) {
                return;
            }
        }
        // The marks are cleared before drawing, so the next frame again waits for every input.
        Arrays.fill(received, false);
        super.newTextureReady(textures[0], filterLocations.get(0), newData);
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // This starts at 1 because BasicFilter already looks up u_Texture0.
        for (int i = 1; i < samplerHandles.length; i++) {
            samplerHandles[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + i);
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 1; i < samplerHandles.length; i++) {
            // Slot i goes to texture unit i, matching sampler u_Texture<i>.
            bindTexture(samplerHandles[i], i, textures[i]);
        }
    }
}
