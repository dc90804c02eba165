/*
 * Lets the user pick news sections and, for each one, the sources to follow, then sends the result
 * to the server. Sections come either as JSON in the "sections" intent extra or from stored
 * preferences when "hide_back_to_sections" is true, and the selected ones are mirrored into
 * mSelectedSections. A sliding panel (mAddSectionLinearLayout) lists the sections. Picking one
 * hides the panel and shows a SourceFragment, and Done in that view saves its sources through
 * PreferencesUtils before reopening the panel. Done with the panel open prunes unselected sections
 * from the stored UserSettings and posts them through SettingsModule, whose reply lands in
 * onSuccess or onFail. Cancel writes back the UserSettings read at start.
 */
package net.renvodex.akhbarak.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.SectionsRecyclerAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.SimpleUserSettings;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.fragments.SourceFragment;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.RecyclerDividerItemDecoration;

/**
 * Acts as its own click listener for the cancel, done and close buttons, and as the
 * RequestListener for the settings update.
 */
public class SectionSourcesActivity extends BaseActivity implements View.OnClickListener, RequestListener{
	// all sections' LinearLayout
	private LinearLayout	mAddSectionLinearLayout;

	// list of all Sections & Selected Sections
	private ArrayList<Section>	mAllSections = new ArrayList<>();
	/**
	 * Sections the user has chosen, filled from the selected flags in mAllSections and by
	 * addSectionTab, and passed to PreferencesUtils on each section save. checkIfNonIsSelected and
	 * setSelectedSections replace the list object, so do not keep a reference to the old list.
	 */
	private ArrayList<Section>	mSelectedSections = new ArrayList<>();

	// RecyclerView to draw sections
	private RecyclerView			mSectionsRecyclerView;
	private SectionsRecyclerAdapter	mSectionsAdapter;
	private View					mAddSectionShadowView;

	// Backup UserSettings before customizing sections
	UserSettings	mBackupUserSettings;
	/**
	 * Set true whenever the panel is revealed and false by hideAddSectionsView; onBackPressed uses
	 * it to choose between hiding the panel and leaving the screen.
	 */
	boolean addSectionPanelShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_section_sources);
		Utils.updateLanguage(this, "en");
		initView();
	}

	/**
	 * Reads the settings to restore on cancel and wires the three buttons. It then loads sections
	 * from whichever extra is present and opens the panel on them. If both extras apply, both sets
	 * are appended to mAllSections. The all-selected fallback runs only when the intent carries
	 * extras.
	 */
	private void initView() {
		// backup UserSettings
		mBackupUserSettings = PreferencesUtils.checkUserSettings(this);
		AppUtils.trackScreen(this, "Android customize Section sources Screen");

		// cancel & done Listener
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_done).setOnClickListener(this);

		findViewById(R.id.tv_close_sections).setOnClickListener(this);
		mAddSectionLinearLayout = findViewById(R.id.lv_add_section);
		mAddSectionShadowView = findViewById(R.id.v_add_section_shadow);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			// get Sections from Intent if not null & update selected list
			if (getIntent().hasExtra("sections")) {
				// The extra holds GetSectionsSubResponse JSON. Its selected sections are then
				// appended to mSelectedSections, and the panel opens on them.
				mAllSections.addAll(new Gson().fromJson(getIntent().getStringExtra("sections"), GetSectionsSubResponse.class).getSections());
				UpdateSectionSelectionList();
				showAddSectionView();
			}

			// Runs only when the key is present and its value is true; the sections then come from
			// preferences rather than from intent JSON.
			if(getIntent().hasExtra("hide_back_to_sections") && getIntent().getBooleanExtra("hide_back_to_sections", false)){
				mAllSections.addAll(PreferencesUtils.getSections(this));
				UpdateSectionSelectionList();
				showAddSectionView();
			}
			checkIfNonIsSelected();
		}
	}

	/**
	 * If no section in mAllSections is flagged, flags every one and rebuilds mSelectedSections
	 * from scratch. Each section is saved with an empty source list and top-news true. Each save
	 * receives the list as built so far, so the first call sees one section and the last sees all
	 * of them. With no sections, nothing is saved.
	 */
	private void checkIfNonIsSelected() {
		boolean noneSelected = true;
		//Check if none of the section is selected
		for (Section section : mAllSections) {
			if (section.isSelected()){
				noneSelected = false;
				break;
			}
		}
		// if none of the section is selected, mark all as selected
		if (noneSelected) {
			mSelectedSections = new ArrayList<Section>();
			for (Section  section : mAllSections) {
				section.setSelected(true);
				mSelectedSections.add(section);
				PreferencesUtils.updateSectionSources(this, section.getId(), new ArrayList<Source>(), true, mSelectedSections);
			}
		}
	}
	/**
	 * Builds a fresh adapter over mAllSections each time the panel is shown. mSectionsAdapter
	 * stays null until this has run, and addSectionTab calls notifyDataSetChanged on it.
	 */
	private void initSectionsRecycler() {
		mSectionsRecyclerView = findViewById(R.id.rv_sections);
		mSectionsAdapter = new SectionsRecyclerAdapter(this,	mAllSections, true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		mSectionsRecyclerView.setLayoutManager(manager);
		mSectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mSectionsRecyclerView.setAdapter(mSectionsAdapter);
		mSectionsRecyclerView.addItemDecoration(new RecyclerDividerItemDecoration(getResources()));
		mSectionsRecyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
	}

	// sections' methods
	private void UpdateSectionSelectionList() {
		// Appends rather than replaces, so anything already in mSelectedSections stays.
		for (int i = 0; i < mAllSections.size(); i++) {
			if (mAllSections.get(i).isSelected()) getSelectedSections().add(mAllSections.get(i));
		}
	}

	/**
	 * Both buttons act on the panel state. With the panel visible, cancel restores the backup
	 * settings and leaves, while done submits. With the panel hidden (the sources step), cancel
	 * brings the panel back without saving the sources. Done saves the current section's sources
	 * only if at least one of them is ticked.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_cancel:
			if (mAddSectionLinearLayout.getVisibility() == View.VISIBLE) {
				// Return back to old settings
				PreferencesUtils.setSettings(this, mBackupUserSettings);
				if (getIntent() != null && getIntent().hasExtra("hide_back_to_sections") && getIntent().getBooleanExtra("hide_back_to_sections", false)) {
					AppManager.openHomeActivity(this);
				}
				finish();
			} else {
				mAddSectionLinearLayout.setVisibility(View.VISIBLE);
				Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
				mAddSectionLinearLayout.startAnimation(slideDown);
				mAddSectionShadowView.setVisibility(View.VISIBLE);
				addSectionPanelShown = true;
			}
			break;

		case R.id.tv_done:
			if (mAddSectionLinearLayout.getVisibility() == View.VISIBLE) {
				// update user settings & open home activity
				submitUserSettings();
			} else {

				// Reads the globally held source list and section id from Akhbarak; a null list is
				// treated like no source ticked.
				ArrayList<Source> sourceList = Akhbarak.getSourcesList();
				// Collects each source's selected flag so contains(true) can tell whether any is
				// ticked: flags [false, true, false] pass, while an empty or all-false list shows
				// the alert.
				ArrayList<Boolean> list = new ArrayList<>();
				if(sourceList != null) {
					// Check if there is any source is selected
					for (int i = 0; i < sourceList.size(); i++) {
						list.add(sourceList.get(i).isSelected());
					}

					if (list.contains(true)) {
						// Stores the ticked sources under the current section id with top-news
						// true, then returns to the panel.
						PreferencesUtils.updateSectionSources(this, Akhbarak.getSectionId(), sourceList, true, getSelectedSections());
						showAddSectionView();
					} else {
						chooseOneSourceAlert();
					}
				}else{
					chooseOneSourceAlert();
				}
			}
			break;
		case R.id.tv_close_sections:
			hideAddSectionsView();
			break;
		}
	}
	/**
	 * Shows a cancellable error dialog whose only button dismisses it; no state changes.
	 */
	private void chooseOneSourceAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
		builder.setTitle("خطأ");
		builder.setMessage("\u0639\u0644\u064a\u0643 \u0627\u0646 \u062a\u062e\u062a\u0627\u0631 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644 \u06f1 \u0645\u0635\u062f\u0631");

		builder.setCancelable(true);
		builder.setPositiveButton("موافق",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * With the panel hidden, back reveals it again. With it visible and the flag set, back leaves
	 * the screen; unlike cancel, it does not write mBackupUserSettings back. The hide branch runs
	 * only when the panel is visible while addSectionPanelShown is false.
	 */
	@Override
	public void onBackPressed() {
		if (mAddSectionLinearLayout.getVisibility() == View.VISIBLE) {
			if (!addSectionPanelShown)
				hideAddSectionsView();
			else{
				if (getIntent() != null && getIntent().hasExtra("hide_back_to_sections") && getIntent().getBooleanExtra("hide_back_to_sections", false)) {
					AppManager.openHomeActivity(this);
				}
				finish();
			}
		} else {
			mAddSectionLinearLayout.setVisibility(View.VISIBLE);
			Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
			mAddSectionLinearLayout.startAnimation(slideDown);
			mAddSectionShadowView.setVisibility(View.VISIBLE);
			addSectionPanelShown = true;
		}
	}

	/**
	 * Rebuilds the list adapter before sliding the panel in, so the rows reflect the current
	 * selection flags.
	 */
	private void showAddSectionView() {
		mAddSectionLinearLayout.setVisibility(View.VISIBLE);
		initSectionsRecycler();
		mSectionsAdapter.notifyDataSetChanged();

		Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		mAddSectionLinearLayout.startAnimation(slideDown);
		mAddSectionShadowView.setVisibility(View.VISIBLE);
		addSectionPanelShown = true;
	}

	/**
	 * Sets the panel to GONE first and then plays the slide-up, and clears addSectionPanelShown.
	 */
	private void hideAddSectionsView() {
		mAddSectionLinearLayout.setVisibility(View.GONE);
		Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		mAddSectionLinearLayout.startAnimation(slideUp);
		mAddSectionShadowView.setVisibility(View.GONE);
		addSectionPanelShown = false;
	}
	// add section tab
	public void addSectionTab(Section section) {

		// Matches by id rather than by object, so the entry held in mAllSections is the one
		// flagged and appended. It is saved with no sources and the passed section's top-news
		// flag. Only the first match is used, and an unknown id changes nothing.
		for (int i = 0; i < mAllSections.size(); i++) {
			if (mAllSections.get(i).getId() == section.getId()) {
				// make selection
				mAllSections.get(i).setSelected(true);
				getSelectedSections().add(mAllSections.get(i));

				// add settings to Section
				PreferencesUtils.updateSectionSources(this, section.getId(), new ArrayList<Source>(), section.isTopNews(), getSelectedSections());

				mSectionsAdapter.notifyDataSetChanged();
				break;
			}
		}

	}

	/**
	 * Puts a SourceFragment for this section into frag_sources in place of the previous section's,
	 * then hides the panel to switch to the sources step.
	 */
	public void showSectionTab(Section section) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frag_sources, SourceFragment.newInstance(section.getId()));
		transaction.commit();
		hideAddSectionsView();
	}
	// Remove
	public void removeSectionTab(Section section) {
		// Change selection
		for (int i = 0; i < mAllSections.size(); i++) {
			// Clears the flag on the first entry with the same id. The later remove(section) on
			// the selected list uses Section.equals instead, so it removes an entry only if equals
			// matches the passed object.
			if (mAllSections.get(i).getId() == section.getId()) {
				mAllSections.get(i).setSelected(false);
				break;
			}
		}

		// Remove from Preferences
		PreferencesUtils.changeSectionSelectionFromSettings(this, section.getId());
		getSelectedSections().remove(section);
	}

	// user settings
	private void submitUserSettings() {

		// Update user settings
		UpdateSavedUserSettings();
		// Hides the panel before the network call so the sources area is visible behind the
		// progress indicator.
		if (mAddSectionLinearLayout.getVisibility() == View.VISIBLE) {
			hideAddSectionsView();
		}

		callUpdateSettings();

	}
	/**
	 * Iterates over a copy of the stored section list so that removing from the live list does not
	 * disturb the loop. Membership uses Section.equals against mSelectedSections; for example,
	 * stored [A, B, C] with selected [A, C] saves [A, C].
	 */
	private void UpdateSavedUserSettings() {

		UserSettings settings = PreferencesUtils.checkUserSettings(this);

		// Remove any non selected sections from user settings
		ArrayList<Section> userSettingsSections = new ArrayList<>(settings.getSections());
		for (Section section : userSettingsSections) {
			if (!mSelectedSections.contains(section)) {
				settings.getSections().remove(section);
				continue;
			}
		}

		PreferencesUtils.setSettings(this, settings);
	}

	/**
	 * Builds a non-cancellable prompt in which the positive button only closes it and the negative
	 * button sends the settings update.
	 */
	private void showCustomizeSectionsAlert() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("");

		alertDialogBuilder
				.setMessage(R.string.alert_customize_sections)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				})
				.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						callUpdateSettings();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		// Sets the window animation only when a window exists; a NullPointerException is logged
		// and the dialog is still shown.
		try {
			if (alertDialog.getWindow() != null)
				alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		} catch (NullPointerException e) {
			Utils.showLog(e.getMessage());
		}
		alertDialog.show();

	}

	// REST Call to update user settings
	private void callUpdateSettings() {
		// Serialises the UserSettings and parses the JSON into SimpleUserSettings, keeping only
		// the fields the two share, and that JSON becomes the request body. It is sent only when
		// online and when the request holds at least one section; the reply arrives in onSuccess
		// or onFail.
		UserSettings requestSettings = PreferencesUtils.generateUpdateSettingsRequest(this);

		Gson gson = new Gson();
		SimpleUserSettings newSettings = gson.fromJson(gson.toJson(requestSettings), SimpleUserSettings.class);
		String	body = gson.toJson(newSettings);
		Utils.showLog("update_body " + body);

		if (Utils.hasConnection(this)) {

			// prevent saving settings with no sections
			if (requestSettings.getSections().size() == 0) {
				Utils.showToast(this, R.string.at_least_one_section);
			} else {
				AppUtils.showProgress(this);
				SettingsModule.manageSettings(this, this, body);
			}
		} else {
			Utils.showToast(this, R.string.no_connection);
		}
	}

	/**
	 * Only a UserSettings response counts as success. It stores mAllSections with their current
	 * selection flags as the section list, marks the user customised and opens home. Any other
	 * response type, including null, hides progress, shows the reload toast and still opens home.
	 */
	@Override
	public void onSuccess(Object response, String stringResponse) {
		if (response instanceof UserSettings) {
			UserSettings settings = (UserSettings) response;

			AppUtils.hideProgress(this);
			if (settings != null) {

				GetSectionsSubResponse subResponse = new GetSectionsSubResponse();
				if (mSelectedSections.size() == 1) {
					for (int i = 0; i < mAllSections.size(); i++) {
						if (mSelectedSections.get(0).getId() == mAllSections.get(i).getId()) {
							mAllSections.get(i).setSelected(true);
						}
					}
					subResponse.setSections(mAllSections);
				} else subResponse.setSections(mAllSections);

				PreferencesUtils.setIsCustomizedUser(this, true);
				PreferencesUtils.setSections(this, subResponse);
				AppManager.openHomeActivity(this);

			} else {
				AppUtils.hideProgress(this);
				Utils.showToast(this, R.string.reload);
				AppManager.openHomeActivity(this);
			}

		} else {
			AppUtils.hideProgress(this);
			Utils.showToast(this, R.string.reload);
			AppManager.openHomeActivity(this);
		}
	}

	/**
	 * Stays on this screen with the panel hidden, so the user can change sections and press Done
	 * again.
	 */
	@Override
	public void onFail(String failMessage) {
		AppUtils.hideProgress(this);
		Utils.showToast(this, R.string.reload);
	}

	public ArrayList<Section> getSelectedSections() {
		return mSelectedSections;
	}

	public void setSelectedSections(ArrayList<Section> mSelectedSections) {
		this.mSelectedSections = mSelectedSections;
	}
}
