/*
 * A singleton that fetches story lists through StoriesModule. getImmediateStories fetches once.
 * registerStories records a request and, when no timer is running, starts one that re-fetches
 * every recorded request at a preference-defined interval. Results from both paths are posted to
 * the requesting activity's UI thread. cancelTimer stops the refresh and forgets every recorded
 * request, so screens must register again to resume.
 */
package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.renvodex.akhbarak.requests.StoriesModule;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.CachedStoriesRequest;
import net.renvodex.akhbarak.storage.PreferencesUtils;

public class HomeRequestsManager {
    /**
     * Created eagerly, so every caller shares one timer and one request list.
     */
    private static final HomeRequestsManager ourInstance = new HomeRequestsManager();
    /**
     * Null means no refresh is scheduled; registerStories relies on this to avoid starting a
     * second timer.
     */
    private Timer mTimer;

    /**
     * Holds activity and listener references until cancelTimer clears the list. Duplicate
     * registrations are not filtered out, so each copy is re-fetched.
     */
    private ArrayList<CachedStoriesRequest> storiesRequests = new ArrayList<>();

    private HomeRequestsManager() {
    }

    public static HomeRequestsManager getInstance() {
        return ourInstance;
    }


    /**
     * Creates and schedules a new Timer on every call without cancelling an existing one, so
     * callers other than registerStories should call cancelTimer first.
     */
    public void updateRefreshContentRepeatTime(final Context context) {
        Log.d("HomeRequestsManager", "updateRefreshContentRepeatTime");
        // Used as milliseconds by Timer.schedule below. The first run happens after one interval,
        // not immediately.
        final int repeatDelay = PreferencesUtils.getNewStoriesRepeatTime(context);

        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.d("HomeRequestsManager", "doAsynchronousTask run");
                // The task runs on the Timer's own thread. The list is subscribed on the main
                // thread, and each request is then handled on a new thread.
                Observable.fromIterable(storiesRequests)
                        .observeOn(Schedulers.newThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CachedStoriesRequest>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                Log.d("HomeRequestsManager", "onSubscribe");
                            }

                            @Override
                            public void onNext(CachedStoriesRequest cachedStoriesRequest) {
                                // Re-issues the stored request with its original page, count and
                                // filters. Results reach the listener stored with that request.
                                Log.d("HomeRequestsManager", "onNext");
                                getDataTheHardWay(cachedStoriesRequest.getActivity(),
                                        cachedStoriesRequest.getListener(),
                                        cachedStoriesRequest.getSearchQuery(),
                                        cachedStoriesRequest.getStoryType(),
                                        cachedStoriesRequest.getSourceIds(),
                                        cachedStoriesRequest.getSectionId(),
                                        cachedStoriesRequest.getTagId(),
                                        cachedStoriesRequest.getPage(),
                                        cachedStoriesRequest.getCount(),
                                        cachedStoriesRequest.isTopArticles()
                                );
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged; no listener hears about a failure at
                                // this level.
                                Log.d("HomeRequestsManager", "onError");
                            }

                            @Override
                            public void onComplete() {
                                Log.d("HomeRequestsManager", "onComplete");
                            }
                        });
            }
        };

        // Timer.schedule throws IllegalArgumentException when the delay is negative or the period
        // is zero or less, so the stored repeat time must be positive.
        mTimer.schedule(task, repeatDelay, repeatDelay);
    }

    public void cancelTimer() {
        Log.d("HomeRequestsManager", "cancelTimer");
        if (mTimer != null) {
            mTimer.cancel();
            // A later registerStories schedules a new timer.
            mTimer = null;
        }
        // The registered activities and listeners are let go with the timer.
        storiesRequests.clear();
    }

    /**
     * Only records the request for periodic refresh and does not fetch now; callers wanting data
     * right away use getImmediateStories as well.
     */
    public void registerStories(final Activity activity, final RequestListener<Object> listener,
                                final String searchQuery,
                                final String storyType,
                                final ArrayList<Integer> sourceIds,
                                final int sectionId,
                                final int tagId,
                                final int page,
                                final int count,
                                final boolean isTopArticles) {
        Log.d("HomeRequestsManager", "registerStories section " + sectionId);
        storiesRequests.add(new CachedStoriesRequest(activity,
                listener,
                searchQuery,
                storyType,
                sourceIds,
                sectionId,
                tagId,
                page,
                count,
                isTopArticles
        ));
        if (mTimer == null) {
            updateRefreshContentRepeatTime(activity);
        }
    }

    /**
     * A one-off fetch that is not recorded for refresh. It returns null if starting the request
     * throws.
     */
    public RequestHelper<Object> getImmediateStories(final Activity activity, final RequestListener<Object> listener,
                                                     final String searchQuery,
                                                     final String storyType,
                                                     final ArrayList<Integer> sourceIds,
                                                     final int sectionId,
                                                     final int tagId,
                                                     final int page,
                                                     final int count,
                                                     final boolean isTopArticles
    ) {
        return getDataTheHardWay(activity, listener,
                searchQuery,
                storyType,
                sourceIds,
                sectionId,
                tagId,
                page,
                count,
                isTopArticles
        );
    }

    /**
     * Wraps the caller's listener so that results are posted with runOnUiThread on the requesting
     * activity.
     */
    private RequestHelper<Object> getDataTheHardWay(final Activity activity, final RequestListener<Object> listener
            , final String searchQuery,
                                                    final String storyType,
                                                    final ArrayList<Integer> sourceIds,
                                                    final int sectionId,
                                                    final int tagId,
                                                    final int page,
                                                    final int count,
                                                    final boolean isTopArticles
    ) {
        Log.d("HomeRequestsManager", "getDataTheHardWay section " + sectionId);
        try {
            return StoriesModule.getStories(activity, new RequestListener<Object>() {
                @Override
                public void onSuccess(final Object packet, final String apiName) {
                    // With a null activity or listener, the result is dropped silently.
                    if (activity != null && listener != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(packet, apiName);
                            }
                        });
                }

                @Override
                public void onFail(final String errorMessage) {
                    if (activity != null && listener != null)
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(errorMessage);
                            }
                        });
                }
            }, searchQuery,
                    storyType,
                    sourceIds,
                    sectionId,
                    tagId,
                    page,
                    count,
                    isTopArticles);

        } catch (Throwable e) {
            // Any failure while starting the request, even an Error, is swallowed, and no listener
            // callback is made.
            return null;
        }
    }
}
