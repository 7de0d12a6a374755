/*
 * Shows a list of strings, one item_text_list row each, and forwards taps on a row's label to an
 * optional listener with the row's position. The list is held as given and may be null, which
 * shows no rows.
 */
package app.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renterix.xb.R;

import app.comment.ui.adapter.holder.TextViewHolder;
import app.listener.OnRecyclerViewClickListener;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextViewHolder> {
    public List<String> items;

    public LayoutInflater inflater;

    public OnRecyclerViewClickListener listener;


    public TextListAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new TextViewHolder(inflater.inflate(R.layout.item_text_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TextViewHolder vh, final int position) {
        // Each bind sets the text and a fresh click handler, so a recycled holder never keeps the
        // previous row's handler.
        vh.label.setText(items.get(position));
        vh.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still takes effect;
                // the position is the one captured when this row was bound.
                if (listener != null) {
                    listener.onRecyclerViewClick(v, position);
                }
            }
        });
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }
}
