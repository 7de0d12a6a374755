/*
 * Builds its whole view in code: one LinearLayout, horizontal by default, holding a TextView for
 * each ShareItem in list order, with the window then pinned to the bottom edge at full width.
 */
package app.config.keys;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.listener.OnDialogResultListener;
import app.model.ShareItem;

/**
 * A bottom row of share targets, each an icon over its label; a tap hands the target's tag to
 * the listener and closes the dialog.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context, List<ShareItem> items, final OnDialogResultListener listener) {
        super(context);
        // Window features must be requested before setContentView, which comes at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout row = new LinearLayout(context);
        // setPadding takes pixels, not dp.
        row.setPadding(0, 24, 0, 24);
        for (final ShareItem item : items) {
            TextView target = new TextView(context);
            target.setGravity(Gravity.CENTER);
            target.setText(item.label);
            target.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, and the listener gets the
                    // dialog itself plus the chosen item's tag.
                    dismiss();
                    listener.onDialogResult(ShareDialog.this, item.tag);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. four items take a quarter of the
            // width each.
            row.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(row);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
