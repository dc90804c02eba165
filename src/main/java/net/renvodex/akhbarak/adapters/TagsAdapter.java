/*
 * Lists tags as tappable name rows; tapping one opens, through AppManager, the stories listing for
 * that tag's id and name. A row animates in when its position is further down than any bound
 * before.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.utils.AppManager;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.MyViewHolder> {

	private ArrayList<Tag> mTagsList;
	private Activity mActivity;
	/**
	 * Highest position bound so far; starting at -1 lets position 0 animate on its first bind.
	 */
	private int lastPosition = -1; 

	private Switch mUrgentNewsSwitch;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView mNameTextView;

		public MyViewHolder(View view) {
			super(view);
			mNameTextView = view.findViewById(R.id.tv_name);

		}
	}

	public TagsAdapter(Activity activity, ArrayList<Tag> tagsList) {
		
		this.mTagsList = tagsList;
		this.mActivity = activity;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tag, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final TagsAdapter.MyViewHolder holder, final int position) {

		final Tag tag = mTagsList.get(position);
		holder.mNameTextView.setText(tag.getName());

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the tag's id and name to the listing screen, started from the adapter's
				// activity.
				AppManager.openStoriesTagsListingActivity(mActivity, mTagsList.get(position).getId(), mTagsList.get(position).getName());
			}
		});
		
        // After positions 0 to 5 are bound lastPosition is 5; rebinding 2 on scrolling back skips
        // the animation, while binding 6 animates and sets it to 6.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mActivity,
                    R.anim.recycler_in);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
	}

	@Override
	public int getItemCount() {
		return mTagsList.size();
	}

	/**
	 * Each position is its own view type, so a recycled holder only comes back for the position it
	 * was made for.
	 */
	@Override
	public int getItemViewType(int position) {

		return position;
	}

}
