/*
 * Keeps the container, title and thumbnail views of one video row, looked up once in the
 * constructor so each later bind reads fields instead of searching the row.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView thumbnail;

    public VideoViewHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.videoContainerLinear);
        title = itemView.findViewById(R.id.videoTitle);
        thumbnail = itemView.findViewById(R.id.videoThumbnail);

    }
}
