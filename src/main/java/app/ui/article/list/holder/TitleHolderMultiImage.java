/*
 * Holds the views of one article row from the articleMulti layout, which carries four image views
 * against two in the linear rows. All lookups happen once in the constructor, so a recycled row is
 * rebound without a fresh search. The getters return the same fields as the public members.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public final class TitleHolderMultiImage extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView title;
    public ImageView thumbnail;
    public ImageView icon;
    public ImageView badge;
    public ImageView preview;
    public TextView summary;
    public TextView subtitle;
    public TextView author;
    public TextView time;

    public TitleHolderMultiImage(View itemView) {
        super(itemView);

        // Each ternary yields the view with that id under this row. An absent id gives null, and a
        // view of another type throws ClassCastException on assignment.
        this.container = itemView != null ? itemView.findViewById(R.
                id.articleMultiContainer) : null;
        this.title = itemView != null ? itemView.findViewById(R.id.articleMultiTitle) : null;
        this.thumbnail = itemView != null ? itemView.findViewById(R.id.articleMultiThumbnail) : null;
        this.icon = itemView != null ? itemView.findViewById(R.id.articleMultiIcon) : null;
        // Unlike the linear and compact holders, this one also keeps badge and preview images,
        // which binding code must fill or hide.
        this.badge = itemView != null ? itemView.findViewById(R.id.articleMultiBadge) : null;
        this.preview = itemView != null ? itemView.findViewById(R.id.articleMultiPreview) : null;
        this.summary = itemView != null ? itemView.findViewById(R.
                id.articleMultiSummary) : null;
        this.subtitle = itemView != null ? itemView.findViewById(R.
                id.articleMultiSubtitle) : null;
        this.author = itemView != null ? itemView.findViewById(R.
                id.articleMultiAuthor) : null;
        this.time = itemView != null ? itemView.findViewById(R.id.articleMultiTime) : null;
    }

    /**
     * Getters hand back the current fields, so they reflect any reassignment made through the
     * public fields.
     */
    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public final ImageView getThumbnail() {
        return this.thumbnail;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final ImageView getBadge() {
        return this.badge;
    }

    public final ImageView getPreview() {
        return this.preview;
    }

    public final TextView getSummary() {
        return this.summary;
    }

    public final TextView getAuthor() {
        return this.author;
    }

    public final TextView getTime() {
        return this.time;
    }
}
