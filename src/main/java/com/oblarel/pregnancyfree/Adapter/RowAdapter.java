/*
 * Shared base for the list adapters. A subclass passes its data list and row layout id to the
 * constructor and implements bind. This class inflates the rows, counts the items and routes row
 * taps. The list is kept by reference, not copied. The screens in this document show new data by
 * setting a new adapter.
 */
package com.oblarel.pregnancyfree.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of rows, each inflated from one row layout. A tap on a row
 * goes to the listener given to setOnItemClickListener.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    /**
     * Receives the adapter position of the tapped row and the row view.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    private final List<? extends T> mDataset;
    private final int rowLayout;
    /**
     * Null until set, and taps are ignored while it is null. The tap handler reads this field at
     * tap time, so a listener set after the rows exist still works.
     */
    private MyClickListener myClickListener;

    RowAdapter(List<? extends T> dataset, int rowLayout) {
        this.mDataset = dataset;
        this.rowLayout = rowLayout;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Fills the row's views from item.
     */
    abstract void bind(View row, T item);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        final RowHolder holder = new RowHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // The position is read at tap time, not when the holder is made, because
                    // holders are recycled for other positions. It can be RecyclerView.NO_POSITION
                    // (-1) while a layout update is pending.
                    myClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // itemView is the whole row, so bind looks up its child views by id on every bind.
        bind(holder.itemView, mDataset.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
