/*
 * Shows sections as round bubbles that the user can toggle on and off. The bubble artwork is
 * picked from the section's order number. A Picasso photo is drawn on top when the section has a
 * large image URL, and a selector image marks selected sections. Each tap flips that section's
 * flag and redraws all rows, with no limit on how many sections may be selected.
 */
package net.renvodex.akhbarak.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.utils.Utils;

public class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.MyViewHolder> {
    private ArrayList<Section> mSectionList;
    private Activity mActivity;


    public SectionsAdapter(Activity activity, ArrayList<Section> mSections) {
        this.mSectionList = mSections;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section_bubble, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Section section = mSectionList.get(position);
        // The checks run in this order, so the first divisor that fits wins. Order 4 or 0 gives
        // set 1, and 9 gives set 2. Order 21 also gives set 2, because 3 is tested before 7. Order
        // 35 gives set 3, 25 gives set 4 and 1 gives set 5.
        if (mSectionList.get(position).getOrder() % 2 == 0) {
            holder.sectionImageView.setBackgroundResource(R.drawable.ic_bubble_thumb_1);
            holder.selectorImageView.setImageResource(R.drawable.ic_bubble_selected_1);
        } else if (mSectionList.get(position).getOrder() % 3 == 0) {
            holder.sectionImageView.setBackgroundResource(R.drawable.ic_bubble_thumb_2);
            holder.selectorImageView.setImageResource(R.drawable.ic_bubble_selected_2);
        } else if (mSectionList.get(position).getOrder() % 7 == 0) {
            holder.sectionImageView.setBackgroundResource(R.drawable.ic_bubble_thumb_3);
            holder.selectorImageView.setImageResource(R.drawable.ic_bubble_selected_3);
        } else if (mSectionList.get(position).getOrder() % 5 == 0) {
            holder.sectionImageView.setBackgroundResource(R.drawable.ic_bubble_thumb_4);
            holder.selectorImageView.setImageResource(R.drawable.ic_bubble_selected_4);
        } else {
            holder.sectionImageView.setBackgroundResource(R.drawable.ic_bubble_thumb_5);
            holder.selectorImageView.setImageResource(R.drawable.ic_bubble_selected_5);
        }
        holder.titleTextView.setText(section.getName());
        // The photo becomes the image of the same view whose background was picked above, so it is
        // drawn over that background; a section with no large URL starts no load.
        if (section.getPhoto() != null && !Utils.isEmptyString(section.getPhoto().getLarge()))
            Picasso.get().load(section.getPhoto().getLarge()).fit().into(holder.sectionImageView);
        if (section.isSelected()) {
            holder.selectorImageView.setVisibility(View.VISIBLE);
        } else {
            holder.selectorImageView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row, which sets the selector visibility from
                // the new flag.
                mSectionList.get(position).setSelected(!mSectionList.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mSectionList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public CircleImageView sectionImageView, selectorImageView;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.tv_bubble_title);
            sectionImageView = itemView.findViewById(R.id.iv_section);
            selectorImageView = itemView.findViewById(R.id.iv_selected_thumb);
        }
    }

    /**
     * Each position is its own view type, so a holder is only reused for the position that created
     * it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
