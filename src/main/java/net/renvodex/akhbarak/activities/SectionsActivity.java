/*
 * A first-run screen that fetches all sections from the server and shows them in a three-row
 * horizontal grid; scrolling the grid pans a background view at a quarter of its speed.
 * Choose-sources passes the whole list, with its selection flags, as JSON to
 * SectionSourcesActivity once at least one section is selected. Skip, and any UserSettings
 * response, clear every section's selected flag, store the list, mark the user customised and open
 * home. A missing connection or an empty result shows a reload view that reruns the fetch.
 */
package net.renvodex.akhbarak.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.SectionsAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetSectionsResponse;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

public class SectionsActivity extends BaseActivity implements RequestListener, View.OnClickListener {

	// Sections List to show
	private ArrayList<Section>	mSections = new ArrayList<>();
	private RecyclerView	mSectionsRecyclerView;
	private SectionsAdapter	mAdapter;
	public	HorizontalScrollView	mBgScrollView;
	/**
	 * Selects onFail's reaction; it stays false in this class, so failures show the reload view.
	 */
	private boolean	isCallUpdateSettings = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sections);
		Utils.updateLanguage(this, "en");

		initView();
	}

	private void initView() {
		AppUtils.trackScreen(this, "Android Choose Section Screen");

		// Customize sources button
		findViewById(R.id.rl_choose_sources).setOnClickListener(this);

		// Skip button
		findViewById(R.id.rl_skip).setOnClickListener(this);

		// Get list of sections
		getSections();
	}


	/**
	 * Shows progress and requests the sections, with the result arriving in onSuccess or onFail;
	 * when offline it goes straight to the reload view.
	 */
	private void getSections() {
		if (Utils.hasConnection(this)) {
			findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
			SettingsModule.getSections(this, this);
		} else {
			Utils.showToast(this, R.string.no_connection);
			showReload();
		}
	}

	/**
	 * Appends to mSections and builds the grid; it is reached only after a successful response
	 * with at least one section.
	 */
	private void drawSections(GetSectionsResponse sectionsResponse) {
		findViewById(R.id.v_progress).setVisibility(View.GONE);

		mSections.addAll(sectionsResponse.getResponse().getSections());

		// With HORIZONTAL orientation the span count is the number of rows, so items fill columns
		// of three from left to right.
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
		mSectionsRecyclerView = findViewById(R.id.rv_sections);
		mSectionsRecyclerView.setLayoutManager(manager);
		mSectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new SectionsAdapter(this, mSections);
		mSectionsRecyclerView.setAdapter(mAdapter);
		initBackgroundAnimation();
	}


	@Override
	public void onSuccess(Object response, String stringResponse) {

		// Get Sections
		if (response instanceof GetSectionsResponse) {
			GetSectionsResponse sectionsResponse = (GetSectionsResponse) response;
			// Requires a success flag, a response body and at least one section; anything else
			// shows the reload view.
			if (sectionsResponse.isSuccess() && sectionsResponse.getResponse() != null && sectionsResponse.getResponse().getSections().size() > 0) {
				drawSections(sectionsResponse);
			} else {
				showReload();
			}
		}
		// get user settings
		else if (response instanceof UserSettings) {
			UserSettings settings = (UserSettings) response;

			findViewById(R.id.v_progress).setVisibility(View.GONE);

			// Check settings update or get
			if (settings != null) {

				resetAllSections();

				// Set customized = true
				PreferencesUtils.setIsCustomizedUser(this, true);


				AppManager.openHomeActivity(this);

			} else {
				Utils.showToast(this, R.string.connection_error);
			}
		}

	}

	/**
	 * Clears the flag on the same Section objects held in mSections, so the grid's data changes
	 * too, and saves them as the stored section list.
	 */
	private void resetAllSections() {

		GetSectionsSubResponse subResponse = new GetSectionsSubResponse();
		ArrayList<Section> sections = new ArrayList<>();
		for (int i = 0; i < mSections.size(); i++) {
			Section section = mSections.get(i);
			section.setSelected(false);
			sections.add(section);
		}
		// update selected = false & save to preference
		subResponse.setSections(sections);
		PreferencesUtils.setSections(this, subResponse);
	}

	@Override
	public void onFail(String failMessage) {
		if (isCallUpdateSettings) {
			Utils.showToast(this, R.string.connection_error);
		} else {
			showReload();
		}
	}

	private void showReload() {
		findViewById(R.id.v_progress).setVisibility(View.GONE);
		findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_reload).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_choose_sources:
			goToSectionSources();
			break;
		case R.id.rl_skip:
			callUpdateSettings();
			break;
		case R.id.tv_reload:
			findViewById(R.id.v_reload).setVisibility(View.GONE);
			getSections();
			break;
		}
	}

	/**
	 * Requires at least one flagged section and otherwise shows a one-button dialog; the full
	 * list, including unselected sections, is sent on as JSON.
	 */
	private void goToSectionSources() {
		// Check if user select sections or not
		boolean isSelectedAny = false;
		for (int i = 0; i < mSections.size(); i++) {
			if (mSections.get(i).isSelected()) {
				isSelectedAny = true;
				break;
			}
		}

		if (isSelectedAny) {
			GetSectionsSubResponse subResponse = new GetSectionsSubResponse();
			subResponse.setSections(mSections);

			AppManager.openSectionSourcesActivity(this, new Gson().toJson(subResponse));
		} else {
			Utils.showDialogWithOneOption(this, R.string.choose_sections);
		}
	}

	private void initBackgroundAnimation() {
		mBgScrollView = findViewById(R.id.v_first_background);

		mSectionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// Moves the background by a quarter of the list's horizontal scroll. A dx of 40
				// pixels pans it by 10, and integer division means a dx from -3 to 3 does not move
				// it.
				mBgScrollView.smoothScrollTo(mBgScrollView.getScrollX() + (dx / 4), 0);
			}
		});

	}


	/**
	 * Makes no network call: clears all selections locally, marks the user customised and opens
	 * home.
	 */
	private void callUpdateSettings() {

		resetAllSections();

		// Set customized = true
		PreferencesUtils.setIsCustomizedUser(this, true);


		AppManager.openHomeActivity(this);

	}
}
