/*
 * Shows a list of menu entries from a profile response, one row per BottomBean, each with a title,
 * an HTML-coloured value label, an optional red dot and an icon loaded by Glide. The constructor
 * builds the inflater from the given context, onCreateViewHolder inflates item_menu rows, and
 * onBindViewHolder fills them and wires row clicks. A listener set through setListener receives
 * the clicked view and the row position; with none set, clicks do nothing.
 */
package app.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.renterix.xb.R;
import com.renterix.xb.net.response.MineInfoResponseEntity;

import app.comment.ui.adapter.holder.MenuViewHolder;
import app.listener.OnRecyclerViewClickListener;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    /**
     * May be null, which getItemCount reports as zero rows; the list is read directly, so the
     * caller must notify the adapter after changing it.
     */
    public List<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean> items;

    public LayoutInflater inflater;

    /**
     * Used by Glide to load each row's icon in onBindViewHolder.
     */
    public Context context;

    public OnRecyclerViewClickListener listener = null;

    public MenuAdapter(Context context, List<MineInfoResponseEntity.DatasBean.MenuBean.BottomBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new MenuViewHolder(inflater.inflate(R.layout.item_menu, parent, false));
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder vh, final int position) {
        MineInfoResponseEntity.DatasBean.MenuBean.BottomBean bean = items.get(position);
        String title = bean.getTitle().getValue();
        String color = bean.getContent().getColor();
        // Appending an empty string turns a null value into the text "null", so only a truly empty
        // value takes the clearing branch below.
        String vaule = bean.getContent().getValue() + "";
        // An empty value clears the label, which a recycled row may still show.
        if (!"".equals(vaule)) {
            // The colour string goes straight into the font tag; for example colour #ff0000 and
            // value 3 give <font color='#ff0000'>3</font>, which Html.fromHtml renders in red.
            String htmlStr = "<font color='" + color + "'>" + vaule + "</font>";
            vh.label.setText(Html.fromHtml("" + htmlStr));
        } else {
            vh.label.setText("");
        }
        // Only the exact string "1" shows the dot; any other value, null included, hides it, which
        // also resets recycled rows.
        if ("1".equals(bean.getRedDotSign())) {
            vh.redDot.setVisibility(View.VISIBLE);
        } else {
            vh.redDot.setVisibility(View.GONE);
        }
        vh.title.setText(title + "");

        Glide.with(context)
                .asBitmap()
                .load(bean.getPicUrl() + "")
                .into(vh.icon);


        // listener is looked up when clicked, so it may be set after binding.
        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the one captured when this row was last bound.
                    listener.onRecyclerViewClick(v, position);
                }
            }
        });
    }
}
