/*
 * Fills a navigation drawer list from parallel arrays: titles, normal icons and active icons, all
 * read at the same row position. Each row inflates row_drawer. Binding highlights a row when the
 * inherited selection state marks its position: it then shows the active icon, white text and a
 * visible selector view. Other rows get the normal icon and the drawer text color. A tap goes from
 * the row's ViewHolder to the supplied ClickListener with the adapter position, and the caller
 * decides what selecting means.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.views.SelectableAdapter;

public class DrawerAdapter extends SelectableAdapter<DrawerAdapter.ViewHolder> {

    private static final int TYPE_ROW = 1;
    /**
     * Row count comes from this array. Both icon arrays are read at the same index, so each must
     * hold at least as many entries as there are titles.
     */
    private final String[] mTitlesList;
    private final TypedArray mIconsNormalList,mIconsActiveList;
    private ViewHolder.ClickListener clickListener;
    /**
     * Used only to resolve color resources while binding.
     */
    private Activity mActivity;


    public DrawerAdapter(Activity activity, String[] titlesList, TypedArray iconsNormalList, TypedArray iconsActiveList, ViewHolder.ClickListener clickListener) {
        mTitlesList = titlesList;
        mIconsNormalList = iconsNormalList;
        mIconsActiveList = iconsActiveList;
        this.clickListener = clickListener;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTitleTextView.setText(mTitlesList[position]);
        // Both branches set the selector, the icon and the text color. Holders are recycled, so a
        // row that skipped any of these would keep the previous row's highlighted or plain look.
        if (isSelected(position) && position < 10) { // only white names from 0 to 9
            holder.mSelectorView.setVisibility(View.VISIBLE);
            holder.mIconImageView.setImageDrawable(mIconsActiveList.getDrawable(position));
            holder.mTitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        } else {
            holder.mSelectorView.setVisibility(View.GONE);
            holder.mIconImageView.setImageDrawable(mIconsNormalList.getDrawable(position));
            holder.mTitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.drawer_normal_text));
        }
        // Only the last row hides its divider; a recycled holder shows it again on other rows.
        if (position == mTitlesList.length - 1)
            holder.mDividerView.setVisibility(View.GONE);
        else
            holder.mDividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mTitlesList.length;
    }

    /**
     * Every row has the same layout, so one constant type lets RecyclerView reuse any holder at
     * any position.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ROW;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTitleTextView;
        private ImageView mIconImageView;
        private View mSelectorView;
        private View mDividerView;
        private ClickListener listener;

        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
            mIconImageView = itemView.findViewById(R.id.iv_icon);
            mSelectorView = itemView.findViewById(R.id.v_selector);
            mDividerView = itemView.findViewById(R.id.v_divider);
            this.listener = listener;
            // The whole row, not just the title or icon, is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed or rebound, and that value is passed on unchanged.
                listener.onDrawerItemClick(getAdapterPosition());
            }
        }

        /**
         * Implemented by the drawer's owner to react to a row being tapped.
         */
        public interface ClickListener {
            void onDrawerItemClick(int position);
        }

    }
}
