/*
 * Adapts a list of strings to a RecyclerView, one item_textview row per entry, and forwards taps
 * and long presses to one optional listener. The caller's list is held by reference, so removeData
 * takes the entry out of that same list and animates the row away.
 */
package etvg.rc.watch2.ui.rc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import etvg.rc.watch2.R;

/** The list of sport records: one line each; a tap or a long press reports the row. */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final List<String> list;
    private OnItemClickListener listener;

    public HomeAdapter(Context context, List<String> list) {
        this.context = context;
        // If the caller changes this list directly, it must also make its own notify call.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void removeData(int position) {
        // Only the upper bound is checked. A position past the end is ignored, and callers must
        // not pass a negative one.
        if (position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv.setText(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a row still reports its current
            // index after rows above it are removed. During a pending layout it can be NO_POSITION
            // (-1).
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
            // Returning true consumes the long press, so a plain click does not fire as well.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
