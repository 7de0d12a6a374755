/*
 * Caches the views of one article row in the article-id layout, so binding code reads them from
 * fields instead of searching the row each time. The constructor does every lookup. The getters
 * return the same public fields, so reads through either path agree.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public final class TitleHolderLinear extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView subtitle;
    public TextView author;
    public TextView summary;
    public TextView time;

    public TitleHolderLinear(View itemView) {
        super(itemView);
        // The lookups touch no shared state, so their order does not matter. An id missing from
        // the layout leaves that field null, and code binding it will then fail.
        this.container = itemView != null ? itemView.findViewById(R.
                id.articleContainer) : null;
        this.title = itemView != null ? itemView.findViewById(R.id.articleTitle) : null;
        this.thumbnail = itemView != null ? itemView.findViewById(R.id.articleThumbnail) : null;
        this.icon = itemView != null ? itemView.findViewById(R.id.articleIcon) : null;
        this.subtitle = itemView != null ? itemView.findViewById(R.
                id.articleSubtitle) : null;
        this.time = itemView != null ? itemView.findViewById(R.id.articleTime) : null;
        this.author = itemView != null ? itemView.findViewById(R.
                id.articleAuthor) : null;
        this.summary = itemView != null ? itemView.findViewById(R.
                id.articleSummary) : null;
    }

    /**
     * The container is typed LinearLayout, so the layout's articleContainer view must be one or
     * the assignment in the constructor throws.
     */
    public final LinearLayout getContainer() {
        return this.container;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final ImageView getThumbnail() {
        return this.thumbnail;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public final TextView getTime() {
        return this.time;
    }

    public final TextView getAuthor() {
        return this.author;
    }

    public final TextView getSummary() {
        return this.summary;
    }
}
