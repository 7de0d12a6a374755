package app.comment.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.R;

/** Holder for a search history row: the text (first click target) and its delete icon (second). */
public class TextListHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public View first;
    public View second;

    public TextListHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.tv_history_text1);
        first = text;
        second = itemView.findViewById(R.id.iv_delete_history_icon);
    }
}
