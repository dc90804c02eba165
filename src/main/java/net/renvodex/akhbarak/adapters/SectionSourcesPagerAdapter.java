package net.renvodex.akhbarak.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.fragments.SourceFragment;

/**
 * One SourceFragment page per section, keyed by section id.
 */
public class SectionSourcesPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Section> mSections;
    /**
     * While this is 0, item ids equal positions. notifyChangeInPosition moves every id into a new
     * range.
     */
    private long baseId = 0;


    public SectionSourcesPagerAdapter(FragmentManager fm, ArrayList<Section> mSections) {
        super(fm);
        this.mSections = mSections;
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
        return SourceFragment.newInstance(mSections.get(position).getId());
    }

    /**
     * FragmentPagerAdapter finds existing fragments by this id. A new id makes it call getItem
     * again instead of reusing a stale page.
     */
    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return baseId + position;
    }

    /**
     * Notify that the position of a fragment has been changed.
     * Create a new ID for each position to force recreation of the fragment
     *
     * @param n number of items which have been changed
     */
    public void notifyChangeInPosition(int n) {
        // shift the ID returned by getItemId outside the range of all previous fragments
        baseId += getCount() + n;
    }

    /**
     * POSITION_NONE makes the pager drop every page on notifyDataSetChanged, so the shifted ids
     * take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
