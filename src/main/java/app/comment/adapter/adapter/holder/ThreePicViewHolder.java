/*
 * Holds the views of an article row with three pictures: whatever LeftPicViewHolder sets up, plus
 * three ImageViews looked up by id once when the holder is built.
 */
package app.comment.adapter.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.renterix.xb.R;

import app.ui.article.list.holder.LeftPicViewHolder;

/** Holder for the article row with three pictures. */
public class ThreePicViewHolder extends LeftPicViewHolder {
    public ImageView picture1;
    public ImageView picture2;
    public ImageView picture3;

    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the layout lacks, so a binder should check each
        // picture before use.
        picture1 = itemView.findViewById(R.id.list_item_pic);
        picture2 = itemView.findViewById(R.id.list_item_pic2);
        picture3 = itemView.findViewById(R.id.list_item_pic3);
    }
}
