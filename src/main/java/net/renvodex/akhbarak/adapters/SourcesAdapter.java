/*
 * Shows news sources as selectable rows, each showing a Source's name, follower count, popularity
 * badge, photo and selection state. Tapping a row flips that source's selected flag and rebinds
 * every row. It then hands the whole list and the tapped source's section id to Akhbarak's static
 * setters, and finally asks the supplied AllCheckedListener to refresh its checkbox. A row slides
 * in with an animation when its position is further down than any bound before.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.fragments.SourceFragment;
import net.renvodex.akhbarak.utils.Utils;

public class SourcesAdapter extends RecyclerView.Adapter<SourcesAdapter.MyViewHolder> {

	/**
	 * Held by reference, so a tap changes the selected flag on the caller's own Source objects.
	 */
	private ArrayList<Source> mSourcesList;
	private Activity mActivity;
	private int lastPosition = -1;
	private SourceFragment.AllCheckedListener allCheckedListener;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView mSourceNameTextView, mSourceFollowersTextView;
		public TextView mSpecialTextView;
		public ImageView mSourceImageView, mSelectedImageView;
		public View mSelectedBackgroundView;

		public MyViewHolder(View view) {
			super(view);
			mSourceNameTextView = view.findViewById(R.id.tv_source_name);
			mSourceFollowersTextView = view.findViewById(R.id.tv_source_followers);
			mSourceImageView = view.findViewById(R.id.iv_source);
			mSpecialTextView = view.findViewById(R.id.tv_special);
			mSelectedImageView = view.findViewById(R.id.iv_selected);
			mSelectedBackgroundView = view.findViewById(R.id.v_selected_bg);
		}
	}

	public SourcesAdapter(Activity activity, ArrayList<Source> sourcesList, SourceFragment.AllCheckedListener allCheckedListener) {
		
		this.mSourcesList = sourcesList;
		this.mActivity = activity;
		this.allCheckedListener = allCheckedListener;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_source, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final SourcesAdapter.MyViewHolder holder, final int position) {

		final Source source = mSourcesList.get(position);

		holder.mSourceNameTextView.setText(source.getName());
		// Joins the count, a space and the localized follower word, so a count of 120 is followed
		// by " " and that string.
		holder.mSourceFollowersTextView.setText(source.getFollowersCount()+" "+mActivity.getString(R.string.follower));
		
		if(source.isPopular()){
			holder.mSpecialTextView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the badge's space in the row, unlike the GONE used for the selection
			// views below, which collapse.
			holder.mSpecialTextView.setVisibility(View.INVISIBLE);
		}
		
		// The image is requested only when a photo with a non-empty original URL exists; Picasso
		// shows the source placeholder while loading and scales the image to the view's size.
		if (source.getPhoto() != null && !Utils.isEmptyString(source.getPhoto().getOriginal())) {
			Picasso.get().load(source.getPhoto().getOriginal()).placeholder(R.drawable.ic_thumb_big_source).fit().into(holder.mSourceImageView);
		}

		if(source.isSelected()){
			holder.mSelectedBackgroundView.setVisibility(View.VISIBLE);
			holder.mSelectedImageView.setVisibility(View.VISIBLE);
		}else{
			holder.mSelectedBackgroundView.setVisibility(View.GONE);
			holder.mSelectedImageView.setVisibility(View.GONE);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSourcesList.get(position).setSelected(!mSourcesList.get(position).isSelected());
				notifyDataSetChanged();
				Akhbarak.setSourcesList(mSourcesList);
				Akhbarak.setSectionId(mSourcesList.get(position).getSectionId());
				// Runs last, so the listener sees the shared list and section id already updated
				// for this toggle.
				allCheckedListener.updateCheckBox();
			}
		});

		// lastPosition only grows: after positions 0 to 7 are bound it is 7, so scrolling back to
		// 3 binds without animation, while 8 animates and raises it to 8.
		if (position > lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.recycler_in);
			holder.itemView.startAnimation(animation);
			lastPosition = position;
		}
	}

	@Override
	public int getItemCount() {
		return mSourcesList.size();
	}

	/**
	 * Returning the position makes every row its own view type, so a recycled holder comes back
	 * only for the same position; onCreateViewHolder ignores the type and inflates the same
	 * layout.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
