/*
 * Lists topics as rows with a name and a large image, using UltimateViewAdapter from the
 * ultimaterecyclerview library, and opens a topic's stories listing when a row is tapped.
 * onCreateViewHolder(parent) inflates the topic row and onBindViewHolder fills it. The header and
 * footer hooks wrap the given views in the library's base holder. A row animates in when its
 * position is further down than any bound before.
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

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Topic;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.Utils;

public class TopicsAdapter extends UltimateViewAdapter {

	private ArrayList<Topic> mTopicsList;
	private Activity mActivity;
	private int lastPosition = -1; 

	public class ViewHolder extends UltimateRecyclerviewViewHolder {
		public TextView mNameTextView, mDateTextView;
		public ImageView mPhotoImageView;

		public ViewHolder(View view) {
			super(view);
			mNameTextView = view.findViewById(R.id.tv_name);
			mDateTextView = view.findViewById(R.id.tv_date);
			mPhotoImageView = view.findViewById(R.id.iv_photo);
		}
	}

	public TopicsAdapter(Activity activity, ArrayList<Topic> topicsList) {

		mTopicsList = topicsList;
		mActivity = activity;
	}



	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		final Topic topic = mTopicsList.get(position);
		// A null entry leaves the row's views as they were last bound, though the entrance
		// animation below still runs.
		if (topic != null) {
			final ViewHolder mHolder = (ViewHolder) holder;
			mHolder.mNameTextView.setText(topic.getName());


			// With a large image URL, Picasso loads it fitted to the view and shows the topic
			// placeholder until it arrives.
			if(topic.getImage() != null && !Utils.isEmptyString(topic.getImage().getLarge())) {
				Picasso.get().load(topic.getImage().getLarge()).placeholder(R.drawable.ic_thumb_topic).fit().into(mHolder.mPhotoImageView);
			} else {
				// Cancelling first stops an earlier request for this recycled view from replacing
				// the placeholder when it finishes.
				Picasso.get().cancelRequest(mHolder.mPhotoImageView);
				mHolder.mPhotoImageView.setImageResource(R.drawable.ic_thumb_topic);
			}

			mHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the stories listing for this topic's id and name through AppManager.
					AppManager.openTopicsStoriesListingActivity(mActivity, mTopicsList.get(position).getId(), mTopicsList.get(position).getName());
				}
			});
		}

        // lastPosition only increases: binding 0 to 4 leaves it at 4, so revisiting 1 does not
        // animate but binding 5 does.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(mActivity,
                    R.anim.recycler_in);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
	}


	/**
	 * Footer and header views get the library's base holder, which binds no fields of its own.
	 */
	@Override
	public RecyclerView.ViewHolder newFooterHolder(View view) {

		return new UltimateRecyclerviewViewHolder<>(view);
	}

	@Override
	public long generateHeaderId(int i) {

		return 0;
	}

	@Override
	public RecyclerView.ViewHolder newHeaderHolder(View view) {

		return new UltimateRecyclerviewViewHolder<>(view);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_topic, parent, false);

		return new ViewHolder(itemView);
	}

	@Override
	public int getItemCount() {

		return mTopicsList.size();
	}

	@Override
	public int getAdapterItemCount() {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

	}
}
