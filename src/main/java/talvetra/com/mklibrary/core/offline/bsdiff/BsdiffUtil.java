/*
 * Loads the native bsdiff library at class initialization and exposes its patch routine.
 */
package talvetra.com.mklibrary.core.offline.bsdiff;

import app.core.DeviceFlags;
import app.core.NativeLoader;
import app.core.AppUtils4;

public class BsdiffUtil {

    static {
        try {
            System.loadLibrary("bsdiff");
        } catch (Throwable e) {
            // If System.loadLibrary fails, NativeLoader retries; if that also fails, the first
            // error is logged, not the second.
            try {
                NativeLoader.loadLibrary(DeviceFlags.application, "bsdiff");
            } catch (Exception e1) {
                AppUtils4.getInstance().logError(e);
            }
        }
    }

    public static native int apply_patch(String oldpath, String newpath, String patchpath);
}
