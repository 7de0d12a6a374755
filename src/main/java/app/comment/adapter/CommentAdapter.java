/*
 * Shows a list of comment records in a RecyclerView, one item_comment row per record, filling
 * avatar, name, text, time, like state, like count and reply count from each record. The
 * constructor stores the context and the list, and it defers creating the LayoutInflater until
 * onCreateViewHolder first asks for it through getInflater. onBindViewHolder reads the record at
 * the position and falls back to empty text or fixed labels when the record or a field is missing.
 * It also wires three views to the one listener set through setListener, which each click handler
 * looks up when the click happens rather than when the row is bound.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renterix.xb.net.response.ArticalCommentOneResponse;

import java.util.Date;
import java.util.List;

import app.ui.main.adapter.holder.CommentViewHolder;
import app.listener.OnRecyclerViewClickListener;
import app.config.keys.AppConfig;
import app.config.keys.LogUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    public CommentAdapter(Context context, List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> commentList) {
        this.context = context;
        this.commentList = commentList;
        this.TAG = "CommentListAdapter";
        // the inflater is only created on first use
        this.inflaterLazy = LazyKt.lazy(new Function0<LayoutInflater>() {
            @Override
            public LayoutInflater invoke() {
                return LayoutInflater.from(CommentAdapter.this.context);
            }
        });
        // Logs the list size, or null when no list was given.
        LogUtil.log("CommentListAdapter", "CommentListAdapter-size = " + (commentList != null ? commentList.size() : null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and no binding.
        return this.commentList != null ? this.commentList.size() : 0;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's own layout params are resolved against it.
        return new CommentViewHolder(getInflater().inflate(R.layout.item_comment, parent, false));
    }

    /**
     * The listener can be set or replaced at any time; click handlers read the field only when
     * clicked, so rows bound before this call still report to the new listener.
     */
    public final void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder,
            final int position) {
        // Despite the name this holds a single record, and it stays null when the adapter has no
        // list.
        ArticalCommentOneResponse.DatasBean.CommentOnesArrBean commentList = null;
        List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> list = this.commentList;
        if (list != null) {
            commentList = list.get(position);
        }

        LogUtil.log("CommentListAdapter", "用户头像url = " + holder.getAvatar());
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this.context).asBitmap();
        String upic;
        // A missing record or picture URL falls back to an empty string, so a load request is
        // still issued into the avatar view for every bound row.
        if (commentList == null || (upic = commentList.getUpic()) == null) {
            upic = "";
        }
        requestBuilder.load(upic).into(holder.getAvatar());

        String upperuser = "";
        TextView nameView = holder.getName();
        if (nameView != null) {
            if (commentList == null || (upperuser = commentList.getUname()) == null) {
                upperuser = "";
            }

            nameView.setText(upperuser);
        }

        String content = "";
        TextView contentView = holder.getContent();
        if (contentView != null) {
            if (commentList == null || (content = commentList.getContent()) == null) {
                content = "";
            }

            contentView.setText(content);
        }

        // A zero time, like a missing record, takes the else branch. Example: intime 1,700,000,000
        // becomes 1,700,000,000,000 milliseconds before AppConfig.formatTime turns it into the
        // shown text.
        Long intime = commentList != null ? Long.valueOf(commentList.getIntime()) : null;
        if (intime != null && commentList.getIntime() != 0L) {
            TextView timeView = holder.getTime();
            if (timeView != null) {
                Date date;

                try {
                    // intime is in seconds
                    date = new Date(commentList.getIntime() * 1000);
                } catch (Exception e) {
                    date = new Date();
                }

                String strTime = AppConfig.formatTime(date);
                timeView.setText(strTime);
            }
        } else {
            // Zero or missing time shows a fixed label instead of a formatted time.
            TextView timeView = holder.getTime();
            if (timeView != null) {
                timeView.setText("刚刚");
            }
        }

        // A nonzero isCommentUp picks the filled icon and its count color; zero picks the other
        // icon and a second color, so every bind overwrites whatever a recycled row showed.
        if (commentList == null || commentList.getIsCommentUp() != 0) {
            ImageView likeIcon = holder.getLikeIcon();
            if (likeIcon != null) {
                likeIcon.setImageResource(R.drawable.ic_comment_zan_yes);
            }

            TextView likeCount = holder.getLikeCount();
            if (likeCount != null) {
                likeCount.setTextColor(Color.parseColor("#EC472D"));
            }
        } else {
            ImageView likeIcon = holder.getLikeIcon();
            if (likeIcon != null) {
                likeIcon.setImageResource(R.drawable.ic_comment_zan_no);
            }

            TextView likeCount = holder.getLikeCount();
            if (likeCount != null) {
                likeCount.setTextColor(Color.parseColor("#ABABAB"));
            }
        }

        LogUtil.log("CommentListAdapter", new Object[]{"点赞数 = " + (commentList != null ? Integer.valueOf(commentList.getAllup()) : null)});
        // Zero likes show a fixed label in place of the number; any other count is shown as its
        // digits, for example 12 as "12".
        if (commentList != null && commentList.getAllup() == 0) {
            TextView likeCount = holder.getLikeCount();
            if (likeCount != null) {
                likeCount.setText("赞");
            }
        } else {
            TextView likeCount = holder.getLikeCount();
            if (likeCount != null) {
                Integer allup = commentList != null ? Integer.valueOf(commentList.getAllup()) : null;
                likeCount.setText(String.valueOf(allup));
            }
        }

        // A nonzero reply count is put in front of the reply label, so 3 gives "3" followed by the
        // label; zero shows the label alone.
        if (commentList == null || commentList.getAllcomment() != 0) {
            TextView replyCount = holder.getReplyCount();
            if (replyCount != null) {
                StringBuilder builder = new StringBuilder();
                Integer allcomment = commentList != null ? Integer.valueOf(commentList.getAllcomment()) : null;
                builder.append(String.valueOf(allcomment));
                builder.append("回复");
                replyCount.setText(builder.toString());
            }
        } else {
            TextView replyCount = holder.getReplyCount();
            if (replyCount != null) {
                replyCount.setText("回复");
            }
        }

        // All three click handlers capture the position given at bind time and pass the clicked
        // view, so the listener identifies the row by position and the tapped target by the view.
        LinearLayout itemLayout = holder.getItemLayout();
        if (itemLayout != null) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnRecyclerViewClickListener clickListener = CommentAdapter.this.listener;
                    if (clickListener != null) {
                        clickListener.onRecyclerViewClick(view, position);
                    }
                }
            });
        }

        ImageView likeIcon = holder.getLikeIcon();
        if (likeIcon != null) {
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnRecyclerViewClickListener clickListener = CommentAdapter.this.listener;
                    if (clickListener != null) {
                        clickListener.onRecyclerViewClick(view, position);
                    }
                }
            });
        }

        TextView likeCount = holder.getLikeCount();
        if (likeCount != null) {
            likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OnRecyclerViewClickListener clickListener = CommentAdapter.this.listener;
                    if (clickListener != null) {
                        clickListener.onRecyclerViewClick(view,
                                position);
                    }
                }
            });
        }
    }

    /**
     * The first call builds the inflater from context through the lazy holder; later calls reuse
     * the same instance.
     */
    public final LayoutInflater getInflater() {
        return this.inflaterLazy.getValue();
    }

    public final String TAG;
    public Context context;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    public List<ArticalCommentOneResponse.DatasBean.CommentOnesArrBean> commentList;
    public final Lazy<LayoutInflater> inflaterLazy;
    /**
     * Null until setListener is called; while null, clicks do nothing.
     */
    public OnRecyclerViewClickListener listener;
}
