package app.config.keys;

import android.os.Environment;

/**
 * Folders on external storage where the app keeps its files.
 */
public final class FileUtils {

    /** The app's own folder; share images and thumbnails are kept here. */
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xb/";

    /** Where downloaded update packages go. */
    public static String apkDirectory = BASE_PATH + "apk/";

    private FileUtils() {
    }
}
