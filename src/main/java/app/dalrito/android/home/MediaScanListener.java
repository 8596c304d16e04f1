/*
 * Logs the path and content URI of each file the media scanner finishes, as two debug lines under
 * the ExternalStorage tag.
 */
package app.dalrito.android.home;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dalrito.android.util2.DebugLog;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        DebugLog debugLog = DebugLog.instance;
        debugLog.log("ExternalStorage", "Scanned " + path + ':');
        debugLog.log("ExternalStorage", "-> uri=" + uri);
    }
}
