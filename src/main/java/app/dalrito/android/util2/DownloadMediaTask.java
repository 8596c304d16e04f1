/*
 * Downloads one media file in the background, shows its progress in a DownloadDialog, then shares
 * the result to WhatsApp. onPreExecute shows the dialog and sets isDownloading. doInBackground
 * takes the source URL and file extension, streams the body into a .part file in the app's
 * external files directory, and renames it once complete. onPostExecute shares the finished file
 * and hides the dialog. The outputFile and isDownloading fields carry state between these steps,
 * and clearing isDownloading makes the loop discard the rest of the stream and delete the partial
 * file.
 */
package app.dalrito.android.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import app.dalrito.android.base.BaseActivity;
import app.callback.ActionCallback;
import app.feed.FeedFragment;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadMediaTask extends AsyncTask<String, Integer, String> {
    public String dateString = "";
    public Context context;
    public String url;
    public String extension;
    public File outputFile;

    public DownloadDialog progressDialog;

    public FeedFragment fragment;

    public boolean isDownloading = false;
    public OutputStream outputStream;


    public DownloadMediaTask(FeedFragment fragment, Context context, String url, ActionCallback listener) {
        this.context = context;
        this.fragment = fragment;
        this.url = url;
        this.progressDialog = new DownloadDialog(context, listener);
    }

    @Override
    protected String doInBackground(String... strings) {
        // This reads the constructor's url field, because the local URL declared below is not yet
        // in scope. The text before the first T becomes the file name, so "abcTdef" gives "abc".
        dateString = url.split("T")[0];
        extension = strings[1];
        URL url;
        try {
            url = new URL(strings[0]);

            // This connection is used only to read the announced length. The body is read through
            // a separate stream opened on the same URL below.
            URLConnection conexion = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conexion.connect();
            // this will be useful so that you can show a tipical 0-100%
            // progress bar
            int lenghtOfFile = conexion.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

            outputStream = new FileOutputStream(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + dateString + extension + ".part");

            byte data[] = new byte[1024];

            long total = 0;

            int count;
            while ((count = input.read(data)) != -1) {
                // With isDownloading cleared, chunks are still read to the end of the stream but
                // are neither counted nor written.
                if (isDownloading) {
                    total += count;
                    // publishing the progress....


                    // a server that sends no length (-1) shows no progress
                    int progressDone = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
                    // Progress is total times 100 divided by the announced length, in long
                    // arithmetic: 1,500,000 of 2,000,000 bytes gives 75. It is capped at 100 if
                    // the body is longer than announced.
                    publishProgress(Math.min(progressDone, 100));
                    // Each chunk read at 99 or 100 percent pauses this background thread for 500
                    // ms before the dialog is updated.
                    if (Math.min(progressDone, 100) > 98) {
                        try {
                            Thread.sleep(500);

                        } catch (InterruptedException e) {
                            DebugLog.INSTANCE.log("DownloadFile", e.getMessage() + "");
                        }
                    }
                    // Updates the dialog directly from the background thread; setProgress posts
                    // only the percentage text to the UI thread.
                    progressDialog.setProgress(Math.min(progressDone, 100));
                    // Reassigned on every chunk, so outputFile ends non-null only if the last
                    // counted chunk reached 100 percent.
                    if (Math.min(progressDone, 100) >= 100) {
                        outputFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + dateString + extension);
                    } else {
                        outputFile = null;
                    }
                    //writing data to file
                    outputStream.write(data, 0, count);
                }
            }

            // with no length the file is complete once the stream ends
            if (lenghtOfFile <= 0 && isDownloading) {
                outputFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + dateString + extension);
            }

            //flushing output
            outputStream.flush();
            // A cleared isDownloading flag deletes the partial file before the streams are closed.
            if (!isDownloading) {
                File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + dateString + extension + ".part");
                file.delete();
            }

            //closing streams
            outputStream.close();
            input.close();
            // Written beside the last shared file, which it replaces only once complete
            if (outputFile != null) new File(outputFile.getPath() + ".part").renameTo(outputFile);

        } catch (IOException e) {
            outputFile = null; // a failed download is not shared
            DebugLog.INSTANCE.log("Error :", "" + e.getMessage());
            ((BaseActivity) context).runOnUiThread(new HideDialogRunnable(this));
            e.printStackTrace();
        }

        // The task's outcome is carried in outputFile, not in this return value.
        return null;

    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground. Without setting isDownloading here, the
        // loop would write nothing.
        progressDialog.showDialog();
        isDownloading = true;
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Published values only reach the superclass; the dialog is updated directly from
        // doInBackground instead.
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String aVoid) {
        // GIFs are handed to the fragment's own share method; every other completed file is shared
        // here through a content URI.
        if (extension.equals(".gif") && outputFile != null) {
            fragment.sendWhatsAppIntent(outputFile.getAbsolutePath(), extension);
        } else if (outputFile != null) {
            // The authority is the package name plus ".fileprovider". It must match a provider
            // declared for the app, or getUriForFile throws.
            Uri videoUrl = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", outputFile);

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            // Plain text is the fallback type: jpeg and mp4 replace it below, and any other
            // extension keeps it.
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            String text = AppSettings.getPostShareText();


            whatsappIntent.putExtra(Intent.EXTRA_TEXT, text);

            whatsappIntent.putExtra(Intent.EXTRA_STREAM, videoUrl);
            if (extension.equals(".jpeg")) {
                whatsappIntent.setType("image/jpeg");
            } else if (extension.equals(".mp4")) {
                whatsappIntent.setType("video/mp4");
            } else if (extension.equals(".gif")) {
                whatsappIntent.setType("image/gif");
            }
            // Lets WhatsApp read the content URI without needing storage access of its own.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If WhatsApp is not installed, the ActivityNotFoundException is swallowed and nothing
            // is shared.
            try {
                context.startActivity(whatsappIntent);
            } catch (android.content.ActivityNotFoundException ex) {
            }
        }

        ((BaseActivity) context).runOnUiThread(new HideDialogOnDoneRunnable(this));

    }
}
