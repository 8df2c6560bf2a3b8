/*
 * Shows scenic spots as a list of title rows and reports a tapped spot to the listener given at
 * construction. setList replaces all rows, while addData appends a later page and announces only
 * the new range. The adapter keeps its own list, and the items are copied into it, so callers may
 * change their lists afterwards.
 */
package com.obtelin.cgjj.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelin.net.net.common.vo.ScenicSpotVO;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HometownListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ScenicSpotVO> list = new ArrayList<>();
    private final Consumer<ScenicSpotVO> listener;

    public HometownListAdapter(Consumer<ScenicSpotVO> listener) {
        this.listener = listener;
    }

    public void setList(List<ScenicSpotVO> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ScenicSpotVO> data) {
        list.addAll(data);
        // The inserted range starts at the old size: with 20 rows and 20 new ones, positions 20 to
        // 39 are announced.
        notifyItemRangeInserted(list.size() - data.size(), data.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(40, 24, 40, 24);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the row is a bare
        // TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScenicSpotVO vo = list.get(position);
        ((TextView) holder.itemView).setText(vo.getTitle());
        // The listener is rebound on every bind, so a recycled row always reports the spot it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.accept(vo));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
