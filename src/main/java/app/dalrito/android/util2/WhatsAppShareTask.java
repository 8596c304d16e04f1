/*
 * Copies one media file into the app's external files directory in the background, then asks the
 * WhatsApp status activity to share the copy. doInBackground takes the source path and the media
 * type. copyFile writes the copy under the source's last path segment, and onPostExecute shares
 * only if savedFile was set. Any failure is logged and leaves savedFile null, so nothing is
 * shared.
 */
package app.dalrito.android.util2;

import android.net.Uri;
import android.os.AsyncTask;

import app.dalrito.android.activity.WhatsAppStatusActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class WhatsAppShareTask extends AsyncTask<String, Integer, String> {

    public String timestamp;
    public WhatsAppStatusActivity activity;
    public File savedFile;
    public String mediaType;

    public WhatsAppShareTask(WhatsAppStatusActivity activity, String timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    protected String doInBackground(String... strings) {
        String dateString = timestamp.split("T")[0];
        mediaType = strings[1];
        try {
            // Uri.parse is used only to take the last path segment as the file name, so
            // "/folder/status/abc.jpg" gives "abc.jpg".
            Uri params = Uri.parse(strings[0]);
            copyFile(strings[0], params.getLastPathSegment());

        } catch (NullPointerException e) {
            e.printStackTrace();
            DebugLog.INSTANCE.log("Error :", "" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.INSTANCE.log("Error :", "" + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(String aVoid) {
        // Runs on the UI thread. savedFile is null when the source was missing or the copy failed.
        if (savedFile != null) {
            activity.sendWhatsAppIntent(savedFile.getAbsolutePath(), mediaType);
        }
    }

    public final void copyFile(String source, String fileName) {
        try {
            String targetDir = activity.getExternalFilesDir(null).getAbsolutePath();
            // The source string is treated as a plain file path; a string that names no existing
            // file copies nothing.
            File sourceLocation = new File(source);
            File targetLocation = new File(targetDir, fileName);
            if (sourceLocation.exists()) {

                // try-with-resources closes both streams before savedFile is set.
                try (InputStream in = new FileInputStream(sourceLocation);
                     OutputStream out = new FileOutputStream(targetLocation)) {

                    // Copy the bits from input stream to output stream
                    byte[] buf = new byte[1024];
                    int len;
                    // Copies in 1024-byte chunks, so a 2,500-byte file is written as 1024, 1024
                    // and 452 bytes.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                // only a whole copy is shared
                savedFile = targetLocation;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            DebugLog.INSTANCE.log("Error :", "" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.INSTANCE.log("Error :", "" + e.getMessage());
        }
    }

}
