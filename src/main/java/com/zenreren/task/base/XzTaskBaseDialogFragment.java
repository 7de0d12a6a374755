package com.zenreren.task.base;

import android.support.v4.app.DialogFragment;

/**
 * 对话框基类
 */
public abstract class XzTaskBaseDialogFragment extends DialogFragment {
}
