/*
 * Keeps the single TextView of a one-text row, looked up by id once in the constructor.
 */
package app.comment.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.R;

/** Holder for a row of one text. */
public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public TextViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.item_text);
    }
}
