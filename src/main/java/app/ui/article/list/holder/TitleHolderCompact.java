/*
 * Keeps the views of one article row in the bagexins layout, found once by id when the holder is
 * built. They are exposed both as public fields and through matching getters. Adapter code can use
 * either, since each getter simply returns the current field.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public final class TitleHolderCompact extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView thumbnail;
    public TextView summary;
    public TextView time;
    public ImageView indicator;
    public TextView subtitle;

    public TitleHolderCompact(View itemView) {
        super(itemView);

        // Each lookup yields null when the layout has no view with that id. It throws a
        // ClassCastException when the view it finds is not of the field's type.
        this.container = itemView != null ? itemView.findViewById(R.
                id.bagexinscontainer) : null;
        this.thumbnail = itemView != null ? itemView.findViewById(R.id.bagexinsthumbnail) : null;
        this.summary = itemView != null ? itemView.findViewById(R.
                id.bagexinssummary) : null;
        this.title = itemView != null ? itemView.findViewById(R.id.bagexinstitle) : null;
        this.subtitle = itemView != null ? itemView.findViewById(R.
                id.bagexinssubtitle) : null;
        this.indicator = itemView != null ? itemView.findViewById(R.
                id.bagexinsindicator) : null;
        this.time = itemView != null ? itemView.findViewById(R.id.bagexinstime) : null;



    }

    /**
     * Getters report the field as it stands now, so a later reassignment of the public field is
     * what they return.
     */
    public final LinearLayout getContainer() {
        return this.container;
    }

    public final ImageView getIndicator() {
        return this.indicator;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getThumbnail() {
        return this.thumbnail;
    }

    public final TextView getSummary() {
        return this.summary;
    }

    public final TextView getTime() {
        return this.time;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }
}
