/*
 * Keeps the one title text view of its row, looked up by the videoTitle2 id when the holder is
 * made.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renterix.xb.R;

public class VideoTitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public VideoTitleHolder(View itemView) {
        super(itemView);


        title = itemView.findViewById(R.id.videoTitle2);
    }
}
