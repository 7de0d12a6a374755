/*
 * Builds ACTION_SEND intents in two shapes, plain text or one image with optional text. It sends
 * them either through a system chooser or straight to the package in AppConstants.WECHAT_PACKAGE.
 * Every public method ends in start, which turns a missing receiving app into a toast instead of a
 * crash. Callers reach the methods through INSTANCE.
 */
package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;

/**
 * Shares text and local image files by intent: through the system share sheet, or straight to
 * WeChat, which then offers its own targets (chat, Timeline, favourites). Images are handed over
 * through the app's FileProvider.
 */
public final class ShareFileHelper {
    public static final ShareFileHelper INSTANCE = new ShareFileHelper();

    public void shareText(Activity activity, String text) {
        start(activity, Intent.createChooser(textIntent(text), "分享到"));
    }

    public void shareSystemImage(Activity activity, String path) {
        start(activity, Intent.createChooser(imageIntent(activity, path, null), "分享到"));
    }

    public void shareImage(Activity activity, String path) {
        start(activity, imageIntent(activity, path, null).setPackage(AppConstants.WECHAT_PACKAGE));
    }

    public void shareWxText(Activity activity, String text) {
        start(activity, textIntent(text).setPackage(AppConstants.WECHAT_PACKAGE));
    }

    public void shareImageFile(Activity activity, String imgPath, String text) {
        start(activity, imageIntent(activity, imgPath, text).setPackage(AppConstants.WECHAT_PACKAGE));
    }

    private Intent textIntent(String text) {
        // String.valueOf turns a null text into the text "null" rather than a null extra.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, String.valueOf(text));
    }

    private Intent imageIntent(Activity activity, String path, String text) {
        // A path starting with "content:" is already a content URI and is passed on as it is. Any
        // other path is a file, turned into a content URI by the FileProvider whose authority is
        // the package name plus ".fileprovider".
        Uri uri = path.startsWith("content:")
                ? Uri.parse(path)
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Lets the receiving app read the content URI that this intent carries.
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DeviceUtils.showToastMessage("没有找到微信");
        }
    }
}
