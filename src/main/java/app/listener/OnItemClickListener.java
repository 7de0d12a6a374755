/*
 * Reports a click on an item view along with its position.
 */
package app.listener;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View v, int position);
}
