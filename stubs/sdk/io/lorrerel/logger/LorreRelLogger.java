// Stand-in for the LorreRel logger library (not the real one): it writes to logcat, led by the user id when one is set.
package io.lorrerel.logger;

import android.app.Application;
import android.util.Log;

public class LorreRelLogger {
    private static Application application;
    private static String userId;

    public static void init(Application app) {
        application = app;
        userId = null;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    private static String line(String message) {
        return userId == null ? message : "[" + userId + "] " + message;
    }

    public static void d(String tag, String message) {
        Log.d(tag, line(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, line(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, line(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, line(message));
    }
}
