/*
 * Lists the sources of one section, whose id comes from the arguments, in a two-column grid with a
 * select-all box and a search box. Loading starts in onStart, and again each time the fragment is
 * made visible after it has started. getSources waits a second, then either reattaches search
 * results or fetches through SettingsModule with this fragment as listener. onSuccess replaces the
 * list, restores each source's flag from the section saved in preferences, stores the list back
 * and refreshes the grid and the box. The box sets every source's flag when it changes, and the
 * adapters call AllCheckedListener after a source toggles so the box is rechecked.
 */
package net.renvodex.akhbarak.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.SectionSourcesActivity;
import net.renvodex.akhbarak.adapters.SearchSourcesAdapter;
import net.renvodex.akhbarak.adapters.SourcesAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetSourcesResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * A {@link Fragment} subclass.
 * Use the {@link SourceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SourceFragment extends Fragment implements View.OnClickListener, RequestListener<Object>, CompoundButton.OnCheckedChangeListener {
    /**
     * Key under which newInstance stores the section id, read back in onCreate.
     */
    private static final String SECTION_ID  = "id";
    private View rootView;
    private RecyclerView mSourcesRecyclerView;
    private CheckBox mSelectAllCheckBox;
    private ArrayList<Source> mSourcesList = new ArrayList<>();
    /**
     * Holds the same Source objects as mSourcesList, so a toggle made in search mode also changes
     * the flag in the full list.
     */
    private ArrayList<Source> mSearchResultSourcesList = new ArrayList<>();
    private SourcesAdapter mSourcesAdapter;
    private int mSectionId;
    private SearchSourcesAdapter mSearchSourcesAdapter;
    private SearchView mSearchView;

    /**
     * Together these gate setUserVisibleHint: a visibility change starts a load only after onStart
     * has run.
     */
    private Boolean mIsStarted = false;
    private Boolean mIsVisible = false;
    private AllCheckedListener allCheckedListener;

    public SourceFragment() {
        // Required empty public constructor
    }

    public static SourceFragment newInstance(int sectionId) {
        SourceFragment fragment = new SourceFragment();
        Bundle args = new Bundle();
        args.putInt(SECTION_ID, sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the Bundle set by newInstance; with no arguments, getArguments() returns null and
        // this line throws.
        mSectionId = getArguments().getInt(SECTION_ID);
        AppUtils.trackScreen(getActivity(), "Android Section Sources Screen with Section ID= " + mSectionId);
        // Handed to both adapters; each call rechecks the select-all box against the current
        // flags.
        allCheckedListener = new AllCheckedListener() {
            @Override
            public void updateCheckBox() {
                checkIfAllSourcesSelected();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_source, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView exists, and before onStart, so the adapter exists
        // by the time getSources and onSuccess use it.
        initRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Each call from here or from setUserVisibleHint posts new delayed runnables, so a start
        // followed by a visibility change within a second runs both.
        initOnceVisible();
        getSources();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisible = isVisibleToUser;
        if (mIsStarted && mIsVisible) {
            initOnceVisible();
            getSources();
        }
    }

    private void initView(){
        mSelectAllCheckBox = rootView.findViewById(R.id.cv_select_all);
        rootView.findViewById(R.id.lv_select_all).setOnClickListener(this);
        SponsorUtils.manageSponsor(getActivity(), mSectionId, (ImageView) rootView.findViewById(R.id.iv_sponsor));
        initSearchView();
    }

    private void initOnceVisible(){
        // The box listener is attached before the initial check, so if that check changes the box,
        // onCheckedChanged runs and applies the new state to every source.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSelectAllCheckBox.setOnCheckedChangeListener(SourceFragment.this);
                initialCheckIfAllSourcesSelected();
            }
        }, 500);
    }

    private void initRecyclerView(){
        mSourcesRecyclerView = rootView.findViewById(R.id.rv_sources);
        mSourcesAdapter = new SourcesAdapter(getActivity(), mSourcesList, allCheckedListener);
        // Two sources per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mSourcesRecyclerView.setLayoutManager(gridLayoutManager);
        mSourcesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSourcesRecyclerView.setAdapter(mSourcesAdapter);
    }

    private void initSearchView(){
        mSearchView = rootView.findViewById(R.id.sv_search);
        // Keeps the field expanded and editable, but without focus, so it does not take input
        // until tapped.
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(false);
        mSearchView.clearFocus();

        // Looks up the framework's search plate by resource name; if the lookup finds no view, the
        // background is left as is.
        String searchPlateName = "android:id/search_plate";
        int searchPlateId = mSearchView.getContext().getResources().getIdentifier(
                searchPlateName, null, null);
        View searchPlate = mSearchView.findViewById(searchPlateId);
        if (searchPlate != null) {
            // Makes the plate's background fully transparent.
            searchPlate.setBackgroundColor(Color.parseColor("#00000000"));
        }
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchForSource(query);
                mSearchView.clearFocus();
                // Returning false lets SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query puts a fresh SourcesAdapter on the full list in place of the
                // search adapter and hides the keyboard.
                if(Utils.isEmptyString(newText)){
                    mSourcesAdapter = new SourcesAdapter(getActivity(), mSourcesList, allCheckedListener);
                    mSourcesRecyclerView.setAdapter(mSourcesAdapter);
                    Utils.hideKeyboard(getActivity());
                }
                return false;
            }
        });
    }

    private void searchForSource(String searchValue){
        // Old results are dropped first, and the current adapter is told, so it never points at
        // stale entries.
        if(mSearchResultSourcesList.size()>0){
            mSearchResultSourcesList.clear();
            mSourcesRecyclerView.getAdapter().notifyDataSetChanged();
        }
        for (int i = 0; i < mSourcesList.size(); i++) {
            // Uses case-sensitive String.contains, so the query "ab" matches "xaby" but not "XAB",
            // and an empty query matches every name.
            if (mSourcesList.get(i).getName().contains(searchValue)) {
                mSearchResultSourcesList.add(mSourcesList.get(i));
            }
        }
        // With no match, only a toast is shown and the recycler keeps its adapter; if that was the
        // search adapter, it now shows the emptied result list.
        if (mSearchResultSourcesList.size() > 0) {
            mSearchSourcesAdapter = new SearchSourcesAdapter(getActivity(), mSourcesList, mSearchResultSourcesList, allCheckedListener);
            mSourcesRecyclerView.setAdapter(mSearchSourcesAdapter);
        } else {
            Utils.showToast(getActivity(), R.string.no_search_result);
        }
    }

    /**
     * The progress view shows at once only before the first load. After 1000 ms, an existing list
     * just reattaches the results of a search still in the box, and an empty list triggers a fetch
     * or, offline, the reload view. Nothing runs once the fragment has left its activity.
     */
    private void getSources(){
        if(mSourcesList.size() == 0){
            AppUtils.showProgress(rootView);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (mSourcesList.size() > 0){
                    if(mSearchView != null && !Utils.isEmptyString(mSearchView.getQuery().toString()) && mSearchResultSourcesList != null && mSearchResultSourcesList.size() > 0){
                        mSearchSourcesAdapter = new SearchSourcesAdapter(getActivity(), mSourcesList, mSearchResultSourcesList, allCheckedListener);
                        mSourcesRecyclerView.setAdapter(mSearchSourcesAdapter);
                    }
                } else {
                    if (Utils.hasConnection(getActivity())) {
                        AppUtils.showProgress(rootView);
                        SettingsModule.getSources(getActivity(), SourceFragment.this, mSectionId);
                    } else {
                        AppUtils.hideProgress(rootView);
                        Utils.showToast(getActivity(), R.string.no_connection);
                        showReload();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Callback the adapters use after a source's selection changes.
     */
    public interface AllCheckedListener {
        void updateCheckBox();
    }

    /**
     * An empty list leaves the box untouched.
     */
    private void checkIfAllSourcesSelected(){
        if(mSourcesList.size() == 0){
            return;
        }
        boolean allChecked = true;
        for (int i = 0; i < mSourcesList.size(); i++) {
            if(!mSourcesList.get(i).isSelected()){
                allChecked = false;
                break;
            }
        }
        if(allChecked){
            // With the listener attached, this fires onCheckedChanged only if the box was
            // unchecked, which sets every flag to true again and hands the list to Akhbarak.
            mSelectAllCheckBox.setChecked(true);
        } else {
            // The listener is removed while unchecking, so unticking one source does not clear the
            // rest. With three sources all selected, unticking one leaves two selected and the box
            // unchecked.
            mSelectAllCheckBox.setOnCheckedChangeListener(null);
            mSelectAllCheckBox.setChecked(false);
            mSelectAllCheckBox.setOnCheckedChangeListener(this);
        }

    }

    /**
     * Unlike checkIfAllSourcesSelected, both the all-selected and the none-selected case check the
     * box. With 0 of 4 selected, the box is checked, and if its listener is attached and the box
     * was unchecked, every source then becomes selected.
     */
    private void initialCheckIfAllSourcesSelected(){
        if(mSourcesList.size() == 0){
            return;
        }
        boolean allChecked = true;
        for (int i = 0; i < mSourcesList.size(); i++) {
            if(!mSourcesList.get(i).isSelected()){
                allChecked = false;
                break;
            }
        }
        boolean allUnchecked = true;
        for (int i = 0; i < mSourcesList.size(); i++) {
            if(mSourcesList.get(i).isSelected()){
                allUnchecked = false;
                break;
            }
        }
        if(allUnchecked || allChecked){
            mSelectAllCheckBox.setChecked(true);
        } else {
            mSelectAllCheckBox.setChecked(false);
        }

    }

    /**
     * Hides the progress and no-content views and shows the reload view, whose tv_reload tap goes
     * through onClick back into getSources.
     */
    private void showReload(){
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
        rootView.findViewById(R.id.tv_no_content).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_select_all:
                // The adapter notified here may be the search adapter if a search is showing.
                changeSourcesSelection(mSelectAllCheckBox.isChecked());
                mSourcesRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.lv_select_all:
                // performClick toggles the box as a tap would, so tapping the row acts like
                // tapping the box.
                mSelectAllCheckBox.performClick();
                break;
            case R.id.tv_reload:
                // The reload view is hidden before retrying; getSources shows it again if there is
                // still no connection.
                rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
                getSources();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String type) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (object instanceof GetSourcesResponse && getActivity() != null) {
            GetSourcesResponse getSourcesResponse = (GetSourcesResponse) object;
            AppUtils.hideProgress(rootView);
            // Three outcomes: a non-empty list is shown, an empty successful list shows the
            // no-content view, and anything else shows the reload view.
            if (getSourcesResponse.isSuccess() && getSourcesResponse.getResponse() != null && getSourcesResponse.getResponse().getSources().size() > 0) {
                // Replaces the list: two fetches can be under way when the fragment starts twice
                // within a second, as both delayed checks find the list empty.
                mSourcesList.clear();
                mSourcesList.addAll(getSourcesResponse.getResponse().getSources());
                rootView.findViewById(R.id.tv_no_content).setVisibility(View.GONE);
                try {
                    // A non-negative index means the section was saved before. For saved ids {3,
                    // 7} and fetched ids 3, 5, 7, sources 3 and 7 end up selected and 5
                    // unselected. A saved section with no sources clears every flag; with no saved
                    // section, the flags stay as the response set them.
                    int sectionStorageIndex = PreferencesUtils.checkIfSectionAlreadySaved(getActivity(), mSectionId);
                    if (sectionStorageIndex >= 0) {
                        Section section = PreferencesUtils.getSection(getActivity(), mSectionId);
                        ArrayList<Source> sources = (section == null) ? null : section.getSources();
                        if (sources != null) {
                            ArrayList<Integer> selectedSourcesIds = new ArrayList<>();
                            for (int i = 0; i < sources.size(); i++) {
                                selectedSourcesIds.add(sources.get(i).getId());
                            }
                            if (sources.size() > 0) {
                                // The list is refilled in place, so the adapter's list shows the
                                // flags set here.
                                ArrayList<Source> tempSourcesList = new ArrayList<>(mSourcesList);
                                mSourcesList.clear();
                                for (Source singleSource : tempSourcesList) {
                                    singleSource.setSelected(selectedSourcesIds.contains(singleSource.getId()));
                                    mSourcesList.add(singleSource);
                                }
                            } else {
                                ArrayList<Source> tempSourcesList = new ArrayList<>(mSourcesList);
                                mSourcesList.clear();
                                for (Source singleSource : tempSourcesList) {
                                    singleSource.setSelected(false);
                                    mSourcesList.add(singleSource);
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {

                }
                // The list is stored back with the flag true and the activity's selected sections;
                // the cast requires the host to be a SectionSourcesActivity.
                PreferencesUtils.updateSectionSources(getActivity(), mSectionId, mSourcesList, true, ((SectionSourcesActivity)getActivity()).getSelectedSections());
                mSourcesAdapter.notifyDataSetChanged();
                // Sets the box to match the restored flags.
                initialCheckIfAllSourcesSelected();
            } else if(getSourcesResponse.isSuccess() && getSourcesResponse.getResponse() != null && getSourcesResponse.getResponse().getSources().size() == 0) {
                rootView.findViewById(R.id.tv_no_content).setVisibility(View.VISIBLE);
            } else {
                showReload();
            }
        }
    }

    @Override
    public void onFail(String type) {
        // Shows the reload view so the user can retry.
        showReload();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For sv_urgent_news, the switch's new state is passed as the flag when the section's
        // sources are stored.
        switch (buttonView.getId()){
            case R.id.cv_select_all:
                changeSourcesSelection(isChecked);
                // Rebinds whichever adapter is attached, so the new flags show in either the full
                // list or the search results.
                mSourcesRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.sv_urgent_news:
                PreferencesUtils.updateSectionSources(getActivity(), mSectionId, mSourcesList, isChecked, ((SectionSourcesActivity)getActivity()).getSelectedSections());
                break;
        }
    }

    /**
     * An empty list unchecks the box and stops. Otherwise every flag is set and the list is passed
     * to Akhbarak.setSourcesList with this section's id.
     */
    private void changeSourcesSelection(boolean selected){
        if(mSourcesList.size() == 0){
            mSelectAllCheckBox.setChecked(false);
            return;
        }
        for (int i = 0; i < mSourcesList.size(); i++) {
            // Sets the flag on each shared Source object, so the search results list sees the same
            // change.
            mSourcesList.get(i).setSelected(selected);
        }
        Akhbarak.setSourcesList(mSourcesList);
        Akhbarak.setSectionId(mSectionId);
    }
}
