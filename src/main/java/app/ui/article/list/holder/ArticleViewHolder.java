/*
 * Extends VideoViewHolder, so one row object carries both the base views and four video detail
 * texts. super(itemView) runs first, so the inherited container, title and thumbnail are set
 * before the lookups here. The getters hand back these fields, the inherited ones included, under
 * the names the binding code reads.
 */
package app.ui.article.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

/**
 * Video row holder: the row of VideoViewHolder (container, title, thumbnail) with the duration,
 * type, play count and price texts of a video.
 */
public class ArticleViewHolder extends VideoViewHolder {
    public TextView duration;
    public TextView type;
    public TextView playCount;
    public TextView price;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null when the inflated layout lacks the id, and the field then stays
        // null.
        duration = itemView.findViewById(R.id.videoDuration);
        type = itemView.findViewById(R.id.videoType);
        playCount = itemView.findViewById(R.id.videoPlayCount);
        price = itemView.findViewById(R.id.videoPrice);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDuration() {
        return duration;
    }

    public TextView getType() {
        return type;
    }

    public TextView getPlayCount() {
        return playCount;
    }

    public TextView getPrice() {
        return price;
    }

    public ImageView getImage() {
        return thumbnail;
    }

    public LinearLayout getItemLayout() {
        return container;
    }
}
