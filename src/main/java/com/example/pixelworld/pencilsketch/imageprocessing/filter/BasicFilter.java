/*
 * Runs one GLSL fragment shader over a full-screen quad. newTextureReady records the incoming
 * texture, takes the source's size and asks the inherited renderToTexture to draw. drawFrame
 * builds the program on its first call, after which initShaderHandles and passShaderValues are the
 * hooks where subclasses look up and set their own uniforms. Subclasses that override those hooks
 * call super first, so the attributes, u_Texture0 and the texel uniforms stay set. programHandle
 * holds the linked program until destroy deletes it and resets it to 0, after which the next draw
 * builds it again.
 */
package com.example.pixelworld.pencilsketch.imageprocessing.filter;

import android.opengl.GLES20;

import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One shader pass: draws the texture it receives through getFragmentShader() into its own
 * texture, at its source's size, and hands that on to its targets. A shader that declares
 * u_TexelWidth and u_TexelHeight gets the size of one texel of its input in them.
 */
public class BasicFilter extends GLTextureOutputRenderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main() {\n" +
            "  v_TexCoord = a_TexCoord;\n" +
            "  gl_Position = a_Position;\n" +
            "}\n";
    /**
     * The four corners of clip space in triangle-strip order (bottom left, bottom right, top left,
     * top right), so the two triangles cover the whole target.
     */
    private static final FloatBuffer POSITIONS = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    /**
     * One texture coordinate per corner above, in the same order, so the quad maps the whole input
     * onto the whole output.
     */
    private static final FloatBuffer TEX_COORDS = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    protected int programHandle;
    protected int texture_in;
    private int positionHandle;
    private int texCoordHandle;
    private int textureHandle;
    private int texelWidthHandle;
    private int texelHeightHandle;

    /**
     * Four bytes per float, in a direct buffer with native byte order, because
     * glVertexAttribPointer reads this memory as it is; position is reset to 0 so reading starts
     * at the first value.
     */
    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n" +
                "   gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n" +
                "}\n";
    }

    /**
     * Each pass takes its source's width and height as its own, so a chain of passes keeps the
     * input's size.
     */
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        texture_in = texture;
        setRenderSize(source.getWidth(), source.getHeight());
        renderToTexture(newData);
    }

    @Override
    protected void drawFrame() {
        // A zero handle means there is no program yet, either on the first draw or after destroy.
        // Building it at draw time rather than in the constructor lets getFragmentShader use
        // subclass fields, which are not yet assigned while the base constructor runs.
        if (programHandle == 0) {
            programHandle = GLES20.glCreateProgram();
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
            GLES20.glLinkProgram(programHandle);
            int[] status = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
            // A failed link throws with the driver's log, prefixed by the filter's class name,
            // instead of drawing with a broken program.
            if (status[0] == 0) {
                throw new RuntimeException(getClass().getSimpleName() + ": "
                        + GLES20.glGetProgramInfoLog(programHandle));
            }
            // Locations belong to this linked program only, so they are fetched once, right after
            // linking.
            initShaderHandles();
        }
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        passShaderValues();
        // Four vertices as a strip give the two triangles that cover the target.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Compiles one shader stage; a compile error throws with the driver's log and the class name.
     */
    private int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new RuntimeException(getClass().getSimpleName() + ": "
                    + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * A name the shader does not declare gives location -1, and GL ignores uniform calls at -1, so
     * shaders without u_TexelWidth or u_TexelHeight still run.
     */
    protected void initShaderHandles() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoord");
        textureHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture0");
        texelWidthHandle = GLES20.glGetUniformLocation(programHandle, "u_TexelWidth");
        texelHeightHandle = GLES20.glGetUniformLocation(programHandle, "u_TexelHeight");
    }

    protected void passShaderValues() {
        GLES20.glEnableVertexAttribArray(positionHandle);
        // A stride of 8 bytes is two floats per vertex, matching size 2 and the layouts of both
        // buffers.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, POSITIONS);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, TEX_COORDS);
        // The input always goes to unit 0 and u_Texture0; subclasses put their own textures on
        // units 1 and up.
        bindTexture(textureHandle, 0, texture_in);
        // This is one texel in texture units: for an input 1080 wide, u_TexelWidth is 1/1080,
        // about 0.000926. width and height are the render size taken from the source.
        GLES20.glUniform1f(texelWidthHandle, 1f / width);
        GLES20.glUniform1f(texelHeightHandle, 1f / height);
    }

    /** Binds a texture to a texture unit and points the sampler uniform at that unit. */
    protected static void bindTexture(int samplerHandle, int unit, int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(samplerHandle, unit);
    }

    /**
     * GLSL lines that put a 3x3 tent blur (weights 1 2 1) of u_Texture0 into vec3 blurred, its
     * samples spacing texels apart; the shader declares u_TexelWidth and u_TexelHeight.
     */
    protected static String tentBlur(String spacing) {
        // Weights are (2 - |i|)(2 - |j|): 4 at the centre, 2 at the sides and 1 at the corners,
        // summing to 16, so dividing by 16 keeps the brightness. spacing is pasted in as GLSL
        // text, so it must be a float expression such as 1.5.
        return "   vec3 blurred = vec3(0.0);\n" +
                "   for (int j = -1; j <= 1; j++)\n" +
                "      for (int i = -1; i <= 1; i++)\n" +
                "         blurred += (2.0 - abs(float(i))) * (2.0 - abs(float(j))) * texture2D(u_Texture0,\n" +
                "               v_TexCoord + " + spacing + " * vec2(float(i) * u_TexelWidth, float(j) * u_TexelHeight)).rgb;\n" +
                "   blurred /= 16.0;\n";
    }

    /**
     * This does nothing for every name; subclasses with named parameters may override it.
     */
    public void setParameter(String name, float parameter) {
    }

    public float getParameter(String name) {
        return 0;
    }

    @Override
    public void destroy() {
        // The inherited cleanup runs first. The program is then deleted and its handle zeroed, so
        // a later draw builds it again.
        super.destroy();
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }
}
