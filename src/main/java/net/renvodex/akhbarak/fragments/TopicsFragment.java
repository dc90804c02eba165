/*
 * Shows topics in a two-column grid, loaded page by page from StoriesModule.getTopics, with the
 * page number tracked in mPage. Creating the view sends the first page with this fragment as
 * listener. Scrolling to the end sends later pages through a separate inline listener that appends
 * them, and an empty or unsuccessful page turns load-more off. A page-1 result replaces the list,
 * and the reload button resets the counter so the next request is page 1 again. Failures show the
 * reload panel only while nothing is listed.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.TopicsAdapter;
import net.renvodex.akhbarak.beans.Topic;
import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.responses.GetTopicsResponse;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TopicsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TopicsFragment extends Fragment implements View.OnClickListener, RequestListener<Object> {

    private UltimateRecyclerView mRecyclerView;
    private TopicsAdapter mAdapter;
    private View rootView;
    /**
     * Backs the adapter directly, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Topic> mTopicsList = new ArrayList<>();
    /**
     * The last page requested, counting from 1. It stays 0 until the first request, each
     * request increments it before sending, and a failed load-more takes it back.
     */
    private int mPage = 0;

    public static TopicsFragment newInstance() {
        TopicsFragment fragment = new TopicsFragment();
        return fragment;
    }

    public TopicsFragment() {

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
        rootView = inflater.inflate(R.layout.fragment_topics, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        initRecyclerView();
        getTopics();
        if (getContext() != null && rootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1, rootView.findViewById(R.id.iv_sponsor));
        }
    }

    private void initRecyclerView() {
        mRecyclerView = rootView.findViewById(R.id.rv_topics);
        mRecyclerView.setHasFixedSize(false);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new TopicsAdapter(getActivity(), mTopicsList);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view stays hidden until a load finds no topics, and load-more is turned on
        // again, undoing any earlier disableLoadmore on this view.
        mRecyclerView.hideEmptyView();
        mRecyclerView.reenableLoadmore();
        mAdapter.notifyDataSetChanged();
        // Pull-to-refresh is switched off at the layout, at the default handler and for the
        // spinner, so data only comes from the first load, reload and load-more.
        mRecyclerView.mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.enableDefaultSwipeRefresh(false);
        mRecyclerView.setRefreshing(false);
        setLoadMoreForTopics();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setLoadMoreForTopics() {
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Shows the footer spinner and advances mPage before sending, so the request asks
                // for the next page; after page 1 has loaded, this sends page 2.
                rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.VISIBLE);
                mPage++;
                StoriesModule.getTopics(getActivity(), new RequestListener<Object>() {
                    @Override
                    public void onSuccess(Object response, String msg) {
                        rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                        // The spinner is hidden before the activity check, and results are dropped
                        // once the fragment is detached.
                        if (getActivity() != null) {
                            if (response instanceof GetTopicsResponse) {
                                GetTopicsResponse getTopicsResponse = (GetTopicsResponse) response;
                                // A page that is unsuccessful, missing or empty is taken as the
                                // end of the data and stops further load-more calls; a response of
                                // another type changes nothing.
                                if (getTopicsResponse.isSuccess() && getTopicsResponse.getResponse() != null && getTopicsResponse.getResponse().getTopics() != null && getTopicsResponse.getResponse().getTopics().size() > 0 && getActivity() != null) {
                                    mTopicsList.addAll(getTopicsResponse.getResponse().getTopics());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mRecyclerView.disableLoadmore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // The failed page is asked for again by the next load-more.
                        mPage--;
                        if (getActivity() != null) {
                            rootView.findViewById(R.id.bottom_progress_bar).setVisibility(View.GONE);
                            Utils.showToast(getActivity(), R.string.reload);
                        }
                    }
                }, mPage, Parameters.MAX_PER_PAGE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows already loaded when the screen resumes; nothing is done while the list is
        // empty.
        if (mAdapter != null && mTopicsList != null && mTopicsList.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showReload() {
        // Hides the empty view and the progress before showing the reload panel, whose button then
        // reports to onClick.
        mRecyclerView.hideEmptyView();
        AppUtils.hideProgress(rootView);
        rootView.findViewById(R.id.v_reload).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_reload).setOnClickListener(this);
    }

    private void hideReload() {
        rootView.findViewById(R.id.v_reload).setVisibility(View.GONE);
    }

    private void getTopics() {
        // Offline, mPage is not advanced, so a later retry asks for the same page.
        if (Utils.hasConnection(getActivity())) {
            AppUtils.showProgress(rootView);
            mRecyclerView.hideEmptyView();
            mPage++;
            StoriesModule.getTopics(getActivity(), this, mPage, Parameters.MAX_PER_PAGE);
        } else {
            Utils.showToast(getActivity(), R.string.no_connection);
            showReload();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // Resetting to 0 makes getTopics ask for page 1, which onSuccess treats as a fresh
            // list and clears first.
            mPage = 0;
            hideReload();
            getTopics();
        }
    }

    @Override
    public void onSuccess(Object response, String msg) {
        if (response instanceof GetTopicsResponse) {
            GetTopicsResponse getTopicsResponse = (GetTopicsResponse) response;
            AppUtils.hideProgress(rootView);
            if (getTopicsResponse.isSuccess() && getTopicsResponse.getResponse() != null && getTopicsResponse.getResponse().getTopics() != null && getTopicsResponse.getResponse().getTopics().size() > 0 && getActivity() != null) {
                // Page 1 replaces any rows already shown, as after a reload.
                if (mPage == 1) {
                    mTopicsList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mTopicsList.addAll(getTopicsResponse.getResponse().getTopics());
                mAdapter.notifyDataSetChanged();
                mRecyclerView.hideEmptyView();
            } else {
                // An unsuccessful or empty response shows the empty view only when nothing is
                // listed; rows already present stay.
                if (mTopicsList.size() == 0) {
                    mRecyclerView.showEmptyView();
                }
            }
        }
    }

    @Override
    public void onFail(String error) {
        // Unlike load-more failures, mPage is not stepped back here; the reload panel appears only
        // with an empty list, and its click resets the page anyway.
        if (mTopicsList.size() == 0) {
            showReload();
        }
    }
}
