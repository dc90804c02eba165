/*
 * Stores only true entries, keyed by position; deselecting deletes the key instead of storing
 * false. Keys are not shifted when items are inserted or removed.
 */
package net.renvodex.akhbarak.views;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that remembers which positions are selected. Changing a selection
 * rebinds only the rows concerned.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray mSelectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return mSelectedItems.get(position, false);
    }

    public void toggleSelection(int position) {
        if (mSelectedItems.get(position, false)) {
            mSelectedItems.delete(position);
        } else {
            mSelectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // Walks backwards because deleting at index i leaves lower indices intact; with keys {2,
        // 5}, index 1 (5) goes first, then index 0 (2).
        for (int i = mSelectedItems.size() - 1; i >= 0; i--) {
            int position = mSelectedItems.keyAt(i);
            mSelectedItems.delete(position);
            notifyItemChanged(position);
        }
    }
}
