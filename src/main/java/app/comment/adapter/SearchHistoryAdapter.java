/*
 * Lists plain strings in rows inflated from item_search_history and shows each string in the row's
 * text view. Two views in each row, first and second, report taps with the row position to one
 * optional listener, which tells them apart by the view it receives.
 */
package app.comment.adapter;

import com.renterix.xb.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.comment.ui.adapter.holder.TextListHolder;
import app.listener.OnRecyclerViewClickListener;

/**
 * ********************************
 *
 * 文字适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<TextListHolder> {
    /**
     * Created once in the constructor and reused for every row.
     */
    public LayoutInflater inflater;
    public List<String> items;
    public OnRecyclerViewClickListener listener;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never indexes it.
        return items == null ? 0 : items.size();
    }

    @Override
    public TextListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextListHolder(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TextListHolder holder, final int position) {
        holder.text.setText(items.get(position));
        // Both handlers send the same position, so the view argument is the only thing that
        // differs between them. The listener is read when a tap happens, so one set after binding
        // still receives taps.
        holder.first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRecyclerViewClick(v, position);
            }
        });
        holder.second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRecyclerViewClick(v, position);
            }
        });
    }
}
