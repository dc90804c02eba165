/*
 * Backs a tabbed pager with one StoriesFragment per section, each tab titled by its section name.
 * changeStoryView pushes a new layout type only to the StoriesFragments the fragment manager holds
 * at that moment, so a page created afterwards does not receive it.
 */
package net.renvodex.akhbarak.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.fragments.StoriesFragment;

public class StoriesListingPagerAdapter extends FragmentPagerAdapter {


	private ArrayList<Section> mSections;
	private long baseId = 0;
	FragmentManager mFragmentManager = null;
	private int mStoryViewType;

	public StoriesListingPagerAdapter(FragmentManager fm, ArrayList<Section> sections) {
		super(fm);
		mFragmentManager = fm;
		this.mSections = sections;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mSections.get(position).getName();
	}

	@Override
	public int getCount() {
		return mSections.size();
	}

	@Override
	public Fragment getItem(int position) {
		return StoriesFragment.newInstance(mSections.get(position));
	}

	public void changeStoryView(int storyViewType) {

		// Walks the manager's live fragments rather than the adapter's positions, skipping every
		// fragment that is not a StoriesFragment.
		List<Fragment> fragmentList = mFragmentManager.getFragments();
		for (int i = 0; i < fragmentList.size(); i++)
			if (fragmentList.get(i) instanceof StoriesFragment) {
				((StoriesFragment) fragmentList.get(i)).changeStoryView(storyViewType, false);
			}
		
	}
}
