/*
 * Links the fixed vertex shader with the filter's fragment shader and caches attribute and uniform
 * locations. On each drawFrame it binds the texture to unit 0, uploads the MVP matrix, the texture
 * matrix, the texel size and the params, and draws a four-vertex strip covering clip space. The
 * texture helpers create linear-filtered, edge-clamped textures: an OES one for the camera, and 2D
 * ones from a bitmap or rendered text. The model matrix survives changeFilter. The constructor,
 * changeFilter and release(true) all need the EGL context to be current.
 */
package com.taldelor.live.publisher.gles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.taldelor.live.publisher.filter.TextureFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Compiles a TextureFilter into a GLES 2 program and draws a texture through it on a full-frame
 * quad, moved by its own model matrix (resetMatrix/scale/translate). Must be used on the thread
 * whose EGL context is current.
 */
public class GlProgram {
    /**
     * Positions go through uMVPMatrix. Texture coordinates go through the matrix passed to
     * drawFrame, and only their xy part reaches the fragment shader.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";

    /**
     * Two floats per vertex in strip order (bottom-left, bottom-right, top-left, top-right),
     * spanning clip space from -1 to 1.
     */
    private static final float[] VERTICES = {-1, -1, 1, -1, -1, 1, 1, 1};
    /**
     * Texture corners in the same order, so identity matrices map the whole texture onto the whole
     * viewport.
     */
    private static final float[] TEX_COORDS = {0, 0, 1, 0, 0, 1, 1, 1};

    /**
     * Static direct buffers shared by all instances. Nothing writes to them after they are
     * created.
     */
    private static final FloatBuffer vertexBuffer = createBuffer(VERTICES);
    private static final FloatBuffer texCoordBuffer = createBuffer(TEX_COORDS);

    private TextureFilter filter;
    /**
     * scaleM and translateM multiply on the right, so the last call acts on the vertex first. For
     * example, translate(0.5, 0) followed by scale(0.5, 0.5) moves x = 1 to 0.5 and then to 1.0.
     */
    private final float[] mvpMatrix = new float[16];

    private int program;
    private int positionLoc;
    private int texCoordLoc;
    private int mvpMatrixLoc;
    private int texMatrixLoc;
    /**
     * -1 when the fragment shader does not declare the uniform. drawFrame checks for this before
     * uploading.
     */
    private int texelSizeLoc;
    private int paramsLoc;

    public GlProgram(TextureFilter filter) {
        Matrix.setIdentityM(mvpMatrix, 0);
        // The first release(true) sees program 0, so nothing is deleted.
        changeFilter(filter);
    }

    public TextureFilter getFilter() {
        return filter;
    }

    /**
     * Replaces the program by the new filter's; the matrix stays.
     */
    public void changeFilter(TextureFilter filter) {
        // Deletes the current program before the new one is linked.
        release(true);
        this.filter = filter;
        // Throws a RuntimeException if the shader fails to compile or the program fails to link.
        program = createProgram(VERTEX_SHADER, filter.getFragmentShader());
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        // These two are -1 for the pass-through and overlay shaders, which declare neither
        // uniform.
        texelSizeLoc = GLES20.glGetUniformLocation(program, "uTexelSize");
        paramsLoc = GLES20.glGetUniformLocation(program, "uParams");
    }

    public void resetMatrix() {
        // Discards every earlier scale and translate.
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public void scale(float x, float y) {
        // The z factor of 1 leaves depth untouched.
        Matrix.scaleM(mvpMatrix, 0, x, y, 1);
    }

    public void translate(float x, float y) {
        Matrix.translateM(mvpMatrix, 0, x, y, 0);
    }

    /**
     * 相机预览用的 OES 纹理
     */
    public int createTextureObject() {
        // No image is uploaded. The new texture is left bound to GL_TEXTURE_EXTERNAL_OES on the
        // active unit.
        return createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public int createBitmapTexture(Bitmap bitmap) {
        int texture = createTexture(GLES20.GL_TEXTURE_2D);
        // Uploads level 0 into the texture that createTexture just bound, with the format taken
        // from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }

    /**
     * Renders the text in white at textSize pixels onto a transparent bitmap of the text's width
     * and line height.
     */
    public int createTextTexture(String text, int textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        // The line height comes from the font metrics. Math.max keeps both sizes at least 1,
        // because createBitmap rejects zero sizes, for example when the text is empty.
        int height = Math.max(1, paint.getFontMetricsInt(metrics));
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ascent is negative, so drawing at y = -ascent puts the tops of the tallest glyphs at row
        // 0. For example, an ascent of -22 puts the baseline at y = 22.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        int texture = createBitmapTexture(bitmap);
        // texImage2D has already copied the pixels into the texture, so the bitmap can be freed at
        // once.
        bitmap.recycle();
        return texture;
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        // Texture unit 0 is used because the sTexture sampler is never set and keeps its default
        // of 0.
        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(filter.getTextureTarget(), textureId);

        // 设置了输出尺寸时按输出尺寸绘制
        if (filter.getOutputWidth() > 0 && filter.getOutputHeight() > 0) {
            // Otherwise the viewport stays as the caller left it.
            GLES20.glViewport(0, 0, filter.getOutputWidth(), filter.getOutputHeight());
        }

        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);
        // texMatrix must hold 16 floats in column-major order.
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        if (texelSizeLoc >= 0 && filter.getInputWidth() > 0 && filter.getInputHeight() > 0) {
            // For example, a 1280x720 input gives (1/1280, 1/720), so the smoothing shader's
            // 6-texel offset is about 0.0047 in u.
            GLES20.glUniform2f(texelSizeLoc, 1.0f / filter.getInputWidth(), 1.0f / filter.getInputHeight());
        }
        float[] params = filter.getParams();
        // Skipped when params is null or has fewer than two values. The uniform then keeps its
        // last value on this program, or 0 after linking.
        if (paramsLoc >= 0 && params != null && params.length >= 2) {
            GLES20.glUniform2f(paramsLoc, params[0], params[1]);
        }

        GLES20.glEnableVertexAttribArray(positionLoc);
        // A stride of 8 bytes is two floats per vertex.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);

        // Four vertices as a strip make two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Unbinds everything, so GL code that runs later starts from a cleared state.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(filter.getTextureTarget(), 0);
        GLES20.glUseProgram(0);
    }

    /**
     * doEglCleanup false only forgets the program, for when the EGL context is already gone.
     */
    public void release(boolean doEglCleanup) {
        // Skips deleting 0. program is then reset, so calling release twice does nothing more.
        if (doEglCleanup && program > 0) {
            GLES20.glDeleteProgram(program);
        }
        program = 0;
    }

    private static int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // With clamping, smoothing samples that fall past the border read the edge texels.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // 链接后 shader 不再需要
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a link failure, the log is read before the program is deleted, and then the call
        // throws.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("could not link program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On a compile failure, the info log is read before the shader is deleted.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("could not compile shader " + type + ": " + log);
        }
        return shader;
    }

    private static FloatBuffer createBuffer(float[] coords) {
        // Allocates 4 bytes per float in native byte order, as glVertexAttribPointer reads client
        // memory.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put advances the position, so it is reset to 0, which is where GL starts reading.
        buffer.put(coords).position(0);
        return buffer;
    }
}
