/*
 * Shows a filtered list of sources while keeping the full source list in step with it. Each row
 * shows the name, the follower count, a popular badge, a Picasso thumbnail and a selected overlay.
 * A tap flips the tapped result's flag and copies it to the entry with the same id in the full
 * list. It then redraws, publishes the full list and the tapped source's section id through
 * Akhbarak's static setters, and finally asks the AllCheckedListener to refresh its checkbox. Rows
 * play the recycler_in animation only when their position is higher than any bound before.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.fragments.SourceFragment;
import net.renvodex.akhbarak.utils.Utils;

public class SearchSourcesAdapter extends RecyclerView.Adapter<SearchSourcesAdapter.MyViewHolder> {
    private ArrayList<Source> mSourcesList;
    private ArrayList<Source> mSearchResultSourcesList;
    private Activity mActivity;
    private SourceFragment.AllCheckedListener allCheckedListener;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public SearchSourcesAdapter(Activity activity, ArrayList<Source> mSourcesList, ArrayList<Source> mSearchResultSourcesList, SourceFragment.AllCheckedListener allCheckedListener) {
        this.mSourcesList = mSourcesList;
        this.mSearchResultSourcesList = mSearchResultSourcesList;
        this.mActivity = activity;
        this.allCheckedListener = allCheckedListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_source, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Source mSource = mSearchResultSourcesList.get(position);
        holder.mSourceNameTextView.setText(mSource.getName());
        // For example, 120 followers shows as "120 " followed by the follower string.
        holder.mSourceFollowersTextView.setText(mSource.getFollowersCount() + " " + mActivity.getString(R.string.follower));
        // INVISIBLE keeps the badge's space in the row, whereas the selection views below use GONE
        // and give theirs up.
        if (mSource.isPopular())
            holder.mSpecialTextView.setVisibility(View.VISIBLE);
        else
            holder.mSpecialTextView.setVisibility(View.INVISIBLE);
        // Picasso is called only for a non-null photo with a non-empty original URL; a source
        // without one gets the placeholder, not the image of the source the row showed before.
        if (mSource.getPhoto() != null && !Utils.isEmptyString(mSource.getPhoto().getOriginal())) {
            // fit() scales the image to the ImageView's measured size, so Picasso waits until the
            // view has been laid out before loading.
            Picasso.get().load(mSource.getPhoto().getOriginal()).placeholder(R.drawable.ic_thumb_big_source).fit().into(holder.mSourceImageView);
        } else {
            Picasso.get().cancelRequest(holder.mSourceImageView);
            holder.mSourceImageView.setImageResource(R.drawable.ic_thumb_big_source);
        }
        if (mSource.isSelected()) {
            holder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
            holder.mSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedBackgroundView.setVisibility(View.GONE);
            holder.mSelectedImageView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchResultSourcesList.get(position).setSelected(!mSearchResultSourcesList.get(position).isSelected());
                // The new flag is written to the full list by id rather than by position, since a
                // result's position need not match its place in the full list.
                changeSelectionInMainList(mSearchResultSourcesList.get(position).getId(), mSearchResultSourcesList.get(position).isSelected());
                notifyDataSetChanged();
                // This runs after the full list has been updated, so the list handed to Akhbarak
                // already carries this tap.
                Akhbarak.setSourcesList(mSourcesList);
                Akhbarak.setSectionId(mSearchResultSourcesList.get(position).getSectionId());
                allCheckedListener.updateCheckBox();
            }
        });
        // Example: the first binds cover 0 to 5, leaving lastPosition at 5. Scrolling back to 3
        // skips the animation, while reaching 6 plays it and moves lastPosition to 6.
        if (position > lastPosition) {
            Animation mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.recycler_in);
            holder.itemView.startAnimation(mAnimation);
            lastPosition = position;
        }

    }

    @Override
    public int getItemCount() {
        return mSearchResultSourcesList.size();
    }

    /**
     * Linear scan by id. Only the first match is changed, and an id absent from the full list
     * changes nothing.
     */
    private void changeSelectionInMainList(int id, boolean isSelected) {
        for (int i = 0; i < mSourcesList.size(); i++) {
            if (mSourcesList.get(i).getId() == id) {
                mSourcesList.get(i).setSelected(isSelected);
                break;
            }
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mSourceNameTextView, mSourceFollowersTextView, mSpecialTextView;
        ImageView mSourceImageView, mSelectedImageView;
        View mSelectedBackgroundView;

        MyViewHolder(View itemView) {
            super(itemView);
            mSourceNameTextView = itemView.findViewById(R.id.tv_source_name);
            mSourceFollowersTextView = itemView.findViewById(R.id.tv_source_followers);
            mSourceImageView = itemView.findViewById(R.id.iv_source);
            mSpecialTextView = itemView.findViewById(R.id.tv_special);
            mSelectedImageView = itemView.findViewById(R.id.iv_selected);
            mSelectedBackgroundView = itemView.findViewById(R.id.v_selected_bg);
        }
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView only reuses a
     * holder for the position it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
