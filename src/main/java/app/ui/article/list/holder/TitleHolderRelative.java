/*
 * Caches one article row's views so binding code can fill them without searching the view tree on
 * every bind. All lookups happen in the constructor, and the getters return the public fields as
 * they stand.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renterix.xb.R;

/**
 * Holder for the row built from the articleRelative ids. That layout's container must be a
 * RelativeLayout, or the assignment below throws.
 */
public final class TitleHolderRelative extends RecyclerView.ViewHolder {
    /**
     * Fields are public and not final, so binding code may read or replace them directly, and the
     * getters below see any such change.
     */
    public RelativeLayout container;
    public TextView title;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView subtitle;
    public TextView author;
    public TextView summary;
    public TextView time;
    

    public TitleHolderRelative(View itemView) {
        super(itemView);

        // Every lookup is scoped to this row, so ids shared by other rows in the same list resolve
        // to this row's own views.
        this.container = itemView != null ? itemView.findViewById(R.id.articleRelativeContainer) : null;
        this.title = itemView != null ? itemView.findViewById(R.id.articleRelativeTitle) : null;
        this.thumbnail = itemView != null ? itemView.findViewById(R.id.articleRelativeThumbnail) : null;
        this.icon = itemView != null ? itemView.findViewById(R.id.articleRelativeIcon) : null;
        this.subtitle = itemView != null ? itemView.findViewById(R.id.articleRelativeSubtitle) : null;
        this.time = itemView != null ? itemView.findViewById(R.id.articleRelativeTime) : null;
        this.author = itemView != null ? itemView.findViewById(R.id.articleRelativeAuthor) : null;
        this.summary = itemView != null ? itemView.findViewById(R.id.articleRelativeSummary) : null;
        
    }

    /**
     * Callers get the container typed as RelativeLayout and need no cast to use its own methods.
     */
    public final RelativeLayout getContainer() {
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
