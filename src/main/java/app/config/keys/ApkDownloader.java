package app.config.keys;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a file (an app package, mostly) in the background through the system's download
 * manager, into the public downloads folder, with its progress in the notifications.
 */
public final class ApkDownloader {

    private final Context context;

    public ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the download; returns its id at the download manager. */
    public long download(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
