/*
 * Fetches the section list from the server, loads each section's large photo and turns every
 * section into a bubble picker item, then shows SectionsBubblesFragment. Requests go through
 * SettingsModule with this activity as RequestListener. A failure or an empty result shows a
 * reload view whose click retries. Each image load ends asynchronously and adds one PickerItem,
 * and the fragment is built once the item count equals the section count. Both lists are handed
 * over through static AppUtils setters, and onPostResume rebuilds the fragment when all items are
 * ready.
 */
package net.renvodex.akhbarak.activities;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.fragments.SectionsBubblesFragment;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetSectionsResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.bubbles.model.BubbleGradient;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;

public class SectionBubblesActivity extends BaseActivity implements RequestListener, View.OnClickListener {

    /**
     * Holds the sections from successful responses; its size is the count that addPickerItem and
     * onPostResume compare against.
     */
    private ArrayList<Section> mSectionsList = new ArrayList<>();
    /**
     * Filled in the order image loads finish, not in section order, because each callback appends
     * its own item.
     */
    ArrayList<PickerItem> pickerItems = new ArrayList<>();
    /**
     * Keeps every Target for the life of the activity, so callbacks can still arrive after
     * initBubbles returns.
     */
    final List<Target> targets = new ArrayList<Target>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sections_bubbles);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Rebuilds the fragment on return to a screen whose items are all loaded. While images are
        // still loading the sizes differ, and addPickerItem builds the fragment instead.
        if (pickerItems != null && mSectionsList != null && pickerItems.size() == mSectionsList.size() && mSectionsList.size() > 0) {
            initBubblesFragment();
        }
    }

    private void initBubblesFragment() {
        // Hides the spinner that getSections showed.
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        AppUtils.setPickerItems(null);
        AppUtils.setPickerItems(pickerItems);
        AppUtils.setSections(null);
        AppUtils.setSections(mSectionsList);
        SectionsBubblesFragment fragment = SectionsBubblesFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_bubbles, fragment, "SectionsBubblesFragment");
        transaction.commit();
    }

    private void initView() {
        AppUtils.trackScreen(this, "Android Choose Section Screen");

        SponsorUtils.manageSponsor(this, -1, (ImageView) findViewById(R.id.iv_sponsor));
        getSections();
    }

    private void getSections() {
        // Without a connection no request is sent and the reload view appears right away.
        if (Utils.hasConnection(SectionBubblesActivity.this)) {
            findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
            SettingsModule.getSections(this, this);
        } else {
            Utils.showToast(SectionBubblesActivity.this, R.string.no_connection);
            showReload();
        }
    }

    @Override
    public void onSuccess(Object response, String type) {
        if (response instanceof GetSectionsResponse) {
            GetSectionsResponse getSectionsResponse = (GetSectionsResponse) response;
            // An empty list is treated as a failure: with zero sections no image load would start,
            // addPickerItem would never run and the fragment would never appear.
            if (getSectionsResponse.isSuccess() && getSectionsResponse.getResponse() != null && getSectionsResponse.getResponse().getSections().size() > 0) {
                // addAll appends to whatever the list already holds.
                mSectionsList.addAll(getSectionsResponse.getResponse().getSections());
                initBubbles();
            } else {
                showReload();
            }
        }
    }

    private void initBubbles() {

        // Shared by all targets and recycled only after the last item is added, so it must stay
        // open until then.
        final TypedArray typedColors = getResources().obtainTypedArray(R.array.colors);
        final BubbleGradient gradient = new BubbleGradient(ContextCompat.getColor(SectionBubblesActivity.this, R.color.white), ContextCompat.getColor(SectionBubblesActivity.this, R.color.white), 360);

        for (final Section mSection : mSectionsList) {

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    Log.d("onBitmapLoaded", "onBitmapLoaded");
                    ImageView imageView = new ImageView(SectionBubblesActivity.this);
                    imageView.setImageResource(R.drawable.ic_bubble_selected_2);
                    // The bitmap replaces the resource set just before; the ImageView only serves
                    // to wrap the bitmap in a Drawable.
                    imageView.setImageBitmap(bitmap);

                    addPickerItem(imageView.getDrawable(), mSection, typedColors, gradient);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed load still adds an item using the error drawable, so the item count
                    // can still reach the section count.
                    addPickerItem(errorDrawable, mSection, typedColors, gradient);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // Picasso holds targets weakly, so keep a strong reference until loading finishes
            targets.add(target);

            Picasso.get().load(mSection.getPhoto().getLarge()).placeholder(R.drawable.ic_thumb_card_img).error(R.drawable.ic_thumb_card_img).into(target);

        }
    }

    private void addPickerItem(Drawable drawable, Section section, TypedArray typedColors, BubbleGradient gradient) {
        // The font is read from assets again for each item.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Hacen_Tunisia.ttf");
        // Every item takes the first color of the array. The scale grows with the section id: id
        // 10 gives 0.8 + 10 × 0.015 = 0.95.
        pickerItems.add(new PickerItem(section.getName(), typedColors.getColor(0, 0), Color.parseColor("#ffffff"), drawable, section.isSelected(), gradient, 0.8f + section.getId() * 0.015f,
                section, ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_source_selected), typeface));

        // Builds the fragment as soon as the last outstanding image reports in; the colors array
        // is no longer needed then.
        if (pickerItems.size() == mSectionsList.size()) {
            typedColors.recycle();
            initBubblesFragment();
        }
    }

    @Override
    public void onFail(String errorMessage) {
        showReload();
    }

    private void showReload() {
        findViewById(R.id.v_progress).setVisibility(View.GONE);

        findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                findViewById(R.id.v_reload).setVisibility(View.GONE);
                getSections();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only when hide_back_to_sections is present and true is the home screen opened, after the
        // default back handling.
        if (getIntent() != null && getIntent().hasExtra("hide_back_to_sections") && getIntent().getBooleanExtra("hide_back_to_sections", false)) {
            AppManager.openHomeActivity(this);
        }
    }
}
