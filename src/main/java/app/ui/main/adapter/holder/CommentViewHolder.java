/*
 * Looks up the eight views of one first-level comment row once, when the holder is made. Binding
 * code then reuses them through the public fields or the matching getters instead of searching the
 * layout on every bind.
 */
package app.ui.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

/** Holder for a first-level comment row. */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;
    public ImageView avatar;
    public TextView name;
    public TextView content;
    public TextView time;
    public TextView replyCount;
    public ImageView likeIcon;
    public TextView likeCount;

    public CommentViewHolder(View itemView) {
        // itemView is used directly in every lookup below, so it must not be null.
        super(itemView);
        // Each field takes its declared type from findViewById's generic result, so a view of
        // another class under that id fails at the assignment. An id missing from the layout
        // leaves its field null.
        itemLayout = itemView.findViewById(R.id.item_comment_liner);
        avatar = itemView.findViewById(R.id.item_comment_user_header);
        name = itemView.findViewById(R.id.item_comment_user_nick);
        content = itemView.findViewById(R.id.item_comment_content);
        time = itemView.findViewById(R.id.item_comment_time);
        replyCount = itemView.findViewById(R.id.item_comment_reply_text);
        likeIcon = itemView.findViewById(R.id.item_comment_like_img);
        likeCount = itemView.findViewById(R.id.item_comment_like_text);
    }

    public final LinearLayout getItemLayout() {
        return itemLayout;
    }

    public final ImageView getAvatar() {
        return avatar;
    }

    public final TextView getName() {
        return name;
    }

    public final TextView getContent() {
        return content;
    }

    public final TextView getTime() {
        return time;
    }

    public final TextView getReplyCount() {
        return replyCount;
    }

    public final ImageView getLikeIcon() {
        return likeIcon;
    }

    public final TextView getLikeCount() {
        return likeCount;
    }
}
