/*
 * Shows a mixed list of items in a RecyclerView, where only article entries are bound into
 * item_video rows showing title, duration, type, play count, a colored price line, a cover picture
 * and a click handler. getItemViewType marks article entries with the viewType field, and
 * onBindViewHolder binds only rows of that type through bindArticle. onCreateViewHolder inflates
 * the same layout for every type with the inflater built in the constructor. Clicks on each bound
 * row go to the listener set through setListener, read at click time.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renterix.xb.net.response.ArticleListResponseEntity;

import java.util.List;

import app.ui.article.list.holder.ArticleViewHolder;
import app.listener.OnRecyclerViewClickListener;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public VideoListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        // The inflater is created once here, eagerly, from the given context.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries of other classes get the superclass's type, and onBindViewHolder leaves those
        // rows unbound unless that type equals viewType.
        Object item = this.items != null ? this.items.get(position) : null;
        return item instanceof ArticleListResponseEntity.DatasBean ? this.viewType : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the list entry rather than read from the holder.
        if (this.getItemViewType(position) == this.viewType) {
            try {
                this.bindArticle(holder, position);
            } catch (Exception e) {
                // binding errors are ignored
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate item_video into an ArticleViewHolder, so every view type shares
        // one layout and one holder class.
        return viewType == this.viewType
                ? new ArticleViewHolder(this.inflater != null ? this.inflater
                        .inflate(R.layout.item_video, parent, false) : null)
                : new ArticleViewHolder(this.inflater != null ? this.inflater
                        .inflate(R.layout.item_video, parent, false) : null);
    }

    public final void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reads every field into local strings with fallbacks first, then writes them to the holder,
     * skipping any view the holder returns as null.
     */
    public final void bindArticle(RecyclerView.ViewHolder holder, final int position) {
        Object item = this.items != null ? this.items.get(position) : null;
        ArticleListResponseEntity.DatasBean mBean;
        // A non-article entry leaves mBean null, so every value below keeps its default.
        mBean = item instanceof ArticleListResponseEntity.DatasBean ? (ArticleListResponseEntity.DatasBean) item : null;
        String title = "";
        if (mBean != null) {
            title = mBean.getArt_title();
            if (title == null) {
                title = "";
            }
        }
        String duration = "";
        if (mBean != null) {
            duration = mBean.getDuration();
            if (duration == null) {
                duration = "";
            }
        }
        // The type defaults to a fixed label rather than to empty text.
        String type = "其他";
        if (mBean != null) {
            type = mBean.getArt_typename();
            if (type == null) {
                type = "其他";
            }
        }

        // The play count defaults to "0", so a missing count still reads as zero followed by the
        // suffix.
        String playCount = "0";
        if (mBean != null) {
            String vistts = mBean.getVistts();
            if (vistts != null) {
                playCount = vistts;
            }
        }

        String read_desc = "";
        if (mBean != null) {
            read_desc = mBean.getRead_desc();
            if (read_desc == null) {
                read_desc = "";
            }
        }

        String price = "";
        if (mBean != null) {
            price = mBean.getRead_price();
            if (price == null) {
                price = "";
            }
        }

        String read_unit = "";
        if (mBean != null) {
            read_unit = mBean.getRead_unit();
            if (read_unit == null) {
                read_unit = "";
            }
        }

        // A missing entry gives 0, which takes the non-bold price layout.
        int bold = mBean != null ? mBean.getBold() : 0;
        // Holders of any other class receive no binding at all.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            TextView titleView = articleViewHolder.getTitle();
            if (titleView != null) {
                titleView.setText(title);
            }

            TextView durationView = articleViewHolder.getDuration();
            if (durationView != null) {
                durationView.setText(duration);
            }

            TextView typeView = articleViewHolder.getType();
            if (typeView != null) {
                typeView.setText(type);
            }

            TextView playCountView = articleViewHolder.getPlayCount();
            if (playCountView != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(playCount);
                builder.append("次播放");
                playCountView.setText(builder.toString());
            }

            // The price line is built only when description, price and unit are all non-empty.
            // Example: description D, price 9.9, unit U and bold 1 give D in one color, 9.9 bold
            // in a second color, then U in the first color.
            if (!read_desc.equals("") && !price.equals("")
                    && !read_unit.equals("")) {
                StringBuilder html = new StringBuilder();
                String priceHtml;
                // The two branches differ only in the b tag around the price.
                if (bold == 1) {
                    html.append("<font color='#EC472D'>");
                    html.append(read_desc);
                    html.append("</font>");
                    html.append("<b><font color='#FF0000'>");
                    html.append(price);
                    html.append("</font></b>");
                    html.append("<font color='#EC472D'>");
                    html.append(read_unit);
                    html.append("</font>");
                    priceHtml = html.toString();
                } else {
                    html.append("<font color='#EC472D'>");
                    html.append(read_desc);
                    html.append("</font>");
                    html.append("<font color='#FF0000'>");
                    html.append(price);
                    html.append("</font>");
                    html.append("<font color='#EC472D'>");
                    html.append(read_unit);
                    html.append("</font>");
                    priceHtml = html.toString();
                }

                TextView priceView = articleViewHolder.getPrice();
                if (priceView != null) {
                    // Html.fromHtml turns the font and b tags into styled text for the view.
                    priceView.setText(Html.fromHtml(priceHtml));
                }
            } else {
                TextView priceView = articleViewHolder.getPrice();
                if (priceView != null) {
                    // Clearing the text keeps a recycled row from showing the previous entry's
                    // price.
                    priceView.setText("");
                }
            }

            // Only the first picture is loaded; the image is cleared first, so a recycled row
            // shows no earlier picture when there is none.
            Glide.with(this.context).clear(articleViewHolder.getImage());
            if (mBean != null && mBean.getArt_pic() != null && mBean.getArt_pic().length > 0) {
                Glide.with(this.context).asBitmap().load("" + mBean.getArt_pic()[0])
                        .into(articleViewHolder.getImage());
            }

            LinearLayout itemLayout = articleViewHolder.getItemLayout();
            if (itemLayout != null) {
                // The handler captures the bind-time position and reads the listener field only
                // when clicked.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        OnRecyclerViewClickListener clickListener = VideoListAdapter.this.listener;
                        if (clickListener != null) {
                            clickListener.onRecyclerViewClick(view, position);
                        }
                    }
                });
            }

        }
    }

    public LayoutInflater inflater;
    /**
     * May hold entries of any class; null is treated as an empty list.
     */
    public List<Object> items;
    /**
     * View type code returned for article entries and compared against in onBindViewHolder and
     * onCreateViewHolder.
     */
    public int viewType;
    public Context context;
    /**
     * Null until setListener is called; while null, row clicks do nothing.
     */
    public OnRecyclerViewClickListener listener;
}
