/*
 * Shows a screen of featured tags as tappable hashtag chips above a searchable list of tags, both
 * filled from SettingsModule.getTags. Building the view loads the featured tags with an empty
 * query, and submitting a search sends the typed query instead. The isSearchForTag flag is set
 * before each request and tells onSuccess which part of the response to use and which widget to
 * fill. mTagsList backs the list adapter, and mFeaturedTagsList backs the chips and their click
 * lookup. Failures and offline attempts show a reload panel whose button repeats the last kind of
 * request.
 */
package net.renvodex.akhbarak.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greenfrvr.hashtagview.HashtagView;

import java.util.ArrayList;
import java.util.List;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.TagsAdapter;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetTagsResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * Acts as its own listener for reload clicks and for every tags request it sends.
 */
public class TagsFragment extends Fragment implements View.OnClickListener, RequestListener<Object> {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private TagsAdapter mAdapter;
    private View rootView;
    private ArrayList<Integer> tagIds = new ArrayList<>();
    private HashtagView mHashtagView;

    /**
     * Featured tags in the order received; setTags turns each into a chip labelled '#' plus its
     * name, and chip clicks are matched back against this list.
     */
    private ArrayList<Tag> mFeaturedTagsList = new ArrayList<>();
    /**
     * Rows of the search list; the adapter holds this same list, so it is cleared and refilled in
     * place, with notifyDataSetChanged after each change.
     */
    private ArrayList<Tag> mTagsList = new ArrayList<>();

    /**
     * True while a search request is outstanding; getTags sets it from the query, and onSuccess
     * resets it to false after handling a result in either branch.
     */
    private boolean isSearchForTag = false;

    public static TagsFragment newInstance() {
        TagsFragment fragment = new TagsFragment();
        return fragment;
    }

    public TagsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdmobUtils.increaseInterstitialCount(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tags, container, false);
        initView();
        return rootView;
    }

    /**
     * initTags assigns mHashtagView and sends the featured request before the list and search
     * field are bound; the sponsor image is managed only while a context is attached.
     */
    private void initView() {
        initTags();
        initRecyclerView();
        initSearchView();
        if (getContext() != null && rootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1, rootView.findViewById(R.id.iv_sponsor));
        }
    }

    private void initSearchView() {
        mSearchView = rootView.findViewById(R.id.sv_search);
        // Expanding and de-iconifying keep the field open instead of showing just the search icon,
        // and clearFocus stops the field from starting out focused.
        mSearchView.onActionViewExpanded();
        mSearchView.setIconified(false);
        mSearchView.clearFocus();

        // Looks up the platform's search plate by resource name; if nothing is found the null
        // check skips it, otherwise its background becomes fully transparent.
        int searchPlateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = mSearchView.findViewById(searchPlateId);
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Sends the query as a search and moves focus to the chips so the field loses it;
                // returning false leaves the SearchView's own submit handling in place.
                getTags(s);
                mSearchView.clearFocus();
                mHashtagView.requestFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text rebinds a new adapter over mTagsList, which still holds
                // whatever the last search put there; typing sends no request, only submit does.
                if (Utils.isEmptyString(s)) {
                    mAdapter = new TagsAdapter(getActivity(), mTagsList);
                    mRecyclerView.setAdapter(mAdapter);
                }
                mHashtagView.requestFocus();
                return false;
            }
        });

    }

    private void initTags() {
        mHashtagView = rootView.findViewById(R.id.htv_tags);
        mHashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                // The clicked label is matched the same way setTags built it, so tag 'sport' is
                // found through the label '#sport'; the first tag with that name is opened.
                for (int i = 0; i < mFeaturedTagsList.size(); i++) {
                    if (item.toString().equals("#" + mFeaturedTagsList.get(i).getName())) {
                        AppManager.openStoriesTagsListingActivity(getActivity(), mFeaturedTagsList.get(i).getId(), mFeaturedTagsList.get(i).getName());
                        break;
                    }
                }
            }
        });
        getTags("");

    }

    private void getTags(String query) {
        // Offline, no request is sent and isSearchForTag keeps its old value, which onClick later
        // reads for the retry.
        if (Utils.hasConnection(getActivity())) {
            AppUtils.showProgress(rootView);
            // An empty or null query loads featured tags; any other text is a search, and the
            // no-results message from an earlier search is hidden before the new one.
            if (TextUtils.isEmpty(query)) {
                isSearchForTag = false;
            } else {
                isSearchForTag = true;
                rootView.findViewById(R.id.tv_no_search_result).setVisibility(View.GONE);
            }
            // Always asks for page 1 with MAX_PER_PAGE items; the result arrives in this
            // fragment's onSuccess or onFail.
            SettingsModule.getTags(getActivity(), this, query, 1, Parameters.MAX_PER_PAGE);
        } else {
            Utils.showToast(getActivity(), R.string.no_connection);
            showReload();
        }

    }

    private void setTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < mFeaturedTagsList.size(); i++) {
            tags.add("#" + mFeaturedTagsList.get(i).getName());
        }
        mHashtagView.setData(tags);
    }

    private void initRecyclerView() {
        mRecyclerView = rootView.findViewById(R.id.rv_tags);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new TagsAdapter(getActivity(), mTagsList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showReload() {
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        // Clicks on the reload text come back to onClick in this fragment.
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // Retries the same kind of request that was pending, using the query text currently in
            // the field. The reload view goes first, so getTags can show it again while offline.
            hideReload();
            if (isSearchForTag) {
                getTags(mSearchView.getQuery().toString());
            } else {
                getTags("");
            }
        }
    }

    @Override
    public void onSuccess(Object response, String msg) {
        if (response instanceof GetTagsResponse) {
            GetTagsResponse getTagsResponse = (GetTagsResponse) response;
            // Progress is hidden for any tags response, before the success checks.
            AppUtils.hideProgress(rootView);
            if (getTagsResponse.isSuccess() && getTagsResponse.getResponse() != null && getActivity() != null) {
                // Search results replace the list: it is cleared first, then either the no-results
                // text shows (for example when the query matches 0 tags) or the tags are added. If
                // the list the current mode needs is null, neither branch runs and only the
                // progress is hidden.
                if (isSearchForTag && getTagsResponse.getResponse().getTags() != null) {
                    mTagsList.clear();
                    mAdapter.notifyDataSetChanged();
                    if (getTagsResponse.getResponse().getTags().size() == 0) {
                        rootView.findViewById(R.id.tv_no_search_result).setVisibility(View.VISIBLE);
                    } else {
                        mTagsList.addAll(getTagsResponse.getResponse().getTags());
                        mAdapter.notifyDataSetChanged();
                    }
                    isSearchForTag = false;
                } else if (!isSearchForTag && getTagsResponse.getResponse().getFeatureTags() != null) {
                    // Replaces the chips: the featured request runs again each time the view is made.
                    mFeaturedTagsList.clear();
                    mFeaturedTagsList.addAll(getTagsResponse.getResponse().getFeatureTags());
                    setTags();
                    isSearchForTag = false;
                    // With no featured tags, both the heading and the chip view are hidden,
                    // removing the whole featured section.
                    if (mFeaturedTagsList.size() == 0) {
                        rootView.findViewById(R.id.tv_feature_tags).setVisibility(View.GONE);
                        mHashtagView.setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.tv_feature_tags).setVisibility(View.VISIBLE);
                        mHashtagView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // An unsuccessful response, a missing body or a detached activity all end here and
                // show the reload panel.
                showReload();
            }
        }
    }

    @Override
    public void onFail(String error) {
        // Every failure, search or featured, shows the reload panel; its retry reuses the
        // isSearchForTag value still set from the failed request.
        showReload();
    }
}
