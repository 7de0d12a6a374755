/*
 * Builds the dialog in code from dialog_comment, with no title, pinned to the bottom of the screen
 * at full width. The level and hint come from the constructor. The send button passes that level
 * and the trimmed text to the listener, which gets an empty string if nothing was typed.
 */
package com.renterix.xb.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.renterix.xb.R;

/**
 * 评论输入框: a bottom dialog with a text field; send hands the level and the text to the
 * listener and closes it.
 */
public class CommentDialog extends DialogFragment {

    public interface SendListener {
        void sendComment(int levelType, String mStr);
    }

    private final int level;
    private final String hint;
    private final SendListener listener;

    public CommentDialog(int level, String hint, SendListener listener) {
        this.level = level;
        this.hint = hint;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_comment, null);
        dialog.setContentView(view);
        final EditText input = view.findViewById(R.id.comment_dialog_input);
        input.setHint(hint);
        view.findViewById(R.id.comment_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops leading and trailing spaces, so "  hi " arrives as "hi".
                listener.sendComment(level, input.getText().toString().trim());
                // dismissAllowingStateLoss does not throw if the activity's state was already
                // saved when send is tapped.
                dismissAllowingStateLoss();
            }
        });
        Window window = dialog.getWindow();
        // getWindow may return null, so the bottom gravity and full-width layout are applied only
        // when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
