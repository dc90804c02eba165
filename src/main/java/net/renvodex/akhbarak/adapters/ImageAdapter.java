/*
 * Shows a list of media thumbnails, one MediaInfo per row, and each thumbnail is drawn into an
 * ImageView by that item's own MediaLoader. A single View.OnClickListener is shared by all
 * thumbnails. It learns which item was tapped from the position stored in the clicked view's tag.
 */
package net.renvodex.akhbarak.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.views.album.MediaInfo;
import net.renvodex.akhbarak.views.album.loaders.MediaLoader;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Context context;
    private List<MediaInfo> imageItemList;
    private View.OnClickListener mClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.thumbnail);

        }

    }
    /**
     * Leaves the click listener null, so thumbnails ignore taps until setClickListener is called
     * and rows are bound again.
     */
    public ImageAdapter(Context context, List<MediaInfo> imageItemList) {
        this.context = context;
        this.imageItemList = imageItemList;
    }
    public ImageAdapter(Context context, List<MediaInfo> imageItemList ,View.OnClickListener clickListener) {
        this.context = context;
        this.imageItemList = imageItemList;
        this.mClickListener=clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MediaInfo imageItem = imageItemList.get(position);
        // The tag carries the position so the shared listener can read it back with getTag() on
        // the clicked view.
        holder.imageView.setTag(holder.getAdapterPosition());
        holder.imageView.setOnClickListener(mClickListener);
        // Adds a 2-pixel inset on each side of every thumbnail.
        holder.imageView.setPadding(2,2,2,2);
        // The scale type switches to FIT_CENTER only when loading reports success. Until then the
        // view keeps the scale type from the layout.
        imageItem.getLoader().loadMedia(context, holder.imageView, new MediaLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });


    }
    @Override
    public int getItemCount() {
        return imageItemList.size();
    }
    /**
     * Takes effect only for rows bound afterwards, because the listener is attached in
     * onBindViewHolder.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
