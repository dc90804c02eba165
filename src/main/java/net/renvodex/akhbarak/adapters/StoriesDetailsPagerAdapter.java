/*
 * Supplies one detail fragment per story to a swipeable pager, choosing the fragment class from
 * the story's type string, and lets more stories be appended later. Off-screen pages can have
 * their fragments destroyed and rebuilt through getItem, as a state pager adapter does.
 */
package net.renvodex.akhbarak.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.fragments.AdsFragment;
import net.renvodex.akhbarak.fragments.ArticleDetailsFragment;
import net.renvodex.akhbarak.fragments.GalleryDetailsFragment;
import net.renvodex.akhbarak.fragments.VideoDetailsFragment;

public class StoriesDetailsPagerAdapter extends FragmentStatePagerAdapter {


	private ArrayList<Story> mStories;
	private boolean mIsFromLiveFeeds = false;

	public StoriesDetailsPagerAdapter(FragmentManager fm, ArrayList<Story> stories) {
		super(fm);

		this.mStories = stories;
	}
	
	public StoriesDetailsPagerAdapter(FragmentManager fm, ArrayList<Story> stories, boolean isFromLiveFeeds) {
		super(fm);

		this.mStories = stories;
		// Only article pages receive this flag.
		mIsFromLiveFeeds = isFromLiveFeeds;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager.
		return (mStories != null) ? mStories.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {

		switch (mStories.get(position).getStoryType()){
			case "article" :
				return ArticleDetailsFragment.newInstance(mStories.get(position), mIsFromLiveFeeds);
			case "gallery" :
				return GalleryDetailsFragment.newInstance(mStories.get(position));
			case "video" :
				return VideoDetailsFragment.newInstance(mStories.get(position));
			// Any type string other than article, gallery or video shows an AdsFragment.
			default :
				return AdsFragment.newInstance();
		}
	}

	public void setNewStories(List<Story> newStories){

		// New stories are appended to the list given to the constructor; with a null list nothing
		// is added and the pager is not refreshed.
		if(mStories != null) {
			mStories.addAll(newStories);
			notifyDataSetChanged();
		}
	}
}
