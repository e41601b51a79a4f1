/*
 * Holds what FilterFactory builds and GlProgram reads on each drawFrame. The target, shader source
 * and params are fixed at construction, while the input and output sizes can be changed at any
 * time between draws.
 */
package com.taldelor.live.publisher.filter;

/**
 * One GL filter as FilterFactory builds it: the texture target it samples, its fragment shader,
 * its params and the input/output sizes GlProgram draws with.
 */
public class TextureFilter {
    private final int textureTarget;
    private final String fragmentShader;
    /**
     * May be null, as for the overlay. The same array reference is kept, so changes to its
     * elements take effect on the next drawFrame.
     */
    private final float[] params;

    /**
     * Zero until setInputSize is called. While either value is zero, GlProgram skips uploading
     * uTexelSize.
     */
    private int inputWidth;
    private int inputHeight;
    /**
     * Zero means GlProgram leaves the viewport as the caller set it.
     */
    private int outputWidth;
    private int outputHeight;

    public TextureFilter(int textureTarget, String fragmentShader, float[] params) {
        this.textureTarget = textureTarget;
        this.fragmentShader = fragmentShader;
        this.params = params;
    }

    public void setInputSize(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public int getTextureTarget() {
        return textureTarget;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public float[] getParams() {
        return params;
    }

    public int getInputWidth() {
        return inputWidth;
    }

    public int getInputHeight() {
        return inputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
