/*
 * Holds the views of one article row built from the bdlist ids. It has the same fields and getters
 * as the linear holder but is bound to a separate layout. The two rows can differ in look while
 * the code that binds them stays alike.
 */
package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

public final class TitleHolderLinearB extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView title;
    public ImageView thumbnail;
    public ImageView icon;
    public TextView subtitle;
    public TextView author;
    public TextView summary;
    public TextView time;

    public TitleHolderLinearB(View itemView) {
        super(itemView);
        // findViewById searches the row and its descendants. An id the layout lacks gives null
        // here, and binding code that touches that field will then throw.
        this.container = itemView != null ? itemView.findViewById(R.id.bdlistcontainer) : null;
        this.title = itemView != null ? itemView.findViewById(R.id.bdlistnewstitle) : null;
        this.thumbnail = itemView != null ? itemView.findViewById(R.id.bdlistnewsthumbnail) : null;
        this.icon = itemView != null ? itemView.findViewById(R.id.bdlisticon) : null;
        this.subtitle = itemView != null ? itemView.findViewById(R.
                id.bdlistsubtitle) : null;
        this.time = itemView != null ? itemView.findViewById(R.id.bdlisttime) : null;
        this.author = itemView != null ? itemView.findViewById(R.
                id.bdlistauthor) : null;
        this.summary = itemView != null ? itemView.findViewById(R.
                id.bdlistsummary) : null;
    }

    /**
     * Every getter returns its public field unchanged, so setting the field from outside changes
     * what the getter yields.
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
