/*
 * Holds the title, summary, time, container and thumbnail views of one compact article row, looked
 * up once when the holder is made so binding code can set them without searching the view tree
 * again.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public class CompactArticleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView summary;
    public TextView time;
    public LinearLayout container;
    public ImageView thumbnail;

    public CompactArticleViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null when the inflated layout lacks that id.
        container = itemView.findViewById(R.id.articleContainerCompact);
        thumbnail = itemView.findViewById(R.id.articleThumbnailCompact);
        title = itemView.findViewById(R.id.articleTitleCompact);
        summary = itemView.findViewById(R.id.articleSummaryCompact);
        time = itemView.findViewById(R.id.articleTimeCompact);
    }
}
