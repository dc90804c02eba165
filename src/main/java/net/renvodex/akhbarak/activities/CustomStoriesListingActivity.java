/*
 * Shows a list of stories filtered by either a tag or a topic, chosen from the launching intent's
 * extras. onCreate sets up the layout and toolbar, then calls initView, which sets the header
 * title, reports the screen through AppUtils.trackScreen and adds a ProcessStoriesFragment into
 * content_frame.
 */
package net.renvodex.akhbarak.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

public class CustomStoriesListingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_stories_listing);
        Utils.updateLanguage(this, "en");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title is left blank because the visible heading is the tv_header_title view
        // set in initView.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        // Items other than home also return true, so every menu selection is reported as handled.
        return true;
    }

    private void initView() {
        findViewById(R.id.iv_header_title).setVisibility(View.GONE);
        TextView textViewTitle = findViewById(R.id.tv_header_title);
        textViewTitle.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Tag extras are checked first, so an intent carrying both tag_id and topic_id shows the
        // tag list. With neither extra, no fragment is added.
        if (getIntent() != null && getIntent().hasExtra("tag_id")) {

            // This generic heading is replaced below only when a non-empty tag_name came with the
            // intent.
            textViewTitle.setText(R.string.drawer_tags);
            // If the extra holds no int, -1 is passed on to the fragment unchanged.
            int tagId = getIntent().getIntExtra("tag_id", -1);
            String tagName = getIntent().getStringExtra("tag_name");
            AppUtils.trackScreen(this,"Android Tag screen with ID= "+tagId);

            if (!TextUtils.isEmpty(tagName))
                textViewTitle.setText(getString(R.string.drawer_tags_with_name, tagName));
            ft.add(R.id.content_frame, ProcessStoriesFragment.newInstance(3, tagId, tagName));

        } else if (getIntent() != null && getIntent().hasExtra("topic_id")) {

            // A null topic_name leaves the header blank.
            textViewTitle.setText(getIntent().getStringExtra("topic_name"));
            int topicId = getIntent().getIntExtra("topic_id", -1);
            AppUtils.trackScreen(this,"Android Discover(Topic) screen with ID= "+topicId);
            ft.add(R.id.content_frame, ProcessStoriesFragment.newInstance(4, topicId));

        }
        // After a rotation or a restore the fragment manager has brought the listing back, so no
        // second one is added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null)
            ft.commit();
    }


}
