/*
 * Keeps the one TextView of a hot search word row, found once in the constructor so binding needs
 * no lookups.
 */
package app.comment.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.R;

/** Holder for a hot search word. */
public class HotWordHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public HotWordHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.tv_hotword_text1);
    }
}
