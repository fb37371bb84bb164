package camera.display;

import android.content.Context;
import android.opengl.GLES20;

import com.bytedance.labcv.bytedcertsdk.utils.BLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gl.TextureMatrix;

/**
 * 活体预览的 GL 管线：programs[0] 把相机外部纹理画进离屏帧缓冲（供检测读回像素），
 * programs[1] 把帧缓冲纹理（或模糊图）按 intensity 美颜后画到屏幕。程序在 GL 线程首次 initFrameBuffers 时创建。
 */
public class CameraFrameHandler {
    private static final String CAMERA_VERTEX = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * position;\n"
            + "  textureCoordinate = (uSTMatrix * inputTextureCoordinate).xy;\n"
            + "}\n";
    private static final String CAMERA_FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";
    private static final String DISPLAY_FRAGMENT = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float intensity;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  vec3 bright = color.rgb + (vec3(1.0) - color.rgb) * 0.15;\n"
            + "  gl_FragColor = vec4(mix(color.rgb, bright, intensity), color.a);\n"
            + "}\n";

    public final Context context;
    public final List<Map<String, Object>> programs = new ArrayList<>();
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer displayVertexBuffer;
    public FloatBuffer displayTextureBuffer;
    public int[] frameBuffers;
    public int[] frameBufferTextures;
    public int outputWidth;
    public int outputHeight;
    public final float[] stMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public boolean initialized = false;

    public CameraFrameHandler(Context context) {
        this.context = context;
        vertexBuffer = floatBuffer(TextureMatrix.CUBE);
        displayVertexBuffer = floatBuffer(TextureMatrix.CUBE);
        displayTextureBuffer = floatBuffer(TextureMatrix.DEFAULT_COORDS);
    }

    /**
     * 按输出尺寸（竖屏宽高）建两个帧缓冲：0 为相机画面，1 为模糊图层
     */
    public void initFrameBuffers(int width, int height) {
        if (programs.isEmpty()) {
            programs.add(createProgram(CAMERA_VERTEX, CAMERA_FRAGMENT));
            programs.add(createProgram(CAMERA_VERTEX, DISPLAY_FRAGMENT));
        }
        if (frameBuffers != null && (outputWidth != width || outputHeight != height)) {
            destroyFrameBuffers();
        }
        outputWidth = width;
        outputHeight = height;
        if (frameBuffers == null) {
            frameBuffers = new int[2];
            frameBufferTextures = new int[2];
            GLES20.glGenFramebuffers(2, frameBuffers, 0);
            GLES20.glGenTextures(2, frameBufferTextures, 0);
            for (int i = 0; i < 2; i++) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        initialized = true;
    }

    /**
     * 画面按比例铺满视图（居中裁剪）
     */
    public void adjustDisplaySize(int viewWidth, int viewHeight, int imageWidth, int imageHeight) {
        if (viewWidth == 0 || viewHeight == 0 || imageWidth == 0 || imageHeight == 0) return;
        float ratio = Math.max((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        float scaleX = imageWidth * ratio / viewWidth;
        float scaleY = imageHeight * ratio / viewHeight;
        float[] cube = TextureMatrix.CUBE.clone();
        for (int i = 0; i < cube.length; i += 2) {
            cube[i] *= scaleX;
            cube[i + 1] *= scaleY;
        }
        displayVertexBuffer = floatBuffer(cube);
    }

    public void release() {
        destroyFrameBuffers();
        for (Map<String, Object> program : programs) {
            GLES20.glDeleteProgram((Integer) program.get("program"));
        }
        programs.clear();
        initialized = false;
    }

    private void destroyFrameBuffers() {
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
            GLES20.glDeleteTextures(2, frameBufferTextures, 0);
            frameBuffers = null;
            frameBufferTextures = null;
        }
    }

    private static Map<String, Object> createProgram(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        Map<String, Object> map = new HashMap<>();
        map.put("program", program);
        map.put("position", GLES20.glGetAttribLocation(program, "position"));
        map.put("inputTextureCoordinate", GLES20.glGetAttribLocation(program, "inputTextureCoordinate"));
        map.put("inputImageTexture", GLES20.glGetUniformLocation(program, "inputImageTexture"));
        map.put("uSTMatrix", GLES20.glGetUniformLocation(program, "uSTMatrix"));
        map.put("uMVPMatrix", GLES20.glGetUniformLocation(program, "uMVPMatrix"));
        map.put("intensity", GLES20.glGetUniformLocation(program, "intensity"));
        return map;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            BLog.e("CameraFrameHandler", "compile shader fail: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
