// Stand-in for UltimateRecyclerView's UltimateRecyclerviewViewHolder (the served library is built on the
// old support library): a plain androidx RecyclerView.ViewHolder.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
