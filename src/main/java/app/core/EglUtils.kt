/*
 * Reads the device's GL_MAX_TEXTURE_SIZE by setting up a throwaway EGL display, an OpenGL ES 2
 * config, context and 1×1 pbuffer surface, making them current and reading the integer. It then
 * tears them down in reverse order. A failed initialize, config choice or make-current returns 0.
 */
package app.core

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20

/** OpenGL limits that bound how large a bitmap may be drawn (CropActivity). */
object EglUtils {
    /**
     * The largest texture side this device's GL draws, read from a small off-screen context; 0
     * when no context can be made.
     */
    @JvmStatic
    fun getMaxTextureSize(): Int {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // The version array receives the major number at index 0 and the minor at index 1; neither
        // is used afterwards.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) return 0
        try {
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            val attrs = intArrayOf(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE)
            // Asks for at most one config that supports ES 2 rendering and pbuffer surfaces; a
            // count[0] of 0 means none matched.
            if (!EGL14.eglChooseConfig(display, attrs, 0, configs, 0, 1, count, 0) || count[0] == 0) return 0
            val context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            // A context can be made current only with a surface, so a 1×1 off-screen pbuffer is
            // enough here.
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0)
            try {
                // glGetIntegerv answers only on a thread with a current context, so this call has
                // to succeed first.
                if (!EGL14.eglMakeCurrent(display, surface, surface, context)) return 0
                val size = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
                return size[0]
            } finally {
                // Unbinds first so the context and surface are not left current on this thread
                // when destroyed.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, context)
            }
        } finally {
            // Also runs after the early returns inside, so the display is terminated whenever
            // initialize succeeded.
            EGL14.eglTerminate(display)
        }
    }
}
