/*
 * Builds TextureFilter objects that pair a texture target with fragment shader source and params,
 * which GlProgram later compiles and draws with. Camera filters use the external OES target and
 * the overlay uses GL_TEXTURE_2D. Both smoothing types share one shader source and differ only in
 * the RADIUS define put in front of it.
 */
package com.taldelor.live.publisher.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Builds the filters: camera filters sample the OES camera texture, the overlay filter samples a
 * 2D texture (watermark). The smoothing filters average neighbours weighted by colour likeness;
 * params are {sample distance in texels, strength}.
 */
public class FilterFactory {

    /**
     * Shared prefix of each camera shader: it enables external-image sampling and declares the
     * vTextureCoord varying that GlProgram's vertex shader writes, plus the sTexture sampler that
     * reads texture unit 0.
     */
    private static final String OES_HEADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n";

    /**
     * Copies the camera texel unchanged.
     */
    private static final String NORMAL_SHADER = OES_HEADER
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    /**
     * Same pass-through, but with a sampler2D and no OES extension, so it can read the textures
     * that GlProgram builds from a bitmap or from text.
     */
    private static final String OVERLAY_SHADER = "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    // RADIUS 1 取 3x3 个采样点，RADIUS 2 取 5x5 个
    private static final String SMOOTH_SHADER = OES_HEADER
            + "uniform vec2 uTexelSize;\n"
            + "uniform vec2 uParams;\n"
            + "void main() {\n"
            + "    vec4 center = texture2D(sTexture, vTextureCoord);\n"
            + "    vec3 sum = vec3(0.0);\n"
            + "    float weights = 0.0;\n"
            + "    float falloff = 30.0 / max(uParams.y, 0.1);\n"
            + "    for (int i = -RADIUS; i <= RADIUS; i++) {\n"
            + "        for (int j = -RADIUS; j <= RADIUS; j++) {\n"
            + "            vec2 offset = vec2(float(i), float(j)) * uTexelSize * uParams.x / float(RADIUS);\n"
            + "            vec3 color = texture2D(sTexture, vTextureCoord + offset).rgb;\n"
            + "            vec3 diff = color - center.rgb;\n"
            + "            float w = exp(-dot(diff, diff) * falloff);\n"
            + "            sum += color * w;\n"
            + "            weights += w;\n"
            + "        }\n"
            + "    }\n"
            + "    gl_FragColor = vec4(sum / weights, center.a);\n"
            + "}\n";

    /**
     * The smoothing filters start from params {6, 3}, as GLVideoView.setFilter does.
     */
    public static TextureFilter createFilter(FilterType type, Context context) {
        // With {6, 3}, the outermost samples lie 6 texels from the centre and falloff = 30 / 3 =
        // 10, so a neighbour whose squared RGB difference is 0.1 gets weight exp(-1), about 0.37.
        return createFilterWithParams(type, context, new float[] {6, 3});
    }

    /**
     * The smoothing shader averages (2*RADIUS+1)^2 samples, each weighted by exp(-|diff|^2 * 30 /
     * max(strength, 0.1)). A higher strength therefore mixes in more different colours. The centre
     * sample has weight 1, so the divisor is never zero, and alpha comes from the centre. The
     * params array is stored as passed, not copied.
     */
    public static TextureFilter createFilterWithParams(FilterType type, Context context, float[] params) {
        switch (type) {
            case BilateralBlur:
                // RADIUS has to be a define because the shader's loop bounds use it. Radius 1
                // gives 9 samples, at offsets -6, 0 and 6 texels with the default params.
                return new TextureFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#define RADIUS 1\n" + SMOOTH_SHADER, params);
            case BeautyFace:
                // Radius 2 gives 25 samples, spaced uParams.x / 2 apart: -6, -3, 0, 3, 6 texels
                // with the default params.
                return new TextureFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#define RADIUS 2\n" + SMOOTH_SHADER, params);
            default:
                // NORMAL_SHADER declares no uParams, so GlProgram finds location -1 for it and
                // never uploads the params stored here.
                return new TextureFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, NORMAL_SHADER, params);
        }
    }

    /**
     * The overlay is drawn unfiltered whatever the type.
     */
    public static TextureFilter createOverlayFilter(FilterType type, Context context) {
        // Null params mean GlProgram uploads no uParams, and the overlay shader declares none.
        return new TextureFilter(GLES20.GL_TEXTURE_2D, OVERLAY_SHADER, null);
    }
}
