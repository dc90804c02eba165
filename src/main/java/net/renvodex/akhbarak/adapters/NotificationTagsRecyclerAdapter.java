/*
 * Lists notification tags as rows with a name and a checkbox, and writes each tap straight into
 * the selected flag of the matching Tag in the list it was given. The hosting activity must be a
 * NotificationsSettingActivity, whose isNotificationOn() decides whether changes are allowed.
 * While notifications are off, taps leave both the checkbox and the Tag as they were.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.NotificationsSettingActivity;
import net.renvodex.akhbarak.beans.Tag;

public class NotificationTagsRecyclerAdapter extends RecyclerView.Adapter<NotificationTagsRecyclerAdapter.MyViewHolder> {

    private ArrayList<Tag> mTagsList;
    private Activity mActivity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mSectionNameTextView;
        public CheckBox mSectionCheckBox;

        public MyViewHolder(View view) {
            super(view);
            mSectionNameTextView = view.findViewById(R.id.tv_section_name);
            mSectionCheckBox = view.findViewById(R.id.cv_select);
        }
    }

    public NotificationTagsRecyclerAdapter(Activity activity,ArrayList<Tag> tagsList) {
        mTagsList = tagsList;
        mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_recycler, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Tag tag = mTagsList.get(position);
        // Surrounding whitespace is trimmed from the name before display.
        holder.mSectionNameTextView.setText(tag.getName().trim());
        // The checkbox is reset from the Tag on every bind, so a recycled row does not keep
        // another tag's check mark.
        if (mTagsList.get(position).isSelected())
            holder.mSectionCheckBox.setChecked(true);
        else
            holder.mSectionCheckBox.setChecked(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a tap anywhere on the row to the checkbox, so both kinds of tap go
                // through the checkbox handler below.
                if (((NotificationsSettingActivity) mActivity).isNotificationOn())
                    holder.mSectionCheckBox.performClick();
            }
        });

        holder.mSectionCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, the checkbox has already toggled itself, so its new state
                // is copied into the Tag.
                if (((NotificationsSettingActivity) mActivity).isNotificationOn()) {
                    if (holder.mSectionCheckBox.isChecked())
                        mTagsList.get(position).setSelected(true);
                    else
                        mTagsList.get(position).setSelected(false);
                } else {
                    // Notifications are off, so flipping the checkbox once more restores its
                    // earlier state. For example, a tap unchecks a checked box, and this line
                    // checks it again.
                    holder.mSectionCheckBox.setChecked(!holder.mSectionCheckBox.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTagsList.size();
    }

}
