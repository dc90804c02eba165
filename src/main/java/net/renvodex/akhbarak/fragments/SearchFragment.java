/*
 * Runs the search screen: a query box, a collapsible filter panel (story type, sections and, when
 * one section is picked, its sources) and a paged story list. Submitting the query or pressing
 * filter calls getStories, which resets paging and sends the query with the current filters to
 * StoriesModule. Responses come back through onSuccess/onFail, which fill either the story list or
 * the sources list. Section and source lists each keep an "All" row with id -99 at index 0, and
 * the filter readers depend on that position. Scrolling to the end calls onLoadMore, which asks
 * for the next page through its own listener and appends to the same list.
 */
package net.renvodex.akhbarak.fragments;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.adapters.SearchFragmentSourcesRecyclerAdapter;
import net.renvodex.akhbarak.adapters.SectionsRecyclerAdapter;
import net.renvodex.akhbarak.adapters.StoriesListingRecyclerAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.Source;
import net.renvodex.akhbarak.beans.Story;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetSourcesResponse;
import net.renvodex.akhbarak.responses.GetStoriesResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.CustomSpinner.NiceSpinner;
import net.renvodex.akhbarak.views.OnLoadMoreListener;
import net.renvodex.akhbarak.views.RecyclerDividerItemDecoration;

public class SearchFragment extends Fragment implements View.OnClickListener, RequestListener<Object>, AdapterView.OnItemSelectedListener, OnLoadMoreListener {

    private View mRootView;
    private LinearLayout mSearchDetailsLinearLayout;
    private ImageView mSearchDetailsImageView;
    private Button mFilterButton;
    private NiceSpinner mStoryTypeSpinner;
    private RecyclerView mRecyclerView;
    private StoriesListingRecyclerAdapter mAdapter;
    private SearchView mSearchView;
    /**
     * Shared with the stories adapter, so the list is only cleared and refilled in place and never
     * replaced while the adapter holds it.
     */
    private ArrayList<Story> mStoriesList = new ArrayList<>();
    /**
     * Number of the last page asked for: 0 before a search, 1 after getStories sends its request,
     * and one more for each load-more.
     */
    private int mPage = 0;
    private TextView noSearchResults;
    /**
     * Degrees an arrow icon turns in animateArrow when a dropdown opens.
     */
    private static final float MAX_LEVEL = 180;
    private ArrayList<Section> mSectionsList = new ArrayList<>();
    private ArrayList<Source> mSourcesList = new ArrayList<>();
    private LinearLayout mAddSectionLinearLayout;
    private RecyclerView mSectionsRecyclerView;
    private RecyclerView mSourcesRecyclerView;
    private SectionsRecyclerAdapter mSectionsAdapter;
    private SearchFragmentSourcesRecyclerAdapter mSearchFragmentSourcesRecyclerAdapter;
    private RelativeLayout mSourcesRL;
    /**
     * Stays null until the first search, so the adapter built in initRecyclerView starts without
     * it and getStories hands it over later through setContentUrl.
     */
    private String contentUrl;

    public SearchFragment() {

    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per fragment creation, not on each search.
        AdmobUtils.increaseInterstitialCount(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_search, container, false);
        initView();
        return mRootView;
    }

    /**
     * initSearchViews has to run before the other set-up steps because it binds mSourcesRL and the
     * search details views that later handlers use.
     */
    private void initView() {
        AppUtils.trackScreen(Objects.requireNonNull(getActivity()), "Android Search Screen");
        initSearchViews();
        setStoryTypesSpinner();
        // Only fills mSectionsList with the "All" row plus the saved sections; the sections
        // recycler itself is built when the panel is first opened.
        setSectionsSpinner();
        initRecyclerView();
        noSearchResults = mRootView.findViewById(R.id.tv_no_search_result);
        if (getContext() != null && mRootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1,
                    (ImageView) mRootView.findViewById(R.id.iv_sponsor));
        }
        if (mRootView != null) {
            mAddSectionLinearLayout = mRootView.findViewById(R.id.lv_add_section);
        }
    }

    // region set views
    private void initSearchViews() {
        mSearchDetailsLinearLayout = mRootView.findViewById(R.id.lv_search_details);
        mSearchDetailsImageView = mRootView.findViewById(R.id.iv_search_details);
        mSearchDetailsImageView.setOnClickListener(this);

        mFilterButton = mRootView.findViewById(R.id.btn_filter);
        mFilterButton.setOnClickListener(this);

        mRootView.findViewById(R.id.rl_sections).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_sources).setOnClickListener(this);

        mSourcesRL = mRootView.findViewById(R.id.rl_sources);


        mSearchView = mRootView.findViewById(R.id.sv_search);
        // Expanding the view and turning off iconified keeps the query field open, and clearFocus
        // then stops it from taking focus as the screen opens.
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(false);
        mSearchView.clearFocus();

        // make the search plate background transparent to match the application theme
        int searchPlateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        // The plate is looked up by a framework id name, so the null check covers the case where
        // the lookup finds no view.
        View searchPlateView = mSearchView.findViewById(searchPlateId);
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning true reports the suggestion event as handled, so the SearchView does
                // not apply its own default handling.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                return true;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Any exception from starting the search is dropped, so the listener still returns
                // false and leaves default submit handling to the SearchView.
                try {
                    getStories();
                    mSearchView.clearFocus();
                } catch (Throwable e) {
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * The order of these labels sets the spinner indices that getCurrentStoryType maps to type
     * strings: 0 all, 1 article, 2 gallery, 3 video.
     */
    private void setStoryTypesSpinner() {
        mStoryTypeSpinner = mRootView.findViewById(R.id.sp_story_type);
        ArrayList<String> storyTypes = new ArrayList<>();
        storyTypes.add(getString(R.string.segment_all_news));
        storyTypes.add(getString(R.string.segment_news));
        storyTypes.add(getString(R.string.segment_gallery));
        storyTypes.add(getString(R.string.segment_videos));
        mStoryTypeSpinner.attachDataSource(storyTypes);
        mStoryTypeSpinner.setOnItemSelectedListener(this);
    }

    private void setSectionsSpinner() {
        mSourcesRecyclerView = mRootView.findViewById(R.id.rv_sources);
        UpdateSectionSelectionList();

    }
    private void setSourcesSpinner(ArrayList<Source> sources) {
        UpdateSourcesSelectionList(sources);
        initSourcesRecyclerView();
    }

    /**
     * Builds a new adapter over the current mSourcesList on every call, so a list swapped in by
     * changeSelection or onSuccess is shown the next time the panel opens.
     */
    private void initSourcesRecyclerView() {
        mSearchFragmentSourcesRecyclerAdapter = new SearchFragmentSourcesRecyclerAdapter(this, mSourcesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mSourcesRecyclerView.setLayoutManager(layoutManager);
        mSourcesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSourcesRecyclerView.setAdapter(mSearchFragmentSourcesRecyclerAdapter);
        mSourcesRecyclerView.addItemDecoration(new RecyclerDividerItemDecoration(getResources()));
        mSourcesRecyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }

    /**
     * Appends to mSourcesList without clearing it, so callers clear it first; every source from
     * the server starts unselected and only the "All" row starts selected.
     */
    private void UpdateSourcesSelectionList(ArrayList<Source> sources) {
        Source allSources = new Source();
        allSources.setSelected(true);
        allSources.setName(getString(R.string.all_sources));
        allSources.setId(-99);
        mSourcesList.add(allSources);
        for (Source source: sources) {
            source.setSelected(false);
            mSourcesList.add(source);
        }
    }
    /**
     * Appends to mSectionsList and is called once from initView, giving index 0 the "All" row (id
     * -99) followed by the saved sections, all unselected.
     */
    private void UpdateSectionSelectionList() {
        Section all = new Section();
        all.setSelected(true);
        all.setName(getString(R.string.all_sections));
        all.setId(-99);
        mSectionsList.add(all);

        ArrayList<Section> sections = PreferencesUtils.getSections(getActivity());
        for (int i = 0; i < sections.size(); i++) {
            sections.get(i).setSelected(false);
            mSectionsList.add(sections.get(i));
        }
    }

    private void initSectionsRecycler() {
        mSectionsRecyclerView = mRootView.findViewById(R.id.rv_sections);
        mSectionsAdapter = new SectionsRecyclerAdapter(getActivity(), mSectionsList, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mSectionsRecyclerView.setLayoutManager(layoutManager);
        mSectionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSectionsRecyclerView.setAdapter(mSectionsAdapter);
        mSectionsRecyclerView.addItemDecoration(new RecyclerDividerItemDecoration(getResources()));
        mSectionsRecyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }


    private void showAddSourcesView() {
        animateArrow(R.id.iv_sources_arrow, true);
        Utils.hideKeyboard(getActivity());
        mSourcesRecyclerView.setVisibility(View.VISIBLE);
        mSourcesRL.setVisibility(View.VISIBLE);
        initSourcesRecyclerView();
        mSearchFragmentSourcesRecyclerAdapter.notifyDataSetChanged();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        mSourcesRecyclerView.startAnimation(animation);
    }

    /**
     * Builds the header text from the selection. If the "All" row is selected it wins outright;
     * otherwise the names are joined. For example, "A" and "B" selected give "A ,B ," and dropping
     * the last character leaves "A ,B ".
     */
    private void hideAddSourcesView() {
        String sourcesNames = "";
        for (int i = 0; i < mSourcesList.size(); i++) {
            if (mSourcesList.get(i).isSelected() && i == 0) {
                //All is selected , so break
                sourcesNames = getString(R.string.all_sources)+" ,";
                break;
            } else if (mSourcesList.get(i).isSelected()) {
                sourcesNames = sourcesNames + mSourcesList.get(i).getName() + " ,";
            }
        }
        // remove last ","
        sourcesNames = sourcesNames.substring(0, sourcesNames.length() - 1);
        TextView sourcesTextView = mRootView.findViewById(R.id.tv_sources);
        sourcesTextView.setText(sourcesNames);
        mSourcesRecyclerView.setVisibility(View.GONE);
        animateArrow(R.id.iv_sources_arrow, false);
    }

    /**
     * The sections adapter is rebuilt each time the panel opens, so it always reads the current
     * selection flags in mSectionsList.
     */
    private void showAddSectionView() {
        animateArrow(R.id.iv_section_arrow, true);
        Utils.hideKeyboard(getActivity());
        mAddSectionLinearLayout.setVisibility(View.VISIBLE);
        initSectionsRecycler();
        mSectionsAdapter.notifyDataSetChanged();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        mAddSectionLinearLayout.startAnimation(animation);
    }

    /**
     * Hides the panel, writes the chosen sections into the header in the same way as
     * hideAddSourcesView, then decides whether sources may be picked.
     */
    private void hideAddSectionsView() {
        mAddSectionLinearLayout.setVisibility(View.GONE);
        String sectionsName = "";
        for (int i = 0; i < mSectionsList.size(); i++) {
            if (mSectionsList.get(i).isSelected() && i == 0) {
                //All is selected , so break
                sectionsName = getString(R.string.all_sections)+" ,";
                break;
            } else if (mSectionsList.get(i).isSelected()) {
                sectionsName = sectionsName + mSectionsList.get(i).getName() + " ,";
            }
        }
        // remove last ","
        sectionsName = sectionsName.substring(0, sectionsName.length() - 1);
        TextView sectionsTextView = mRootView.findViewById(R.id.tv_sections);
        sectionsTextView.setText(sectionsName);

        //update sources
        if (getSelectedSectionsCount() == 1) {
            int position = getSelectedSectionPosition();
            if (position != -1) {
                // update sources
                mSourcesRecyclerView.setVisibility(View.GONE);
                mSourcesRL.setVisibility(View.VISIBLE);
                TextView mSourcesTextView = mRootView.findViewById(R.id.tv_sources);
                // The header is reset to "All" before the fetch because onSuccess rebuilds
                // mSourcesList with only the "All" row selected.
                mSourcesTextView.setText(getString(R.string.all_sources));
                getSources(position);
            } else {
                mSourcesRecyclerView.setVisibility(View.GONE);
                mSourcesRL.setVisibility(View.GONE);
                // hide sources view
            }
        } else {
            mSourcesRecyclerView.setVisibility(View.GONE);
            mSourcesRL.setVisibility(View.GONE);
            // hide sources view
        }
        animateArrow(R.id.iv_section_arrow, false);
    }

    /**
     * Counts the "All" row too, so one selected row can mean either "All" or a single real
     * section.
     */
    private int getSelectedSectionsCount() {
        int count = 0;
        for (int i = 0; i < mSectionsList.size(); i++) {
            if (mSectionsList.get(i).isSelected()) {
                count++;
            }
        }
        return count;
    }
    // endregion

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.rv_stories);
        // Fixed size is turned off because the list grows as pages are appended.
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, 0,
                false, false, mRecyclerView, this, contentUrl);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Nested scrolling is turned off, so the list scrolls together with its parent layout and
        // not on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning to the screen, the shown stories are passed to
        // AppUtils.manageUpdatedStories and redrawn; nothing is done before the first results
        // arrive.
        if (null != mAdapter && null != mStoriesList && mStoriesList.size() > 0) {
            AppUtils.manageUpdatedStories(getContext(), mStoriesList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again rebuilds the adapter so the list follows the story view type
        // currently chosen in HomeActivity.
        if (!hidden) {
            if (getActivity() instanceof HomeActivity) {
                changeStoryView(((HomeActivity) getActivity()).getCurrentStoryViewType());
            }
        }
    }

    /**
     * Changing the view type needs a new adapter over the same mStoriesList, so the loaded stories
     * stay and are only redrawn in the new layout.
     */
    public void changeStoryView(int newStoryViewType) {
        if (mRecyclerView != null) {
            // Each adapter adds its own load-more listener to the list, so the old one goes first.
            mRecyclerView.clearOnScrollListeners();
            mAdapter = new StoriesListingRecyclerAdapter(getActivity(), this, mStoriesList, newStoryViewType,
                    false, false, mRecyclerView, this, contentUrl);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showReload() {
        // Swaps the progress indicator for the reload view and hides the no-results text so the
        // two messages never show together.
        AppUtils.hideProgress(mRootView);
        mRootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.tv_reload).setOnClickListener(this);
        noSearchResults.setVisibility(View.GONE);
    }

    private void hideReload() {
        noSearchResults.setVisibility(View.GONE);
        mRootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    // region request
    private void getStories() {
        // An empty query stops the search before anything is reset, so the results already on
        // screen stay.
        if (TextUtils.isEmpty(mSearchView.getQuery().toString())) {
            Utils.showToast(getActivity(), R.string.please_fill_search);
            return;
        }
        // The adapter is rebuilt before the list is cleared, so a new search always uses the
        // current story view type.
        if (getActivity() instanceof HomeActivity) {
            changeStoryView(((HomeActivity) getActivity()).getCurrentStoryViewType());
        }
        Utils.hideKeyboard(getActivity());
        mSearchDetailsImageView.setImageResource(R.drawable.ic_action_add_red);
        mSearchDetailsLinearLayout.setVisibility(View.GONE);
        // Page is reset to 0 and raised to 1 only when a request is actually sent, so onSuccess
        // can treat page 1 as a fresh search.
        mPage = 0;

        mStoriesList.clear();
        mAdapter.notifyDataSetChanged();
        if (Utils.hasConnection(getActivity())) {
            AppUtils.showProgress(mRootView);
            mPage++;
            // The query text is appended to the content URL as typed, with no encoding step in
            // this method.
            contentUrl = "https://akhbarak.net/search?search_input=" + mSearchView.getQuery().toString();
            mAdapter.setContentUrl(contentUrl);
            StoriesModule.getStories(getActivity(), this, mSearchView.getQuery().toString(), getCurrentStoryType(), getCurrentSourcesIds(), getCurrentSectionsIds(), null, mPage, Parameters.MAX_PER_PAGE, false);
        } else {
            Utils.showToast(getActivity(), R.string.no_connection);
            showReload();
        }
    }

    /**
     * Starts at index 1 to skip the "All" row, so when only "All" is selected the list is empty.
     */
    private ArrayList<Integer> getCurrentSectionsIds() {
        ArrayList<Integer> sectionsIds = new ArrayList<>();
        for (int i = 1; i < mSectionsList.size(); i++) {
            if (mSectionsList.get(i).isSelected()) {
                sectionsIds.add(mSectionsList.get(i).getId());
            }
        }
        return sectionsIds;
    }

    /**
     * Returns the index of the first selected real section, skipping index 0, or -1 when only the
     * "All" row (or nothing) is selected.
     */
    private int getSelectedSectionPosition() {
        for (int i = 1; i < mSectionsList.size(); i++) {
            if (mSectionsList.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    private ArrayList<Integer> getCurrentSourcesIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // if All is selected, return an empty list
        if (mSourcesList == null || mSourcesList.size() == 0) {
            return ids;
        } else if (mSourcesList.get(0).isSelected()) {
            return ids;
        } else if (getSelectedSectionsCount() == 1 && mSourcesList.size() > 0) {
            for (Source source: mSourcesList) {
                // Skips the "All" row by its -99 id, not by its position.
                if (source.getId() == -99) continue;
                if (source.isSelected()) {
                    ids.add(source.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Index 0 and any index outside 0 to 3 give an empty type; the other indices follow the label
     * order set in setStoryTypesSpinner.
     */
    private String getCurrentStoryType() {
        switch (mStoryTypeSpinner.getSelectedIndex()) {
            case 0:
                return "";
            case 1:
                return "article";
            case 2:
                return "gallery";
            case 3:
                return "video";
        }
        return "";
    }

    private void getSources(int selectedSectionPosition) {
        if (Utils.hasConnection(getActivity())) {
            AppUtils.showProgress(mRootView);
            // The result comes back through this fragment's onSuccess as a GetSourcesResponse.
            SettingsModule.getSources(getActivity(), this, mSectionsList.get(selectedSectionPosition).getId());
        } else {
            Utils.showToast(getActivity(), R.string.no_connection);
            showReload();
        }
    }

    // endregion

    @Override
    public void onClick(View view) {
        // Each clickable view registered in initSearchViews and showReload is routed through this
        // switch by its id.
        switch (view.getId()) {
            case R.id.iv_search_details:
                // Toggles the filter panel and switches the icon between add and dismiss to match
                // its new state.
                if (mSearchDetailsLinearLayout.getVisibility() == View.VISIBLE) {
                    mSearchDetailsImageView.setImageResource(R.drawable.ic_action_add_red);
                    mSearchDetailsLinearLayout.setVisibility(View.GONE);
                    Animation hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
                    mSearchDetailsLinearLayout.startAnimation(hideAnimation);
                } else {
                    mSearchDetailsImageView.setImageResource(R.drawable.ic_action_dismiss_red);
                    mSearchDetailsLinearLayout.setVisibility(View.VISIBLE);
                    Animation showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
                    mSearchDetailsLinearLayout.startAnimation(showAnimation);
                }
                break;
            case R.id.btn_filter:
                getStories();
                break;
            case R.id.tv_reload:
                // Page is reset here as well, although getStories resets it again before sending.
                mPage = 0;
                hideReload();
                getStories();
                break;
            case R.id.rl_sections:
                // The panel's visibility is the only record of whether the dropdown is open, so
                // each click flips it.
                if(mAddSectionLinearLayout.getVisibility() == View.VISIBLE){
                    hideAddSectionsView();
                }else{
                    showAddSectionView();
                }
                break;
            case R.id.rl_sources:
                if (mSourcesRecyclerView.getVisibility() == View.VISIBLE) {
                    hideAddSourcesView();
                }else{
                    showAddSourcesView();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object response, String message) {
        // Called for both response types, and before any checks, so the adapter accepts new
        // load-more requests even when the response is unusable.
        mAdapter.setLoaded();
        if (response instanceof GetStoriesResponse) {
            GetStoriesResponse getStoriesResponse = (GetStoriesResponse) response;
            AppUtils.hideProgress(mRootView);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null
                    && getStoriesResponse.getResponse().getStories() != null
                    && getStoriesResponse.getResponse().getStories().size() > 0
                    && getActivity() != null) {
                // Page 1 means a new search, so any older results are cleared before the new
                // stories are added.
                if (mPage == 1) {
                    mStoriesList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                AppUtils.manageUpdatedStories(getContext(), mStoriesList);
                noSearchResults.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            } else if (mStoriesList.size() == 0) {
                noSearchResults.setVisibility(View.VISIBLE);
            }
        } else if (response instanceof GetSourcesResponse) {
            GetSourcesResponse getSourcesResponse = (GetSourcesResponse) response;
            AppUtils.hideProgress(mRootView);
            // Sources are replaced only when the server returns at least one; otherwise the
            // previous list stays.
            if (getSourcesResponse.isSuccess() && getSourcesResponse.getResponse() != null && getSourcesResponse.getResponse().getSources().size() > 0) {
                mSourcesList.clear();
                setSourcesSpinner(getSourcesResponse.getResponse().getSources());
            }
        }
    }

    @Override
    public void onFail(String message) {
        // With results already on screen, a failure leaves them in place and does not show the
        // reload view.
        if (mStoriesList.size() == 0) {
            showReload();
        }
        mAdapter.setLoaded();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only a parent with the sections spinner id is handled here; a position above 0 is a real
        // section and fetches its sources.
        if (parent.getId() == R.id.sp_sections) {
            if (position > 0) {
                getSources(position);
            } else {
                mSourcesRecyclerView.setVisibility(View.GONE);
                mSourcesRL.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void animateArrow(int id, boolean open) {
        ImageView imgArrow = mRootView.findViewById(id);
        // Opening turns the arrow from 0 to 180 degrees and closing turns it back, over 100 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(imgArrow, "rotation", open ? 0 : MAX_LEVEL, open ? MAX_LEVEL : 0);
        anim.setDuration(100);
        anim.start();
    }

    /**
     * Replaces the list object instead of changing it in place, so the new selection is used by
     * the filter readers and by the adapter created the next time the sources panel opens.
     */
    public void changeSelection(ArrayList<Source> sources) {
        mSourcesList = new ArrayList<>();
        mSourcesList.addAll(sources);

    }

    @Override
    public void onLoadMore() {
        mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
        // The next page number is kept in mPage, so the following load-more asks for
        // the page after this one, or for this one again when it failed.
        mPage++;
        // A separate listener appends pages without the page-1 reset done in onSuccess and hides
        // the bottom progress bar when a response arrives.
        RequestListener<Object> listener = new RequestListener<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                if ((getActivity() != null) && response instanceof GetStoriesResponse) {
                    GetStoriesResponse getStoriesResponse = (GetStoriesResponse) response;
                    if (getStoriesResponse.isSuccess() && getStoriesResponse.getResponse() != null
                            && getStoriesResponse.getResponse().getStories() != null
                            && getStoriesResponse.getResponse().getStories().size() > 0 && (getActivity() != null)) {
                        // The adapter's loading flag is only cleared when stories arrive, so a
                        // successful response with no stories leaves it set.
                        mAdapter.setLoaded();
                        AppUtils.addStoriesToList(getActivity(), getStoriesResponse.getResponse().getStories(), mStoriesList);
                        AppUtils.manageUpdatedStories(getContext(), mStoriesList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                // The failed page is asked for again by the next load-more.
                mPage--;
                if(null != getActivity()){
                    mRootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                    Utils.showToast(getActivity(), R.string.reload);
                    mAdapter.setLoaded();
                }

            }

        };
        // The request reads the filters as they are now, not as they were when the first page was
        // asked for.
        StoriesModule.getStories(getActivity(),listener, mSearchView.getQuery().toString()
                , getCurrentStoryType(), getCurrentSourcesIds(), getCurrentSectionsIds(), null, mPage, Parameters.MAX_PER_PAGE, false);
    }
}
