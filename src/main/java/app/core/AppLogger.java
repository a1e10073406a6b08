/*
 * Sends tagged messages both to the Android log and to one FileLogWriter, which is chosen once
 * when the class loads. Each public method adds the prefix "biz_" to its tag. It passes the
 * Android priority numbers (3 debug, 4 info, 5 warn, 6 error) to the writer. Every method does
 * nothing while logger is null.
 */
package app.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public final class AppLogger {
    public static FileLogWriter logger;

    static {
        // The file name comes from the load time, so each process run gets its own timestamped log
        // file. The "kk" pattern gives hours from 1 to 24.
        String fileName = new SimpleDateFormat("yyyy_MM_dd_kk_mm_ss").format(new Date(System.currentTimeMillis())) + ".log";
        FileLogWriter writer;
        // One shared writer per log file name
        synchronized(FileLogWriter.class) {
            if(fileName == null || fileName.length() == 0) {
                throw new IllegalArgumentException("invalid parameter fileName or level");
            }
            // The map is created lazily under the class lock. A writer already registered for the
            // same name is reused instead of a second one being opened.
            HashMap instances = FileLogWriter.instances;
            writer = null;
            if(instances == null) {
                FileLogWriter.instances = new HashMap<>();
            }
            else {
                writer = (FileLogWriter)instances.get(fileName);
            }
            if(writer == null) {
                writer = new FileLogWriter(fileName);
                FileLogWriter.instances.put(fileName, writer);
            }
        }
        AppLogger.logger = writer;
    }

    /**
     * Element 1 is the caller of the method that built the Throwable. If the trace is too short,
     * the exception text follows whatever was already appended, such as "[".
     */
    public static String formatCallerMessage(StackTraceElement[] stackTrace, String message) {
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("[");
            builder.append(stackTrace[1].getMethodName());
            builder.append(":");
            builder.append(stackTrace[1].getLineNumber());
            builder.append("]");
            builder.append(message);
        }
        catch(Throwable throwable) {
            builder.append(throwable.toString());
        }
        return builder.toString();
    }

    public static void debug(String tag, String message) {
        FileLogWriter writer = AppLogger.logger;
        if(writer != null) {
            String fullTag = "biz_" + tag;
            Log.d(fullTag, message);
            writer.write(3, fullTag, message);
        }
    }

    public static void error(Throwable throwable) {
        AppLogger.errorWithStack("biz", throwable);
    }

    public static void errorWithCaller(String tag, String message) {
        // The Throwable is created here, so the formatted text names the method that called
        // errorWithCaller, not errorWithCaller itself.
        String formatted = AppLogger.formatCallerMessage(new Throwable().getStackTrace(), message);
        FileLogWriter writer = AppLogger.logger;
        if(writer != null) {
            String fullTag = "biz_" + tag;
            Log.e(fullTag, formatted);
            writer.write(6, fullTag, formatted);
        }
    }

    public static void errorWithStack(String tag, Throwable throwable) {
        FileLogWriter writer = AppLogger.logger;
        if(writer != null) {
            String fullTag = "biz_" + tag;
            StringBuilder builder = new StringBuilder();
            // A null throwable still logs, but with empty text.
            if(throwable != null) {
                StringWriter stringWriter = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                builder.append(stackTrace);
            }
            String text = builder.toString();
            Log.e(fullTag, text);
            writer.write(6, fullTag, text);
        }
    }

    public static void info(String tag, String message) {
        FileLogWriter writer = AppLogger.logger;
        if(writer != null) {
            String fullTag = "biz_" + tag;
            int kilobyte = 0x400;
            // Long messages are logged in chunks of 3 KB
            if(((long)message.length()) > ((long)(kilobyte * 3))) {
                while(message.length() > kilobyte * 3) {
                    String chunk = message.substring(0, kilobyte * 3);
                    Log.i(fullTag, chunk);
                    writer.write(4, fullTag, chunk);
                    message = message.substring(kilobyte * 3);
                }
            }
            // This line also logs the whole message when it is short, and logs an empty message
            // once. A null message throws at the length check above.
            Log.i(fullTag, message);
            writer.write(4, fullTag, message);
        }
    }

    public static void warn(String tag, String message) {
        FileLogWriter writer = AppLogger.logger;
        if(writer != null) {
            String fullTag = "biz_" + tag;
            Log.w(fullTag, message);
            writer.write(5, fullTag, message);
        }
    }

    public static void warnThrowable(Throwable throwable) {
        // Only toString is logged, so the stack trace is dropped.
        if(throwable != null) {
            AppLogger.warn("biz", throwable.toString());
        }
    }
}
