package gl;

import android.opengl.GLES20;

/**
 * GL 调用后检查错误，有错误时抛出 RuntimeException
 */
public class GlErrorChecker {

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
