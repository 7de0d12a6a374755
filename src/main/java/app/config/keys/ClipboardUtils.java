/*
 * Reads and writes the system clipboard as plain text.
 */
package app.config.keys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The empty string comes back when there is no clipboard service, no primary clip or a
        // clip without items, so callers never get null.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText turns a non-text item, such as a URI, into text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void setClipboardText(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Without a clipboard service the write is skipped with no error.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
