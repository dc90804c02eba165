package net.renvodex.akhbarak.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.ImageAdapter;
import net.renvodex.akhbarak.beans.GalleryPhoto;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.album.MediaInfo;
import net.renvodex.akhbarak.views.album.loaders.MediaLoader;

/**
 * Full-screen photos of a gallery (or a single story photo), swiped one page per photo. The
 * photos come from Akhbarak.getImagesList(); the "position" extra is the photo to open on and
 * "section_id" picks the section sponsor.
 */
public class AlbumActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);

		int position = getIntent().getIntExtra("position", 0);
		int sectionId = getIntent().getIntExtra("section_id", -1);

		ArrayList<MediaInfo> mediaList = new ArrayList<MediaInfo>();
		if (Akhbarak.getImagesList() != null) {
			for (GalleryPhoto photo : Akhbarak.getImagesList()) {
				mediaList.add(new MediaInfo(new PhotoLoader(photo)));
			}
		}

		ViewPager2 albumPager = (ViewPager2) findViewById(R.id.vp_album);
		albumPager.setAdapter(new ImageAdapter(this, mediaList));
		albumPager.setCurrentItem(position, false);

		SponsorUtils.manageSponsor(this, sectionId, (ImageView) findViewById(R.id.iv_sponsor));
	}

	/**
	 * Loads a gallery photo with Picasso: the large image on the page, the medium one as a
	 * thumbnail.
	 */
	private static class PhotoLoader implements MediaLoader {

		private final GalleryPhoto mPhoto;

		PhotoLoader(GalleryPhoto photo) {
			mPhoto = photo;
		}

		@Override
		public boolean isImage() {
			return true;
		}

		@Override
		public void loadMedia(Context context, ImageView imageView, SuccessCallback successCallback) {
			load(mPhoto.getImage() == null ? null : mPhoto.getImage().getLarge(), imageView, successCallback);
		}

		@Override
		public void loadThumbnail(Context context, ImageView imageView, SuccessCallback successCallback) {
			load(mPhoto.getImage() == null ? null : mPhoto.getImage().getMedium(), imageView, successCallback);
		}

		/**
		 * A missing or empty URL leaves the placeholder in place.
		 */
		private void load(String url, ImageView imageView, final SuccessCallback successCallback) {
			Picasso.get().load(Utils.isEmptyString(url) ? null : url)
					.placeholder(R.drawable.ic_thumb_details)
					.into(imageView, new Callback() {
						@Override
						public void onSuccess() {
							successCallback.onSuccess();
						}

						@Override
						public void onError(Exception e) {
						}
					});
		}
	}
}
