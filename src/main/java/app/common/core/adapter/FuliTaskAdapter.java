/*
 * Shows one reward task per row in a RecyclerView. onCreateViewHolder inflates item_fuli_task into
 * a TaskHolder. onBindViewHolder then fills its name, description, reward and progress status from
 * the bean at that position. A tap on a row goes with its position to the listener given to
 * setListener.
 */
package app.common.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renterix.xb.R;
import com.renterix.xb.net.response.UserFuliTaskListResponse;

import java.util.List;

import app.listener.OnRecyclerViewClickListener;

/**
 * 福利任务适配器: one row per task, with its name, description, reward and progress; a tap on a
 * row goes to the listener.
 */
public class FuliTaskAdapter extends RecyclerView.Adapter<FuliTaskAdapter.TaskHolder> {
    public LayoutInflater inflater;
    public List<UserFuliTaskListResponse.TaskListBean> tasks;
    public OnRecyclerViewClickListener listener;

    public FuliTaskAdapter(Context context, List<UserFuliTaskListResponse.TaskListBean> tasks) {
        this.tasks = tasks;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index a null list.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskHolder(inflater.inflate(R.layout.item_fuli_task, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, final int position) {
        UserFuliTaskListResponse.TaskListBean task = tasks.get(position);
        holder.name.setText(task.getName());
        holder.desc.setText(task.getTaskdesc());
        // The reward is shown with a plus sign and the coin unit, e.g. a reward of 50 gives
        // "+50金币".
        holder.reward.setText("+" + task.getReward() + "金币");
        // A task counts as done once turnindex reaches successnum, e.g. 3 of 3 is done while 2 of
        // 3 shows "去完成 2/3"; a successnum of 0 always counts as done.
        boolean done = task.getTurnindex() >= task.getSuccessnum();
        holder.status.setText(done ? "已完成" : "去完成 " + task.getTurnindex() + "/" + task.getSuccessnum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and the listener is read when the
                // click happens, so one set after binding still gets taps; taps are dropped while
                // none is set.
                if (listener != null) listener.onRecyclerViewClick(v, position);
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter; the four TextViews are final and looked up
     * once per inflated row.
     */
    public static class TaskHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView desc;
        public final TextView reward;
        public final TextView status;

        public TaskHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_fuli_task_name);
            desc = itemView.findViewById(R.id.item_fuli_task_desc);
            reward = itemView.findViewById(R.id.item_fuli_task_reward);
            status = itemView.findViewById(R.id.item_fuli_task_status);
        }
    }
}
