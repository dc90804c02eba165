/*
 * Shows the stories of a single section inside a StoriesFragment, choosing the section by a
 * section_id extra that is looked up in stored preferences. If no section results, the activity
 * finishes at once. When the user already has selected sections but not this one, an extra button
 * opens the section sources screen.
 */
package net.renvodex.akhbarak.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.fragments.StoriesFragment;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.Utils;

public class SectionActivity extends BaseActivity {

	private StoriesFragment sectionFragment;
	private Section mSection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_section);
		// Must run before the null check below. Without extras mSection stays null; otherwise it
		// is whatever getSectionById returns, with id 0 used when section_id is absent.
		getDataFromIntent(getIntent());
		Utils.updateLanguage(this, "en");
		Toolbar toolbar = findViewById(R.id.toolbar);
		// Returning right after finish keeps initView from dereferencing a null section.
		if (mSection == null ){
			finish();
			return;
		}

		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initView();

	}

	private void getDataFromIntent(Intent intent) {
		if (intent != null && intent.getExtras() != null){
			int sectionId = intent.getExtras().getInt("section_id", 0);
			mSection = PreferencesUtils.getSectionById(this, sectionId);
		}
	}

	private void initView() {
		TextView tvSectionName = findViewById(R.id.tv_section_name);
		tvSectionName.setText(mSection.getName());
		// The add button appears only when some section is already selected and this one is not
		// among the saved sections.
		if (!PreferencesUtils.noSectionSelected(this) && PreferencesUtils.getSection(this, mSection.getId()) == null) {
			Button btnAddSection = findViewById(R.id.btn_add_section);
			btnAddSection.setVisibility(View.VISIBLE);
			btnAddSection.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppManager.openSectionSourcesActivityFromHome(SectionActivity.this, true);
				}
			});
		}

		sectionFragment = StoriesFragment.newInstance(mSection);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replace with a fixed tag swaps out any fragment already in the container instead of
		// stacking a second one.
		transaction.replace(R.id.flInAppBrowserContainer, sectionFragment, "sectionFragment");
		transaction.commit();



	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar up arrow, enabled in onCreate, acts like the back key.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}



	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
