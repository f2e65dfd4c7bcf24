package com.example.pixelworld.pencilsketch.imageprocessing.filter.effect;

/**
 * The Kuwahara smoothing sampled sparsely: every second texel of the squares.
 */
public class FastKuwaharaFilter extends KuwaharaFilter {
    public FastKuwaharaFilter(int radius) {
        // With radius 4 this samples offsets -4, -2, 0, 2 and 4: 25 texels instead of 81.
        super(radius, 2);
    }
}
