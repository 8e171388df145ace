/*
 * Shows a list of EditCardBean cards in a RecyclerView, each row inflated from item_edit_card with
 * an icon and a name, and reports long presses on a row to a registered listener. Callers replace
 * the contents through updateData, which refills the adapter's own list and redraws every row.
 * getDataList exposes that same list, so outside code can read or reorder it directly. The
 * listener has to be set before rows are bound, because onBindViewHolder only attaches the
 * long-click handler when one is present.
 */
package com.norretro.hifitpro.function.home.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norretro.hifitpro.R;
import com.norretro.hifitpro.bean.EditCardBean;

import java.util.ArrayList;
import java.util.List;

public class EditCardRecyclerAdapter extends RecyclerView.Adapter<EditCardRecyclerAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never replaced; updateData copies elements into it rather than
     * keeping the caller's list.
     */
    private List<EditCardBean> dataList=new ArrayList<>();
    private LayoutInflater inflater;
    public EditCardRecyclerAdapter(Context context){
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Returns the live backing list, not a copy; changes made through it need a matching notify
     * call to show on screen.
     */
    public List<EditCardBean> getDataList() {
        return dataList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_edit_card,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iconImg.setImageResource(dataList.get(position).getIconId());
        holder.nameTv.setText(dataList.get(position).getItem());
        // Rows bound while no listener is set get no long-click handler, and a listener set later
        // only reaches rows bound after that.
        if (mOnItemClickListener!=null){
            holder.itemView.setOnLongClickListener(v -> {
                // The position is read at press time, not captured at bind time, so it stays right
                // after items move; NO_POSITION means the row has no current adapter position, and
                // the press is consumed without a callback.
                int pos=holder.getAdapterPosition();
                if (pos==RecyclerView.NO_POSITION){
                    return true;
                }
                mOnItemClickListener.onItemLongClick(holder.itemView,dataList.get(pos),pos);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Passing the list returned by getDataList() would leave it empty, since it is cleared before
     * the copy.
     */
    public void updateData(List<EditCardBean> list){
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iconImg;
        ImageView dragImg;
        TextView nameTv;
        ViewHolder(View view){
            super(view);
            iconImg=view.findViewById(R.id.item_edit_card_img);
            dragImg=view.findViewById(R.id.item_edit_card_drag_img);
            nameTv=view.findViewById(R.id.item_edit_card_name_tv);
        }
    }
    public interface OnItemClickListener {
        /**
         * Receives the row view, its EditCardBean as favor, and the row's current adapter
         * position.
         */
        void onItemLongClick(View view, Object favor, int position);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
