/*
 * Hosts the app's main screen: a toolbar, a navigation drawer at the right edge, and a content
 * frame in which one section fragment is visible at a time. A drawer row tap stores a runnable,
 * and that runnable calls displayView once the drawer has finished closing. displayView creates
 * each section fragment on first use and afterwards only shows or hides it, so every visited
 * fragment stays in the fragment manager. The same integer selects both the section displayed and
 * the drawer row highlighted. On creation the activity also merges the cached notification tags in
 * the background, then registers Obsalio, and requests a fresh AppInfo through SettingsModule.
 */
package net.renvodex.akhbarak.activities;

import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.kobakei.ratethisapp.RateThisApp;
import com.obsalio.Obsalio;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.DrawerAdapter;
import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.fragments.HomeFragment;
import net.renvodex.akhbarak.fragments.LiveFeedsFragment;
import net.renvodex.akhbarak.fragments.ProcessLocalStoriesFragment;
import net.renvodex.akhbarak.fragments.ProcessStoriesFragment;
import net.renvodex.akhbarak.fragments.SearchFragment;
import net.renvodex.akhbarak.fragments.SettingsFragment;
import net.renvodex.akhbarak.fragments.TagsFragment;
import net.renvodex.akhbarak.fragments.TopicsFragment;
import net.renvodex.akhbarak.obsalio.ObsalioManager;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * Serves as three listeners: NavigationView item selection, clicks on the search and story-layout
 * icons, and row clicks from DrawerAdapter.
 */
public class HomeActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, DrawerAdapter.ViewHolder.ClickListener {

    /**
     * Story layout mode, 0 or 1, shared by every instance because it is static. The stories icon
     * flips it and onDestroy resets it to 0. HomeFragment and SearchFragment receive the new value
     * on each flip, and other code can read it through getCurrentStoryViewType.
     */
    private static int mCurrentStoryViewType = 0;
    /**
     * Fragment now visible in content_frame, compared by identity in onBackPressed and checked by
     * type in onClick. It is null until displayView shows a fragment, and the share and
     * update-settings cases leave it unchanged.
     */
    Fragment mCurrentFragment = null;
    private ProcessStoriesFragment mProcessSeeLaterStoriesFragment;
    private TagsFragment mTagsFragment;
    private ProcessLocalStoriesFragment mProcessSaveStoriesFragment;
    private ProcessLocalStoriesFragment mProcessHistoryStoriesFragment;
    private LiveFeedsFragment mLiveFeedFragment;
    private HomeFragment mHomeFragment;
    private ImageView mStoriesCardItem;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ImageView mHeaderImageView;
    private TextView mHeaderTextView;
    /**
     * Created with the main thread's looper when the activity is constructed; it runs
     * mOnDrawerClosedRunnable after the drawer-close callback returns.
     */
    Handler mHandler = new Handler();
    private DrawerAdapter mDrawerAdapter;
    private RecyclerView mDrawerRecyclerView;
    private String[] mDrawerTitles;
    private SearchFragment mSearchFragment;
    private ImageView mSearchImageView;
    /**
     * Icon arrays passed to DrawerAdapter and indexed like mDrawerTitles: one set for normal rows,
     * one for the selected row.
     */
    private TypedArray mDrawerIconsNormal;
    private TypedArray mDrawerIconsActive;
    private TopicsFragment mTopicsFragment;
    private SettingsFragment mSettingsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after any locale change this call
        // applies.
        Utils.updateLanguage(this, "en");
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // initNavigation must run before initView. initView ends in setDefaultFragment, which
        // needs mDrawerAdapter and the header views assigned here, and it would throw a
        // NullPointerException without them.
        initNavigation(toolbar);
        initView();

        if (Akhbarak.isPlay_Store()) {
            // The library takes these two numbers as its install-day and launch-count criteria for
            // the rate dialog.
            RateThisApp.Config config = new RateThisApp.Config(5, 10);
            RateThisApp.init(config);
        }

        // Runs the tag merge off the main thread; Obsalio is registered only after the merge
        // finishes, in its onPostExecute.
        new ProcessNotificationTags().execute();

        // The request completes asynchronously, so the tag merge started above may still read the
        // AppInfo cached by an earlier run.
        updateAppInfo();
        Obsalio.requestPermissionsForLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Akhbarak.isPlay_Store()) {
            // onStart records this launch before showRateDialogIfNeeded checks the criteria set up
            // in onCreate under the same flag.
            RateThisApp.onStart(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    private void initNavigation(Toolbar toolbar) {
        mHeaderImageView = findViewById(R.id.iv_header_title);
        mHeaderTextView = findViewById(R.id.tv_header_title);
        // Navigation Drawer
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Of the three overrides, only onDrawerClosed adds behaviour; the other two just defer to
        // the superclass.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Runs the row action stored by onDrawerItemClick, then clears it, so a later
                // close, for example from the back button, does not repeat it.
                if (mOnDrawerClosedRunnable != null) {
                    mHandler.post(mOnDrawerClosedRunnable);
                    mOnDrawerClosedRunnable = null;
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        // Replaces the navigation click handler the toggle installed on the toolbar, so the
        // toolbar button opens and closes the drawer at Gravity.RIGHT, the same edge used by
        // onBackPressed and onClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        // Registers the toggle as the drawer listener so its onDrawerClosed override runs;
        // syncState then matches the toolbar icon to the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Item selection here only closes the drawer; section changes arrive from the RecyclerView
        // rows through onDrawerItemClick.
        navigationView.setNavigationItemSelectedListener(this);


        mDrawerTitles = getResources().getStringArray(R.array.drawer_labels);
        mDrawerIconsNormal = getResources().obtainTypedArray(R.array.drawer_icons_normal);
        mDrawerIconsActive = getResources().obtainTypedArray(R.array.drawer_icons_active);
        mDrawerRecyclerView = findViewById(R.id.rv_drawer_recycler);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        mDrawerRecyclerView.setHasFixedSize(true);
        // The adapter receives this activity twice: as the context and as the row click listener.
        mDrawerAdapter = new DrawerAdapter(this, mDrawerTitles, mDrawerIconsNormal, mDrawerIconsActive, this);
        mDrawerRecyclerView.setAdapter(mDrawerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mDrawerRecyclerView.setLayoutManager(layoutManager);
    }


    private void initView() {
        AppUtils.trackScreen(this, "Android Home Activity Screen");
        mStoriesCardItem = findViewById(R.id.iv_card_stories);
        mSearchImageView = findViewById(R.id.iv_search);
        mSearchImageView.setOnClickListener(this);
        mStoriesCardItem.setOnClickListener(this);

        // An intent with a "shortcuts" extra chooses the first section: "main", "livefeed" or
        // "settings". Any other value shows no fragment, which leaves mCurrentFragment and
        // mHomeFragment both null, so onBackPressed treats the screen as Home and exits.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("shortcuts")) {
            String action = getIntent().getStringExtra("shortcuts");
            if (action.equals("main")) {
                setDefaultFragment(Parameters.FRAGMENT_HOME);
            } else if ((action.equals("livefeed"))) {
                setDefaultFragment(Parameters.FRAGMENT_LIVE_FEED);
            } else if ((action.equals("settings"))) {
                setDefaultFragment(Parameters.FRAGMENT_SETTINGS);
            }
        } else {
            setDefaultFragment(Parameters.FRAGMENT_HOME);
        }
        // Update App Update Notification and Message
        PreferencesUtils.checkAppNotificationMessage(this);
        PreferencesUtils.checkAppUpdateMessage(this);
    }

    /**
     * Shows a section and highlights the drawer row with the same number. The selection is cleared
     * before the toggle, so the toggle acts on an empty selection.
     */
    private void setDefaultFragment(int selectedPosition) {
        displayView(selectedPosition);
        mDrawerAdapter.clearSelection();
        mDrawerAdapter.toggleSelection(selectedPosition);
    }

    /**
     * Switches content_frame to the numbered section in a single transaction. It sets the header
     * to the logo or a text title, shows or hides the search, stories and delete icons, and then
     * adds the fragment on first use or shows the kept instance, while manageTransactions hides
     * the rest. Because fragments are hidden rather than replaced, each keeps its view and state
     * between visits. Example: Home, then Settings, then Home adds HomeFragment, adds
     * SettingsFragment and hides Home, then shows Home and hides Settings.
     */
    public void displayView(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            // Only Home shows the logo image and the search and stories icons; every other
            // fragment case shows a text title instead.
            case Parameters.FRAGMENT_HOME:
                mHeaderTextView.setVisibility(View.GONE);
                mHeaderImageView.setVisibility(View.VISIBLE);
                Utils.setVisibilityVisibleWithAnimation(mSearchImageView);
                Utils.setVisibilityVisibleWithAnimation(mStoriesCardItem);
                // iv_delete is looked up on each call rather than held in a field, and every case
                // here hides it.
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.content_frame, mHomeFragment);
                } else {
                    fragmentTransaction.show(mHomeFragment);
                }
                mCurrentFragment = mHomeFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_LIVE_FEED:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_live_feed);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mLiveFeedFragment == null) {
                    mLiveFeedFragment = new LiveFeedsFragment();
                    fragmentTransaction.add(R.id.content_frame, mLiveFeedFragment);
                } else {
                    fragmentTransaction.show(mLiveFeedFragment);
                }
                mCurrentFragment = mLiveFeedFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_PROCESS_SAVE:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_favorite);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mProcessSaveStoriesFragment == null) {
                    // The argument distinguishes this instance from the history instance, which is
                    // created with 1 using the same class.
                    mProcessSaveStoriesFragment = ProcessLocalStoriesFragment.newInstance(0);
                    fragmentTransaction.add(R.id.content_frame, mProcessSaveStoriesFragment);
                } else {
                    fragmentTransaction.show(mProcessSaveStoriesFragment);
                }
                mCurrentFragment = mProcessSaveStoriesFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_SEARCH:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_search);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mSearchFragment == null) {
                    mSearchFragment = SearchFragment.newInstance();
                    fragmentTransaction.add(R.id.content_frame, mSearchFragment);
                } else {
                    fragmentTransaction.show(mSearchFragment);
                }
                mCurrentFragment = mSearchFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_PROCESS_HISTORY:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_history);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mProcessHistoryStoriesFragment == null) {
                    mProcessHistoryStoriesFragment = ProcessLocalStoriesFragment.newInstance(1);
                    fragmentTransaction.add(R.id.content_frame, mProcessHistoryStoriesFragment);
                } else {
                    fragmentTransaction.show(mProcessHistoryStoriesFragment);
                }
                mCurrentFragment = mProcessHistoryStoriesFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_PROCESS_SEE_LATER:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_see_later);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mProcessSeeLaterStoriesFragment == null) {
                    // This is a different class from the saved and history fragments, which is why
                    // onClick's stories-icon branch also accepts it.
                    mProcessSeeLaterStoriesFragment = ProcessStoriesFragment.newInstance(2);
                    fragmentTransaction.add(R.id.content_frame, mProcessSeeLaterStoriesFragment);
                } else {
                    fragmentTransaction.show(mProcessSeeLaterStoriesFragment);
                }
                mCurrentFragment = mProcessSeeLaterStoriesFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            case Parameters.FRAGMENT_SETTINGS:
                mHeaderTextView.setVisibility(View.VISIBLE);
                mHeaderTextView.setText(R.string.drawer_settings);
                mHeaderImageView.setVisibility(View.GONE);
                Utils.setVisibilityGoneWithAnimation(mStoriesCardItem);
                Utils.setVisibilityGoneWithAnimation(mSearchImageView);
                Utils.setVisibilityGoneWithAnimation(findViewById(R.id.iv_delete));
                if (mSettingsFragment == null) {
                    mSettingsFragment = new SettingsFragment();
                    fragmentTransaction.add(R.id.content_frame, mSettingsFragment);
                } else {
                    fragmentTransaction.show(mSettingsFragment);
                }
                mCurrentFragment = mSettingsFragment;
                manageTransactions(fragmentTransaction, mCurrentFragment);
                break;
            // Starts a background task that then opens the section sources screen. No fragment
            // changes, so an empty transaction is committed below and mCurrentFragment stays as it
            // was.
            case Parameters.FRAGMENT_UPDATE_SETTINGS:
                new addSectionsProcess().execute();
                break;
            // Opens a share intent with the app name and share text; like the case above, it
            // leaves the shown fragment unchanged.
            case Parameters.FRAGMENT_SHARE:
                Utils.shareIntent(this, getString(R.string.app_name), getString(R.string.share_app));
                break;
            // Unknown numbers reach only the commit and the title reset below.
            default:
                break;
        }

        // Committed for every case, including those that queued nothing.
        fragmentTransaction.commit();

        if (getSupportActionBar() != null) {
            // Clears the action bar title so that only the custom header views name the section.
            getSupportActionBar().setTitle(null);
        }

    }

    /**
     * Queues hide operations, in the caller's transaction, for each kept fragment other than
     * currentFragment. A field that is still null was never created, and a fragment not yet added
     * cannot be hidden, so both are skipped; the caller commits the transaction.
     */
    private void manageTransactions(FragmentTransaction fragmentTransaction, Fragment currentFragment) {
        if (mHomeFragment != null && currentFragment != mHomeFragment) {
            if (mHomeFragment.isAdded()) {
                fragmentTransaction.hide(mHomeFragment);
            }
        }

        if (mLiveFeedFragment != null && currentFragment != mLiveFeedFragment) {

            if (mLiveFeedFragment.isAdded()) {
                fragmentTransaction.hide(mLiveFeedFragment);
            }
        }

        if (mProcessHistoryStoriesFragment != null && currentFragment != mProcessHistoryStoriesFragment) {
            if (mProcessHistoryStoriesFragment.isAdded()) {
                fragmentTransaction.hide(mProcessHistoryStoriesFragment);
            }
        }

        if (mProcessSaveStoriesFragment != null && currentFragment != mProcessSaveStoriesFragment) {
            if (mProcessSaveStoriesFragment.isAdded()) {
                fragmentTransaction.hide(mProcessSaveStoriesFragment);
            }
        }

        if (mProcessSeeLaterStoriesFragment != null && currentFragment != mProcessSeeLaterStoriesFragment) {
            if (mProcessSeeLaterStoriesFragment.isAdded()) {
                fragmentTransaction.hide(mProcessSeeLaterStoriesFragment);
            }
        }

        if (mTopicsFragment != null && currentFragment != mTopicsFragment) {
            if (mTopicsFragment.isAdded()) {
                fragmentTransaction.hide(mTopicsFragment);
            }
        }

        if (mTagsFragment != null && currentFragment != mTagsFragment) {
            if (mTagsFragment.isAdded()) {
                fragmentTransaction.hide(mTagsFragment);
            }
        }

        if (mSearchFragment != null && currentFragment != mSearchFragment) {
            if (mSearchFragment.isAdded()) {
                fragmentTransaction.hide(mSearchFragment);
            }
        }

        if (mSettingsFragment != null && currentFragment != mSettingsFragment) {
            if (mSettingsFragment.isAdded()) {
                fragmentTransaction.hide(mSettingsFragment);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns any other section to Home, and leaves the
        // activity only from Home.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            // Identity comparison: if no section was ever shown, both fields are null and back
            // falls through to the default behaviour.
            if (mCurrentFragment != mHomeFragment) {
                setDefaultFragment(Parameters.FRAGMENT_HOME);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returning true marks the item as selected in the NavigationView.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.RIGHT);
        return true;
    }

    @Override
    public void onClick(View v) {
        // The search icon switches sections at once rather than through the drawer-close runnable,
        // then highlights the search row and closes the drawer if it is open.
        switch (v.getId()) {
            case R.id.iv_search:
                // update mDrawerAdapter
                displayView(Parameters.FRAGMENT_SEARCH);
                mDrawerAdapter.clearSelection();
                mDrawerAdapter.toggleSelection(Parameters.FRAGMENT_SEARCH);
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                    drawer.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_card_stories:
                // Flips mCurrentStoryViewType between 0 and 1 and updates the icon to match: 1
                // shows list_unselected and 0 shows card_selected. HomeFragment and SearchFragment
                // are passed the new value, while for ProcessStoriesFragment only the field and
                // icon change here. Other sections ignore the click.
                if (mCurrentFragment instanceof HomeFragment || mCurrentFragment instanceof ProcessStoriesFragment ||
                        mCurrentFragment instanceof SearchFragment) {
                    if (mCurrentStoryViewType == 0) {
                        mCurrentStoryViewType = 1;
                        mStoriesCardItem.setImageResource(R.drawable.list_unselected);
                        if (mCurrentFragment instanceof HomeFragment) {
                            ((HomeFragment) mCurrentFragment).updateStoriesViewType(mCurrentStoryViewType);
                        } else if (mCurrentFragment instanceof SearchFragment) {
                            ((SearchFragment) mCurrentFragment).changeStoryView(mCurrentStoryViewType);
                        }
                    } else {
                        mCurrentStoryViewType = 0;
                        mStoriesCardItem.setImageResource(R.drawable.card_selected);
                        if (mCurrentFragment instanceof HomeFragment) {
                            ((HomeFragment) mCurrentFragment).updateStoriesViewType(mCurrentStoryViewType);
                        } else if (mCurrentFragment instanceof SearchFragment) {
                            ((SearchFragment) mCurrentFragment).changeStoryView(mCurrentStoryViewType);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Reads the static value, so it reflects toggles made by any instance since the last
     * onDestroy.
     */
    public int getCurrentStoryViewType() {
        return mCurrentStoryViewType;
    }

    /**
     * Pending drawer row action, set by onDrawerItemClick and then run and cleared in
     * onDrawerClosed. A second tap before the drawer closes replaces the first, so only the last
     * tap's action runs.
     */
    Runnable mOnDrawerClosedRunnable;

    /**
     * The reset is needed because the field is static and would otherwise carry a layout choice
     * into the next instance of this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset StoryViewType
        mCurrentStoryViewType = 0;
    }

    @Override
    public void onDrawerItemClick(final int position) {
        // Rows 10 and above leave the highlighted row as it is, but every row still gets its
        // action run after the drawer closes.
        if (position < 10) {
            // Set Selected Drawer Row
            mDrawerAdapter.clearSelection();
            mDrawerAdapter.toggleSelection(position);
        }
        // displayView is deferred to onDrawerClosed, so the section switch happens only after the
        // drawer has closed.
        mOnDrawerClosedRunnable = new Runnable() {
            @Override
            public void run() {
                displayView(position);
            }
        };
        mDrawerLayout.closeDrawers();

    }

    private class addSectionsProcess extends AsyncTask<Boolean, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            return PreferencesUtils.noSectionSelected(HomeActivity.this);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            AppManager.openSectionSourcesActivityFromHome(HomeActivity.this, true);
        }
    }

    /**
     * Merges the notification tag names from the cached AppInfo with the locally stored tags.
     * Server names missing locally are added as selected, local tags the server no longer lists
     * are dropped, and existing tags keep their selected flag. Example: server [A, B] and local [B
     * unselected, C] become [B unselected, A selected]. Stored tags are untouched unless
     * notifications are on and a cached AppInfo has a tag list. Obsalio is registered afterwards
     * in every case.
     */
    private class ProcessNotificationTags extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... params) {
            // Used as a found flag in both loops: it becomes true once a name matches.
            boolean isPreviouslySelected = false;
            ArrayList<Tag> currentTagsList = PreferencesUtils.getNotificationTags(HomeActivity.this);
            AppInfo appInfo = PreferencesUtils.getAppInfo(HomeActivity.this);
            // Unless notifications are on and the cached AppInfo has a tag list, the stored tags
            // are left as they are.
            if (PreferencesUtils.isNotificationON(HomeActivity.this) && appInfo != null && appInfo.getNotificationTags() != null) {
                // With an empty server list, the first loop does nothing and the second removes
                // every local tag, so an empty list ends up stored.
                if (appInfo.getNotificationTags().size() == 0)
                    PreferencesUtils.setNotificationTags(HomeActivity.this, new ArrayList<Tag>());
                // If the server lists a name twice, it is added only once, because the second pass
                // finds the tag added by the first. Each lookup is a linear scan, so each loop
                // makes up to server size times local size comparisons.
                for (int i = 0; i < appInfo.getNotificationTags().size(); i++) {
                    isPreviouslySelected = false;
                    for (int j = 0; j < currentTagsList.size(); j++) {
                        if (appInfo.getNotificationTags().get(i).equals(currentTagsList.get(j).getName())) {
                            isPreviouslySelected = true;
                            break;
                        }
                    }
                    if (!isPreviouslySelected) {
                        Tag newTag = new Tag();
                        newTag.setName(appInfo.getNotificationTags().get(i));
                        newTag.setSelected(true);
                        currentTagsList.add(newTag);
                    }
                }
                // Removes entries in place from the list that is stored afterwards; tags added by
                // the first loop always match a server name and survive.
                for (int i = 0; i < currentTagsList.size(); i++) {
                    isPreviouslySelected = false;
                    for (int j = 0; j < appInfo.getNotificationTags().size(); j++) {
                        if (currentTagsList.get(i).getName().equals(appInfo.getNotificationTags().get(j))) {
                            isPreviouslySelected = true;
                            break;
                        }
                    }
                    if (!isPreviouslySelected) {
                        currentTagsList.remove(i);
                        // The next tag has moved into this index
                        i--;
                    }
                }
                // Written back whenever this branch runs, even if nothing changed.
                PreferencesUtils.setNotificationTags(HomeActivity.this, currentTagsList);
            }
            // onPostExecute does not read this result.
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground returns, so any tag update has already
            // been written.
            ObsalioManager.getInstance(getApplication()).registerObsalio();
        }
    }

    private void updateAppInfo() {
        // A successful result that is an AppInfo replaces the cached copy that the tag merge
        // reads; any other object, or a failure, leaves the cache unchanged.
        SettingsModule.getAppInfo(this, new RequestListener<Object>() {

            @Override
            public void onSuccess(Object object, String message) {
                if (object instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) object;
                    PreferencesUtils.setAppInfo(HomeActivity.this, appInfo);
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }
}
