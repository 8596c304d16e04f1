/*
 * Holds one logger object, reachable through two static fields that point to the same instance.
 */
package app.dalrito.android.util2;

public final class DebugLog {
    private DebugLog() {
    }

    public static final DebugLog instance = new DebugLog();
    public static final DebugLog INSTANCE = instance;
    private static final String TAG = DebugLog.class.getSimpleName();

    // Logging is disabled; messages are discarded.
    public final void log(String tag, String msg) {
    }
}
