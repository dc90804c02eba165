/*
 * Lists sources as checkbox rows for the search screen and keeps their selected flags consistent
 * around the entry whose id is -99. Each bind shows the name, the checked state and a count read
 * from the saved section whose id matches the source. A tap on a row is forwarded to its checkbox.
 * The checkbox listener stores the new state, passes the whole list to a SearchFragment host, then
 * applies the -99 rules and redraws every row with notifyDataSetChanged.
 */
package net.renvodex.akhbarak.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.fragments.SearchFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;

public class SearchFragmentSourcesRecyclerAdapter extends RecyclerView.Adapter<SearchFragmentSourcesRecyclerAdapter.MyViewHolder> {
    private ArrayList<Source> mSourceList;
    private Fragment mFragment;

    public SearchFragmentSourcesRecyclerAdapter(Fragment fragment, ArrayList<Source> mSourceList) {
        this.mSourceList = mSourceList;
        this.mFragment = fragment;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final Source source = mSourceList.get(position);
        holder.mSectionNameTextView.setText(source.getName().trim());
        holder.mSectionCheckBox.setChecked(mSourceList.get(position).isSelected());
        int numOfSourcesInSection;
        // Anything thrown while reading the saved section or its sources list counts as 0, so the
        // bind falls back to the all-sources label instead of failing.
        try {
            numOfSourcesInSection = PreferencesUtils.getSection(mFragment.getActivity(), source.getId()).getSources().size();
        } catch (Throwable e) {
            numOfSourcesInSection = 0;
        }
        // Zero, including the fallback above, shows the all-sources label; any other count is
        // formatted into the num_of_sources string.
        if (numOfSourcesInSection == 0) {
            holder.numOfSourcesTextView.setText(mFragment.getString(R.string.all_sources));
        } else {
            holder.numOfSourcesTextView.setText(String.format(mFragment.getString(R.string.num_of_sources), numOfSourcesInSection));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and then runs its click listener, so tapping
                // anywhere on the row acts like tapping the box.
                holder.mSectionCheckBox.performClick();
            }
        });
        holder.mSectionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled by the time this listener runs, so isChecked()
                // is the new state to store.
                mSourceList.get(position).setSelected(holder.mSectionCheckBox.isChecked());
                notifyDataSetChanged();
                if (mFragment instanceof SearchFragment) {
                    ((SearchFragment) mFragment).changeSelection(mSourceList);
                }

                boolean isAtLeastOneSelected = false;

                for (Source mSourceToCheck : mSourceList) {

                    // check whether at least one section is checked (excluding All) to see which action should be applied
                    if (mSourceToCheck.getId() != -99 && mSourceToCheck.isSelected()) {
                        isAtLeastOneSelected = true;
                        break;
                    }
                }

                // Example with [-99 checked, A, B]: checking A finds A selected and takes the else
                // branch, clearing item 0 to leave [A]. Unchecking A afterwards finds nothing
                // selected, so items from index 1 onward are cleared and item 0 is checked again.
                if (mSourceList.get(position).getId() == -99 || !isAtLeastOneSelected) {  // if first position (All) or none of the sections selected, then unSelect all other sections then check first item

                    // Check All Checkbox
                    unSelectSources();
                    // Item 0 is selected here whatever its id, and unSelectSources skips index 0,
                    // so these rules expect the -99 entry to be first.
                    mSourceList.get(0).setSelected(true);
                    notifyDataSetChanged();
                } else {

                    if (mSourceList.get(0).getId() == -99) {
                        mSourceList.get(0).setSelected(false);
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSourceList.size();
    }

    /**
     * Clears every entry except index 0; a list of size 0 or 1 is left unchanged.
     */
    private void unSelectSources() {
        for (int i = 1; i < mSourceList.size(); i++) {
            mSourceList.get(i).setSelected(false);
        }
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mSectionNameTextView, numOfSourcesTextView;
        CheckBox mSectionCheckBox;

        MyViewHolder(View itemView) {
            super(itemView);
            mSectionNameTextView = itemView.findViewById(R.id.tv_section_name);
            numOfSourcesTextView = itemView.findViewById(R.id.num_of_sources_txt);
            mSectionCheckBox = itemView.findViewById(R.id.cv_select);
            // The count container in this shared row layout is hidden for every row made here,
            // while SectionsRecyclerAdapter toggles the same container.
            itemView.findViewById(R.id.num_of_srcs_cont).setVisibility(View.GONE);
        }
    }

}
