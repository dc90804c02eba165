/*
 * Shows the user's news sections as tabs over a pager of story listings, with an "All News" tab
 * always present. onCreateView inflates the layout and wires the add-section button.
 * onActivityCreated then starts ProcessSections, which builds mAllSections and mSelectedSections
 * on an io thread and, back on the main thread, calls initTabs to build the adapter, pager and
 * tabs from mSelectedSections. Both lists are filled once per fragment instance, and the adapter
 * reads the selected list directly. Tab visits feed the interstitial ad count, and the host's
 * story view type is pushed to the adapter when the fragment is shown again.
 */
package net.renvodex.akhbarak.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.activities.HomeActivity;
import net.renvodex.akhbarak.adapters.StoriesListingPagerAdapter;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.beans.UserSettings;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.HomeRequestsManager;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.CustomScroller;

public class HomeFragment extends Fragment implements View.OnClickListener {
    private ViewPager mSectionsPager;
    private TabLayout mSectionsTabs;
    private StoriesListingPagerAdapter mStoriesListingPagerAdapter;
    /**
     * mAllSections holds "All News" followed by the stored sections. mSelectedSections holds the
     * ones shown as tabs, in reverse order, so "All News" is always its last entry.
     */
    private ArrayList<Section> mAllSections = new ArrayList<Section>(), mSelectedSections = new ArrayList<Section>();
    /**
     * Tab positions already counted towards the interstitial, so each position counts at most once
     * per fragment instance.
     */
    private ArrayList<Integer> mVisitedTabs = new ArrayList<>();
    private View rootView;
    private Disposable mSectionsDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProcessSections();
    }

    private void initView() {
        AppUtils.trackScreen(getActivity(), "Android Home Fragment(Timeline)");
        rootView.findViewById(R.id.btn_add_section).setOnClickListener(this);
    }

    private void initTabs() {
        mSectionsTabs = rootView.findViewById(R.id.sliding_tabs);
        mSectionsPager = rootView.findViewById(R.id.viewpager);
        mStoriesListingPagerAdapter = new StoriesListingPagerAdapter(getChildFragmentManager(), mSelectedSections);
        setCustomScrollerToViewPager();
        mSectionsPager.setAdapter(mStoriesListingPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild its listing.
        mSectionsPager.setOffscreenPageLimit(3);
        mSectionsTabs.setupWithViewPager(mSectionsPager);
        setTabsMode();
        mSectionsTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSectionsPager.setCurrentItem(tab.getPosition());
                // Count each tab towards the interstitial only on its first visit
                boolean found = false;
                for (int i = 0; i < mVisitedTabs.size(); i++) {
                    if (mVisitedTabs.get(i) == tab.getPosition()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    mVisitedTabs.add(tab.getPosition());
                    AdmobUtils.increaseInterstitialCount(getActivity());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on the last tab, which is "All News", and counts that first view towards the
        // interstitial.
        if (mSelectedSections.size() > 0) {
            mSectionsPager.setCurrentItem(mSelectedSections.size() - 1);
            AdmobUtils.increaseInterstitialCount(getActivity());
        }
        Utils.changeTabsFont(getActivity(), mSectionsTabs);
    }

    private void setCustomScrollerToViewPager() {
        CustomScroller customScroller = new CustomScroller(getActivity(),
                new LinearInterpolator(),
                0, mSectionsPager);
        customScroller.setCustomScrollerToViewPager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a HomeActivity host supplies the current story view type. Reapplying it on show
        // picks up changes made while the fragment was hidden.
        if (!hidden && getActivity() instanceof HomeActivity) {
            updateStoriesViewType(((HomeActivity) getActivity()).getCurrentStoryViewType());
        }
    }

    private void setTabsMode() {
        // More than three tabs scroll, and three or fewer share the width. For example, 4 selected
        // sections give a scrollable strip and 3 give fixed tabs.
        if (mSelectedSections.size() > 3) {
            mSectionsTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mSectionsTabs.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    public void updateStoriesViewType(int type) {
        // Acts only after initTabs has run. Before the sections load, the adapter is still null
        // and the tabs pick up the type when they are made.
        if (mStoriesListingPagerAdapter != null)
            mStoriesListingPagerAdapter.changeStoryView(type);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_section) {
            if (getContext() != null) {
                addSectionsProcess();
            }
        }
    }

    private void ProcessSections() {
        AppUtils.showProgress(rootView);
        // The section lists are built on an io thread. initTabs runs on the main thread only once
        // they are complete. The work is dropped when the fragment is destroyed, and a failure only
        // hides the progress.
        mSectionsDisposable = Observable.fromCallable(() -> {
            // "All News" goes in first, so after the reversal in UpdateSectionSelectionList it
            // ends up as the last selected section.
            addAllNewsSection();
            mAllSections.addAll(PreferencesUtils.getSections(getActivity()));
            UpdateSectionSelectionList();
            UserSettings settings = PreferencesUtils.checkUserSettings(getContext());
            // Copies the saved top-news flag onto each selected section whose id matches a section
            // in the user settings. Sections with no match keep their stored flag.
            if (settings != null && settings.getSections() != null && settings.getSections().size() > 0) {
                for (int i = 0; i < mSelectedSections.size(); i++) {
                    for (int j = 0; j < settings.getSections().size(); j++) {
                        if (mSelectedSections.get(i).getId() == settings.getSections().get(j).getId())
                            mSelectedSections.get(i).setTopNews(settings.getSections().get(j).isTopNews());
                    }
                }
            }
            checkIfAtLeastSectionWithTopNews();
            // The returned value only signals completion to the subscriber.
            return "";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    AppUtils.hideProgress(rootView);
                    initTabs();
                }, throwable -> AppUtils.hideProgress(rootView)
        );
    }

    private void checkIfAtLeastSectionWithTopNews() {
        // The last selected section is the "All News" section, so it is left out of the search
        boolean isTopNewsFound = false;
        for (int i = 0; i < mSelectedSections.size() - 1; i++) {
            if (mSelectedSections.get(i).isTopNews()) {
                isTopNewsFound = true;
                break;
            }
        }
        if (!isTopNewsFound) {
            // If no other selected section is marked top news, "All News" is unmarked too. For
            // example, with Sports and Politics both false, All News becomes false as well.
            mSelectedSections.get(mSelectedSections.size() - 1).setTopNews(false);
        }
    }

    private void addAllNewsSection() {
        Section section = new Section();
        // Marked selected so the selection list always includes it, and marked top news by
        // default. checkIfAtLeastSectionWithTopNews may clear that flag later.
        section.setSelected(true);
        section.setTopNews(true);
        section.setName(getString(R.string.section_all_news));
        section.setId(-99);
        mAllSections.add(section);
    }

    private void UpdateSectionSelectionList() {
        // With no saved selection, every section becomes a tab; otherwise only the ones marked
        // selected do. Both paths walk mAllSections backwards, so [All News, A, B] gives the tabs
        // [B, A, All News].
        if (getContext() != null && PreferencesUtils.noSectionSelected(getContext())) {
            ArrayList<Section> temp = new ArrayList<>();
            for (int i = mAllSections.size() - 1; i >= 0; i--) {
                temp.add(mAllSections.get(i));
            }
            mSelectedSections.addAll(temp);
        } else {
            for (int i = mAllSections.size() - 1; i >= 0; i--) {
                if (mAllSections.get(i).isSelected())
                    mSelectedSections.add(mAllSections.get(i));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the shared request timer and drops any section loading still in flight, so its
        // result never reaches initTabs after destruction.
        HomeRequestsManager.getInstance().cancelTimer();
        if (mSectionsDisposable != null)
            mSectionsDisposable.dispose();
        super.onDestroy();
    }

    private void addSectionsProcess() {
        // The preference check runs on an io thread, and the section sources screen opens on the
        // main thread once the check completes, with true as the fixed second argument.
        Observable.fromCallable(() -> PreferencesUtils.noSectionSelected(getContext())).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> AppManager.openSectionSourcesActivityFromHome(getActivity(), true));
    }
}
