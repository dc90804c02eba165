/*
 * Lists sections as checkbox rows and keeps the host SectionSourcesActivity's tabs in step with
 * the checked ones. With mDisplaySources set, a checked row shows a source-count container that
 * asks the activity to show that section's tab when tapped. Checking a row adds its tab.
 * Unchecking removes the tab, unless no other section is selected, in which case the row is
 * re-checked and a toast is shown. Either way the -99 rules then run and the list is redrawn with
 * notifyDataSetChanged.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.Utils;

public class SectionsRecyclerAdapter extends RecyclerView.Adapter<SectionsRecyclerAdapter.MyViewHolder> {
    private ArrayList<Section> mSectionsList;
    private Activity mActivity;
    /**
     * Whether rows may show the source-count container; when false it stays GONE whatever the
     * selection.
     */
    private boolean mDisplaySources;


    public SectionsRecyclerAdapter(Activity activity, ArrayList<Section> mSectionsList, boolean mDisplaySources) {
        this.mSectionsList = mSectionsList;
        this.mActivity = activity;
        this.mDisplaySources = mDisplaySources;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_recycler, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final Section section = mSectionsList.get(position);
        holder.mSectionNameTextView.setText(section.getName().trim());
        if (mSectionsList.get(position).isSelected()) {
            holder.mSectionCheckBox.setChecked(true);
            holder.numOfSourcesContainer.setVisibility(mDisplaySources ? View.VISIBLE : View.GONE);
        } else {
            holder.mSectionCheckBox.setChecked(false);
            // INVISIBLE keeps the container's space on unchecked rows, while GONE removes it
            // entirely when counts are not displayed.
            holder.numOfSourcesContainer.setVisibility(mDisplaySources ? View.INVISIBLE : View.GONE);
        }
        int numOfSourcesInSection;
        // Anything thrown while reading the saved section or its sources list counts as 0, which
        // shows the all-sources label.
        try {
            numOfSourcesInSection = PreferencesUtils.getSection(mActivity, section.getId()).getSources().size();
        } catch (Throwable e) {
            numOfSourcesInSection = 0;
        }
        if (numOfSourcesInSection == 0) {
            holder.numOfSourcesTextView.setText(mActivity.getString(R.string.all_sources));
        } else {
            holder.numOfSourcesTextView.setText(String.format(mActivity.getString(R.string.num_of_sources), numOfSourcesInSection));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and then runs its listener, so a tap anywhere
                // on the row acts on the box.
                holder.mSectionCheckBox.performClick();
            }
        });
        holder.numOfSourcesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a SectionSourcesActivity host reacts; with any other Activity a tap on the
                // container does nothing.
                if (mActivity instanceof SectionSourcesActivity)
                    ((SectionSourcesActivity) mActivity).showSectionTab(mSectionsList.get(position));
            }
        });
        holder.mSectionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox has already toggled when this runs, so isChecked() is the state the
                // user chose.
                if (holder.mSectionCheckBox.isChecked()) {
                    //Add this tab
                    mSectionsList.get(position).setSelected(true);
                    holder.numOfSourcesContainer.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    if (mActivity instanceof SectionSourcesActivity)
                        ((SectionSourcesActivity) mActivity).addSectionTab(mSectionsList.get(position));
                } else {
                    mSectionsList.get(position).setSelected(false);
                    holder.numOfSourcesContainer.setVisibility(View.INVISIBLE);
                    // Selections are counted after this row was cleared, so 0 means the user just
                    // unchecked the last selected section.
                    int selectedItemCount = 0;

                    for (int i = 0; i < mSectionsList.size(); i++) {
                        if (mSectionsList.get(i).isSelected()) {
                            selectedItemCount++;
                        }
                    }

                    // Example: with only A selected, unchecking A gives a count of 0, so A is
                    // re-checked, the toast is shown and its tab stays. With A and B selected,
                    // unchecking A removes A's tab.
                    if (selectedItemCount == 0) {
                        //At least one tab should be present
                        holder.mSectionCheckBox.setChecked(true);
                        mSectionsList.get(position).setSelected(true);
                        Utils.showToast(mActivity, R.string.at_least_one_section);
                        holder.numOfSourcesContainer.setVisibility(View.VISIBLE);

                    } else {
                        //Remove this tab
                        if (mActivity instanceof SectionSourcesActivity)
                            ((SectionSourcesActivity) mActivity).removeSectionTab(mSectionsList.get(position));
                    }
                }

                if (mSectionsList.get(position).getId() == -99) {    // if first position (All) is clicked, then unSelect all other sections
                    unSelectSections();
                    notifyDataSetChanged();
                } else {

                    // A click on any other entry clears index 0's flag, but only when index 0
                    // holds the -99 entry.
                    if (mSectionsList.get(0).getId() == -99) {
                        mSectionsList.get(0).setSelected(false);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSectionsList.size();
    }

    /**
     * Clears every entry except index 0, which these rules expect to be the -99 entry; a list of
     * size 0 or 1 is left unchanged.
     */
    private void unSelectSections() {
        for (int i = 1; i < mSectionsList.size(); i++) {
            mSectionsList.get(i).setSelected(false);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mSectionNameTextView, numOfSourcesTextView;
        CheckBox mSectionCheckBox;
        LinearLayout numOfSourcesContainer;

        MyViewHolder(View itemView) {
            super(itemView);
            mSectionNameTextView = itemView.findViewById(R.id.tv_section_name);
            numOfSourcesTextView = itemView.findViewById(R.id.num_of_sources_txt);
            mSectionCheckBox = itemView.findViewById(R.id.cv_select);
            numOfSourcesContainer = itemView.findViewById(R.id.num_of_srcs_cont);
        }
    }
}
