/*
 * Shows a single web page inside the app in a WebView. newInstance stores the link in the
 * arguments, onActivityCreated reads it into mUrl, and onResume loads it each time the fragment
 * comes to the front. onStop blanks the page and onDestroyView frees the WebView. BrowserWebClient
 * shows a progress view from page start to page finish, and each creation adds to the interstitial
 * ad count.
 */
package net.renvodex.akhbarak.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AdmobUtils;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;

public class InAppBrowserFragment extends Fragment {

    private String mUrl;
    private WebView mWebView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AdmobUtils.increaseInterstitialCount(getActivity());
    }

    public static InAppBrowserFragment newInstance(String url) {
        InAppBrowserFragment fragment = new InAppBrowserFragment();
        Bundle args = new Bundle();
        // This key must match the one read in getDataFromBundle.
        args.putString("in_app_browser_link", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = rootView.findViewById(R.id.main_browser);
        mWebView.setVisibility(View.VISIBLE);
        // Settings are applied here once the view exists, and again on each onResume after
        // loading.
        setWebViewSettings(mWebView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_inapp_browser, container, false);
        if (getContext() != null && rootView != null) {
            SponsorUtils.manageSponsor(getActivity(), -1, (ImageView) rootView.findViewById(R.id.iv_sponsor));
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mWebView is null while no view exists (none made yet, or destroyed). Any failure is only
        // logged, so the state save still goes ahead.
        try {
            mWebView.saveState(outState);
        } catch (Throwable th) {
            Utils.showLog(th.getMessage());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads from the stored link on every resume, because onStop replaced the page with
            // a blank one. An empty or missing link loads nothing.
            if (!TextUtils.isEmpty(mUrl) && mWebView != null) {
                mWebView.loadUrl(mUrl);
                setWebViewSettings(mWebView);
            }
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
    }

    private void setWebViewSettings(WebView webView) {
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setAllowFileAccess(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setPadding(0, 0, 0, 0);
            webView.setInitialScale(100);
            webView.setWebChromeClient(new WebChromeClient());
            // Routes page starts, page finishes and link clicks through BrowserWebClient, so the
            // progress view tracks loading and links stay inside this WebView.
            webView.setWebViewClient(new BrowserWebClient());
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        }
        catch (Throwable th) {
            Utils.showLog(th.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {

            getDataFromBundle(getArguments());
        }
        catch (Throwable th) {
            Utils.showLog(th.getMessage());
        }

    }

    private void getDataFromBundle(Bundle args) {
        if (args != null) {
            // A missing key yields an empty link, which onResume skips. With no arguments at all,
            // mUrl stays null and is skipped the same way.
            mUrl = args.getString("in_app_browser_link", "");
            AppUtils.trackScreen(getActivity(), "Android In App Browser Screen");
        }
    }

    /**
     * Declared as an inner class rather than a static one so it can reach the fragment's rootView
     * and startActivity.
     */
    public class BrowserWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppUtils.showProgress(rootView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // SMS links are handed to the system, everything else stays in this WebView
            if (url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    // If no app can handle the SMS link, the error is swallowed and the click does
                    // nothing.
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }

            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppUtils.hideProgress(rootView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mWebView != null) {
                // Replaces the page so it does not stay loaded while the fragment is stopped.
                // onResume loads the link again.
                mWebView.loadUrl("about:blank");
            }
        } catch (Throwable e) {
            Utils.showLog(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Blanks the WebView again as its view is torn down, then frees it with the view.
        onStop();
        if (mWebView != null) {
            mWebView.destroy();
            // Cleared so that onResume, onStop and onSaveInstanceState find no WebView once the
            // view is gone.
            mWebView = null;
        }
        rootView = null;
    }
}
