package com.example.pixelworld.pencilsketch.imageprocessing.filter;

/**
 * A pass whose fragment shader is given as text.
 */
public class GenericFilter extends BasicFilter {
    /**
     * Starts as the pass-through shader. A new shader counts only if it is set before the program
     * is first built.
     */
    private String fragmentShader = super.getFragmentShader();

    public void setFragmentShader(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    @Override
    protected String getFragmentShader() {
        return fragmentShader;
    }
}
