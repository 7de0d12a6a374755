/*
 * Keeps the five views of one menu row, each looked up by id once when the holder is built.
 */
package app.comment.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterix.xb.R;

/** Holder for a row of the "mine" page's bottom menu. */
public class MenuViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView icon;
    public TextView title;
    public TextView label;
    /**
     * redDot is a plain View, so a binder can only change things like its visibility without a
     * cast.
     */
    public View redDot;

    public MenuViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_menu_container);
        icon = itemView.findViewById(R.id.item_menu_icon);
        title = itemView.findViewById(R.id.item_menu_title);
        label = itemView.findViewById(R.id.item_menu_label);
        redDot = itemView.findViewById(R.id.item_menu_red_dot);
    }
}
