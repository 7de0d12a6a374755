/*
 * Shows a task's reward as a plain alert built from the fragment arguments: profit "100" with unit
 * "金币" gives the message "+100金币".
 */
package com.zenreren.task.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.zenreren.task.base.XzTaskBaseDialogFragment;

/** The reward of a task: its amount (argument "profit") and unit ("unit"). */
public class XzTaskRewardDialog extends XzTaskBaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The positive button has no listener, so tapping it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("任务奖励")
                .setMessage("+" + args.getString("profit") + args.getString("unit"))
                .setPositiveButton("确定", null)
                .create();
    }
}
