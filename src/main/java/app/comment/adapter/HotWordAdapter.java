/*
 * Shows each hot word's text in a row inflated from item_hot_word and reports taps on that text,
 * with the row position, to an optional OnRecyclerViewClickListener.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renterix.xb.net.response.SearchHotResponseEntity;

import java.util.List;

import app.comment.ui.adapter.holder.HotWordHolder;
import app.listener.OnRecyclerViewClickListener;

/**
 * ********************************
 *
 * 热词适配器
 */
public class HotWordAdapter extends RecyclerView.Adapter<HotWordHolder> {
    /**
     * Created once in the constructor from the given context and reused for every row.
     */
    public LayoutInflater inflater;
    public List<SearchHotResponseEntity.DatasBean.HotwordBean> hotWords;
    public OnRecyclerViewClickListener listener;

    public HotWordAdapter(Context context, List<SearchHotResponseEntity.DatasBean.HotwordBean> hotWords) {
        this.hotWords = hotWords;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index it.
        return hotWords == null ? 0 : hotWords.size();
    }

    @Override
    public HotWordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotWordHolder(inflater.inflate(R.layout.item_hot_word, parent, false));
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HotWordHolder holder, final int position) {
        holder.text.setText(hotWords.get(position).getHot_word());
        // Each bind replaces the click handler on the reused text view. The listener field is read
        // when a tap happens, so a listener set later still takes effect, and a null listener
        // ignores taps.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRecyclerViewClick(v, position);
            }
        });
    }
}
