/*
 * Static, process-wide record of the floating window: whether it is shown, its layout, its view
 * and both window managers.
 */
package app.core;

import android.view.WindowManager;

public final class FloatWindowState {

    public static boolean visible = false;
    public static WindowManager.LayoutParams layoutParams = null;
    public static FloatBridgeView floatView = null;
    public static WindowManager windowManager = null;
    public static WindowManager appWindowManager = null;
}
