/*
 * Lets the user pick news sections as bubbles, then either go on to choose sources or skip. The
 * picker's items come from the list held by AppUtils. Each select or deselect sets the item's flag
 * and writes the item back into that list, so the choice lives there until a button is pressed.
 * Choose sources turns that list into flagged sections, serializes them with Gson and opens the
 * sources screen. Skip, and a UserSettings reply to onSuccess, clear every stored section's flag,
 * save the sections, mark the user as customized and open home.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.bubbles.BubblePickerListener;
import net.renvodex.akhbarak.views.bubbles.model.PickerItem;
import net.renvodex.akhbarak.views.bubbles.rendering.BubblePicker;

public class SectionsBubblesFragment extends Fragment implements View.OnClickListener, RequestListener {
    private View rootView;
    /**
     * A Handler made with no Looper argument posts to the thread that built the fragment; initView
     * uses it to run the background scroll later.
     */
    private Handler mHandler = new Handler();
    private BubblePicker bubblePicker;
    private BubblePickerListener listener;

    public SectionsBubblesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    }

    public static SectionsBubblesFragment newInstance() {
        // An empty arguments Bundle is attached, so getArguments() returns a Bundle rather than
        // null.
        SectionsBubblesFragment fragment = new SectionsBubblesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sections_bubbles, container, false);
        // initView looks every view up through rootView, so it must run after the inflate above.
        initView();
        return rootView;
    }

    private void initView(){
        rootView.findViewById(R.id.rl_choose_sources).setOnClickListener(this);
        rootView.findViewById(R.id.rl_skip).setOnClickListener(this);
        bubblePicker = rootView.findViewById(R.id.picker);
        // Both callbacks only set the item's flag and copy it into the shared AppUtils list;
        // nothing is sent or saved until a button is pressed.
        listener = new BubblePickerListener() {
            @Override
            public void onBubbleSelected(PickerItem item) {
                item.setSelected(true);
                updatePickerList(item);
            }

            @Override
            public void onBubbleDeselected(PickerItem item) {
                item.setSelected(false);
                updatePickerList(item);
            }
        };
        bubblePicker.setListener(listener);
        // The picker gets the same shared list that updatePickerList and goToSectionSources read,
        // so all three see the same selection state.
        bubblePicker.setItems(AppUtils.getPickerItems());

        final HorizontalScrollView bgHorizontalScrollView = rootView.findViewById(R.id.v_first_background);
        // One second after the view is built, the background scrolls to the midpoint of its left
        // and right edges in its parent; for left 0 and right 1080 it scrolls to x 540.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int left = bgHorizontalScrollView.getLeft();
                int right = bgHorizontalScrollView.getRight();
                bgHorizontalScrollView.smoothScrollTo((left+right)/2,0 );
            }
        }, 1000);
    }

    private void updatePickerList(PickerItem pickerItem){
        // Items are matched by title, and only the first match is replaced. With two items titled
        // alike, the second keeps its old state; with no match, the list is left as it was.
        for (int i = 0; i < AppUtils.getPickerItems().size(); i++) {
            if(AppUtils.getPickerItems().get(i).getTitle().equals(pickerItem.getTitle())){
                ArrayList<PickerItem> pickerItems = AppUtils.getPickerItems();
                pickerItems.set(i, pickerItem);
                AppUtils.setPickerItems(pickerItems);
                break;
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onClick(View v) {
        // Only the two registered row ids act; any other view id falls through and does nothing.
        switch (v.getId()){
            case R.id.rl_choose_sources:
                goToSectionSources();
                break;

            case R.id.rl_skip:
                callUpdateSettings();
                break;
        }
    }

    private void goToSectionSources() {
        // A null or empty picker list does nothing at all: no dialog and no navigation.
        if(AppUtils.getPickerItems() != null && AppUtils.getPickerItems().size() > 0){
            GetSectionsSubResponse getSectionsSubResponse = new GetSectionsSubResponse();
            ArrayList<Section> tempSectionsList = new ArrayList<>();
            boolean atLeastOneSectionSelected = false;
            // Every item's section goes into the list, selected or not, with its flag copied from
            // the picker item. For three items with only the second selected, the JSON holds three
            // sections and only the second is flagged.
            for (int i = 0; i < AppUtils.getPickerItems().size(); i++) {
                if(AppUtils.getPickerItems().get(i).isSelected()){
                    atLeastOneSectionSelected = true;
                    Section section = AppUtils.getPickerItems().get(i).getSection();
                    section.setSelected(true);
                    tempSectionsList.add(section);
                } else {
                    Section section = AppUtils.getPickerItems().get(i).getSection();
                    section.setSelected(false);
                    tempSectionsList.add(section);
                }
            }
            // The sources screen opens only if at least one bubble is selected; otherwise the
            // choose_sections dialog is shown.
            if(atLeastOneSectionSelected){
                getSectionsSubResponse.setSections(tempSectionsList);
                String sectionsJson = new Gson().toJson(getSectionsSubResponse);
                AppManager.openSectionSourcesActivity(getActivity(), sectionsJson);
            } else {
                Utils.showDialogWithOneOption(getActivity(), R.string.choose_sections);
            }
        }
    }

    private void callUpdateSettings() {
        // Sections are reset and saved before the customized flag is set and home is opened, so
        // home reads the cleared selections.
        resetAllSections();
        PreferencesUtils.setIsCustomizedUser(getActivity(), true);
        AppManager.openHomeActivity(getActivity());
    }

    @Override
    public void onSuccess(Object object, String type) {
        // Replies of any other type are ignored. For a UserSettings reply, the progress view is
        // hidden before the user is moved on.
        if (object instanceof UserSettings) {
            UserSettings resultSettings = (UserSettings) object;
            rootView.findViewById(R.id.v_progress).setVisibility(View.GONE);
            if (resultSettings != null) {
                resetAllSections();
                PreferencesUtils.setIsCustomizedUser(getActivity(), true);
                AppManager.openHomeActivity(getActivity());
            } else {
                Utils.showToast(getActivity(), R.string.connection_error);
            }
        }
    }

    private void resetAllSections(){
        // Does nothing when no sections are held in AppUtils.
        if(AppUtils.getSections() == null){
            return;
        }
        GetSectionsSubResponse getSectionsSubResponse = new GetSectionsSubResponse();
        ArrayList<Section> tempSectionsList = new ArrayList<>();
        for (int i = 0; i < AppUtils.getSections().size(); i++) {
            Section section = AppUtils.getSections().get(i);
            section.setSelected(false);
            tempSectionsList.add(section);
        }
        getSectionsSubResponse.setSections(tempSectionsList);
        // Each section is saved unselected, wrapped in a GetSectionsSubResponse. Then both shared
        // lists are set to null, so a later goToSectionSources finds a null list and does nothing.
        PreferencesUtils.setSections(getActivity(), getSectionsSubResponse);
        AppUtils.setSections(null);
        AppUtils.setPickerItems(null);
    }

    @Override
    public void onFail(String type) {
        // Stops if the fragment is no longer attached, as showToast is given the activity.
        if(getActivity() == null){
            return;
        }
        Utils.showToast(getActivity(), R.string.connection_error);
    }
}
