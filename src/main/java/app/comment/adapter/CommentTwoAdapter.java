/*
 * Binds a list of second-level comment beans to rows inflated from item_comment_two, and fills in
 * the avatar, author name, content, post time and like state on each bind. Rows are created
 * through a lazily built inflater. onBindViewHolder then rewrites every view from the bean at that
 * position, so a recycled row keeps nothing from its previous item. Taps on the row container, the
 * like icon and the like count all go to one OnRecyclerViewClickListener set through setListener,
 * which receives the tapped view and the bound position.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renterix.xb.net.response.ArticalCommentTwoResponse.DatasBean.CommentTwosArrBean;

import java.util.Date;
import java.util.List;

import app.ui.article.list.holder.TitleHolderCompact;
import app.listener.OnRecyclerViewClickListener;
import app.config.keys.AppConfig;
import app.config.keys.LogUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
  ********************************
  *
  * 二级评论列表适配器
  *
 ********************************
 */
 public final class CommentTwoAdapter extends RecyclerView.Adapter<TitleHolderCompact> {
     /**
      * Used for Glide loads and, on first use, to build the inflater.
      */
     public Context context;
     /**
      * Read when a tap happens, not when the row is bound, so a listener set after binding still
      * gets the taps. While it is null, taps are dropped.
      */
     public OnRecyclerViewClickListener listener;
     /**
      * May be null, which getItemCount reports as an empty list.
      */
     public List<CommentTwosArrBean> comments;
     public final String TAG = "CommentTwoListAdapter";
     /**
      * Built on the first getInflater call, from whatever context holds at that moment.
      */
     public final Lazy<LayoutInflater> inflaterLazy;

     public CommentTwoAdapter(Context context, List<CommentTwosArrBean> comments) {
        this.context = context;
        this.comments = comments;
        this.inflaterLazy = LazyKt.lazy(new Function0<LayoutInflater>() {
           @Override
           public LayoutInflater invoke() {
              return LayoutInflater.from(CommentTwoAdapter.this.context);
           }
        });
     }

     public final LayoutInflater getInflater() {
        return this.inflaterLazy.getValue();
     }

    public final void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

     @Override
     public int getItemCount() {
        return this.comments != null ? this.comments.size() : 0;
     }

     @Override
     public TitleHolderCompact onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new TitleHolderCompact(this.getInflater().inflate(R.layout.item_comment_two, parent, false));
     }

     @Override
     public void onBindViewHolder(TitleHolderCompact holder, final int position) {
        // Bind is called only for positions below getItemCount, so a non-null list is indexed in
        // range. data stays null only when the list itself is null.
        final CommentTwosArrBean data = this.comments != null ? this.comments.get(position) : null;
        // The avatar url is loaded into the thumbnail image. A null url loads nothing into it.
        Glide.with(this.context).asBitmap().load(data != null?data.getUpic():null).into(holder.getThumbnail());
        // A missing bean or name falls back to an empty string, so a recycled row never keeps the
        // previous author's name.
        String uName = "";
        if (data != null) {
           String name = data.getUname();
           if (name != null) {
              uName = name;
           }
        }
        TextView nameView = holder.getSubtitle();
        if (nameView != null) {
           nameView.setText(uName);
        }
        // The comment body uses the same empty-string fallback for the same reason.
        String content = "";
        if (data != null) {
           String text = data.getContent();
           if (text != null) {
              content = text;
           }
        }
        TextView contentView = holder.getTitle();
        if (contentView != null) {
           contentView.setText(content);
        }
        Object intime;
        if (data != null) {
           intime = data.getIntime();
        } else {
           intime = null;
        }
        // A missing or zero intime counts as having no timestamp and shows a fixed label instead.
        // Otherwise intime is in seconds, so a value of 60 becomes Date(60000) before
        // AppConfig.formatTime formats it.
        if (intime != null && data.getIntime() != 0){
           Date date;
           try {
              // intime 以秒为单位
              date = new Date(data.getIntime() * 1000);
           } catch (Exception e) {
              // If building the date throws, the current time is formatted instead.
              date = new Date();

           }
           String formatTime = AppConfig.formatTime(date);
           TextView timeView = holder.getTime();
           if (timeView != null) {
              timeView.setText(formatTime);
           }
        }
        else {
            TextView timeView = holder.getTime();
            if (timeView != null) {
                timeView.setText("刚刚");

            }
        }
        // A flag of 0 shows the unliked icon with one count text color. Any other flag, or a null
        // bean, shows the liked icon with another color. Both branches set the icon and the color,
        // so a recycled row is always reset.
        if (data != null && data.getIsCommentUp() == 0) {
            ImageView likeIcon = holder.getIndicator();
            if (likeIcon != null) {
                likeIcon.setImageResource(R.drawable.ic_comment_zan_no);
            }
            TextView praiseView = holder.getSummary();
            if (praiseView != null) {
                praiseView.setTextColor(Color.parseColor("#ABABAB"));
            }
        }
        else {
            ImageView likeIcon = holder.getIndicator();
            if (likeIcon != null) {
                likeIcon.setImageResource(R.drawable.ic_comment_zan_yes);
            }
            TextView praiseView = holder.getSummary();
            if (praiseView != null) {
                praiseView.setTextColor(Color.parseColor("#EC472D"));
            }

        }

        LogUtil.log(this.TAG, new StringBuilder().append("点赞数 = ").append(data != null ? data.getAllup() : null).toString());
        // A like count of 0 shows a fixed label instead of the number. Any other count is shown as
        // its digits, so 12 becomes "12".
        if (data != null && data.getAllup() == 0) {
            TextView praiseView = holder.getSummary();
            if (praiseView != null) {
                praiseView.setText("赞");
            }
        }
        else  {
            TextView praiseView = holder.getSummary();
            if (praiseView != null) {
                praiseView.setText(String.valueOf(data != null ? data.getAllup() : null));
            }
        }

        // All three handlers send the same bound position together with the view that was tapped,
        // so the listener tells row, icon and count taps apart by that view.
        LinearLayout container = holder.getContainer();
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public final void onClick(View it) {
                    // The field is copied to a local before the null check, so the check and the
                    // call use the same listener.
                    OnRecyclerViewClickListener clickListener = listener;
                    if (clickListener != null) {
                       clickListener.onRecyclerViewClick(it, position);
                    }
                 }
              });
        }
        // The like icon and the count get their own handlers, so taps on them report those views
        // and not the container.
        ImageView likeIcon = holder.getIndicator();
        if (likeIcon != null)
        {
            likeIcon.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public final void onClick(View it) {
                    OnRecyclerViewClickListener clickListener = listener;
                    if (clickListener != null) {
                       clickListener.onRecyclerViewClick(it, position);
                    }
                 }
              });
        }
        TextView praiseView = holder.getSummary();
        if (praiseView != null) {
            praiseView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public final void onClick(View it) {
                    OnRecyclerViewClickListener clickListener = listener;
                    if (clickListener != null) {
                       clickListener.onRecyclerViewClick(it, position);
                    }
                 }
              });
        }
     }
 }
