/*
 * Stand-in for the Flutter shared_preferences plugin's generated Messages (not served): the plugin
 * API type "a" that the app's message handlers cast to, and a(Throwable), the error reply they send
 * (the error's class name, message and stack trace).
 */
package io.flutter.plugins.sharedpreferences;

import android.util.Log;

import java.util.ArrayList;

public final class Messages {
    private Messages() {
    }

    /** The plugin API that messages are handled for. */
    public interface a {
    }

    public static ArrayList<Object> a(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.getClass().getSimpleName());
        errorList.add(exception.toString());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }
}
