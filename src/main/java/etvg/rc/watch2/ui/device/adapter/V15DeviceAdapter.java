/*
 * Shows scan results as text rows in a RecyclerView, one row per entry of the caller's list. The
 * adapter keeps that list by reference, so the caller changes it and then notifies the adapter. A
 * row tap goes to one optional listener as the row's current position.
 */
package etvg.rc.watch2.ui.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import etvg.rc.watch2.R;
import etvg.rc.watch2.ui.device.model.SearchResult;

/** The bands a V15 scan found: name, address and signal; a tap reports the row. */
public class V15DeviceAdapter extends RecyclerView.Adapter<V15DeviceAdapter.Holder> {

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<SearchResult> devices;
    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private onItemClickListener listener;

    public V15DeviceAdapter(Context context, List<SearchResult> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_textview, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchResult d = devices.get(position);
        // For rssi -60 the row reads [-60], then the name, a space and the address; a band with no
        // name shows an empty name.
        holder.tv.setText("[" + d.rssi + "]" + d.getName() + " " + d.getAddress());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, so it stays right after
            // rows shift; during a removal it can be RecyclerView.NO_POSITION (-1).
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
