// LorreRel SDK stand-in: the SDK's own log.
package io.lorrerel.common;

import android.util.Log;

public class LorreRelLog {
    public static void e(String message, Throwable t) {
        Log.e("LorreRel", message, t);
    }
}
