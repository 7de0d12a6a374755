/*
 * Keeps the title text view of a one-line row, found once by id when the holder is made.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
    }
}
