/*
 * Reports a click on a view together with its list position.
 */
package app.listener;

import android.view.View;

public interface OnRecyclerViewClickListener {
	void onRecyclerViewClick(View v, int position);
}
