package app.comment.adapter.adapter.holder;

import android.view.View;

import app.ui.article.list.holder.LeftPicViewHolder;

/** Holder for the article row with the picture left of the text. */
public class TextRightViewHolder extends LeftPicViewHolder {

    public TextRightViewHolder(View itemView) {
        super(itemView);
    }
}
