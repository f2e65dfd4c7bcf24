/*
 * Runs the unsharp mask on luminance only, so the output is grey.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter.processing;

/**
 * The unsharp mask on luminance alone, giving grey.
 */
public class MonoUnsharpMaskFilter extends UnsharpMaskFilter {
    public MonoUnsharpMaskFilter(int blurSize, float intensity) {
        super(blurSize, intensity);
    }

    @Override
    protected String getResult() {
        // Applies the same mix to the W-weighted luminance of sharp and of blurred, so the three
        // channels come out equal.
        return "vec4(vec3(dot(sharp.rgb, W) * u_Intensity + dot(blurred, W) * (1.0 - u_Intensity)), sharp.a)";
    }
}
