/*
 * Reports a string result together with the dialog that produced it.
 */
package app.listener;

import android.app.Dialog;

public interface OnDialogResultListener {
	
	void onDialogResult(Dialog dialog, String result);
}
