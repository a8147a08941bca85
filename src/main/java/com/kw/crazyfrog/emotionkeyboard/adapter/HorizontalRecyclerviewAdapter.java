/*
 * Shows each ImageModel's icon in a horizontal RecyclerView row, tinting the item whose isSelected
 * is set. Taps and long presses go to one optional listener together with the adapter's own list.
 * The list is kept by reference, not copied, so a changed flag shows once the item is bound again.
 */
package com.kw.crazyfrog.emotionkeyboard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kw.crazyfrog.R;
import com.kw.crazyfrog.emotionkeyboard.model.ImageModel;

import java.util.List;

/**
 * 表情面板底部的横向标签，选中的标签加底色。
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageModel> datas;
    private LayoutInflater mInflater;
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.datas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. Binding
        // uses the item layout's root directly as an ImageView.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_recyclerview_horizontal, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageDrawable(datas.get(position).icon);
        // Light grey for the selected item and fully transparent otherwise, so a recycled view
        // loses an old highlight.
        imageView.setBackgroundColor(datas.get(position).isSelected ? 0xffdddddd : 0x00000000);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is read at click time, since a bind-time position goes stale
                    // when items move. It may be NO_POSITION (-1) while the item is being removed.
                    onClickItemListener.onItemClick(v, holder.getAdapterPosition(), datas);
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), datas);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }
}
