/*
 * Keeps its own copy of the items and binds each row by calling the subclass's convert with a
 * ViewHolder. The ViewHolder caches views by id. Click handling is attached at bind time. The
 * listener is read when the row is tapped, so it can be set before or after the rows are shown.
 */
package com.norretro.hifitpro.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row inflates getLayoutId() and is filled by convert;
 * a tapped row is handed to the OnItemClickListener with its item and position.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    protected final Context mContext;
    /**
     * Owned by the adapter; callers' lists are copied into it, never kept.
     */
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecylerAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(ViewHolder holder, T item, int position);

    /** Shows data instead of the rows shown so far (none for null). */
    public void setList(List<T> data) {
        // Copies the given items, so later changes to the caller's list do not show.
        // notifyDataSetChanged then redraws every row.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changing it directly needs a notify call, or the rows on
     * screen fall out of step with it.
     */
    public List<T> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself. The parent is still
        // passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        convert(holder, item, position);
        // A new click listener is set on every bind, replacing the one from the row's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time because rows may have moved since binding. It
                // is RecyclerView.NO_POSITION (-1) if the row was removed and the layout has not
                // updated yet.
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A row; its views are looked up once by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps view ids to views found in this row, so each id is looked up once per holder.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                // An id that is not in the row caches null, so the lookup runs again on each call.
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked. Asking for the wrong view type throws ClassCastException at
            // the caller's assignment.
            return (V) view;
        }
    }
}
