package app.ui.article.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterix.xb.R;

/**
 * Holder for the article row with a small picture; the rows with the picture on the other side
 * and with three pictures have the same views.
 */
public class LeftPicViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView title;
    public TextView typeName;
    public TextView visits;
    public TextView price;
    public View comment;
    public View adIcon;
    public ImageView thumbnail;

    public LeftPicViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.list_item_container);
        title = itemView.findViewById(R.id.list_item_title);
        typeName = itemView.findViewById(R.id.list_item_type);
        visits = itemView.findViewById(R.id.list_item_visits);
        price = itemView.findViewById(R.id.list_item_price);
        comment = itemView.findViewById(R.id.list_item_comment);
        adIcon = itemView.findViewById(R.id.list_item_ad);
        thumbnail = itemView.findViewById(R.id.list_item_pic);
    }
}
