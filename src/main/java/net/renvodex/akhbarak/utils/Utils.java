package net.renvodex.akhbarak.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.renvodex.akhbarak.services.Parameters;

/**
 * Small static helpers shared by the screens: logging, connectivity, toasts and dialogs, language,
 * keyboard, sharing, show/hide animations, tab fonts, image download and date formatting.
 */
public class Utils {

    private static final int ANIMATION_DURATION = 300;

    /**
     * The server sends times as ISO-8601 UTC, e.g. "2026-12-17T09:30:00Z".
     */
    private static final String UTC_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final String TABS_FONT = "fonts/Hacen_Tunisia.ttf";

    /**
     * A null message is logged as "null"; Log itself rejects null.
     */
    public static void showLog(String message) {
        Log.d(Parameters.TAG, String.valueOf(message));
    }

    /**
     * True for null, "" and strings made only of blanks.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The widget's name for hasConnection.
     */
    public static boolean isOnline(Context context) {
        return hasConnection(context);
    }

    public static void showToast(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message dialog whose only button closes it.
     */
    public static void showDialogWithOneOption(Activity activity, int messageResId) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Applies the language to the activity's resources. Callers run it before inflating, so the
     * layout is built with it.
     */
    public static void updateLanguage(Activity activity, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the system share sheet with the title as subject and the text as body.
     */
    public static void shareIntent(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void setVisibilityVisibleWithAnimation(View view) {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIMATION_DURATION);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeIn);
    }

    /**
     * The view leaves the layout at once; its parent keeps drawing it while the fade runs.
     */
    public static void setVisibilityGoneWithAnimation(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
            return;
        }
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(ANIMATION_DURATION);
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }

    /**
     * Like setVisibilityVisibleWithAnimation, with the animation's own (zero) duration.
     */
    public static void setVisibilityVisibleWithAnimationWithoutDuration(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(new AlphaAnimation(0f, 1f));
    }

    /**
     * Sets the app font on the title of every tab. Call it after the tabs are added. Without the
     * font asset the tabs keep their font.
     */
    public static void changeTabsFont(Activity activity, TabLayout tabLayout) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(), TABS_FONT);
        } catch (RuntimeException e) {
            showLog("changeTabsFont " + TABS_FONT + ": " + e.getMessage());
            return;
        }
        ViewGroup tabsStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabsStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabsStrip.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Downloads and decodes an image. It blocks, so it must run off the main thread. Returns null
     * when the download or the decoding fails.
     */
    public static Bitmap getBitmapFromURL(Context context, String src) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            showLog("getBitmapFromURL " + src + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Parses a UTC time such as "2026-12-17T09:30:00Z". Returns null when the text does not parse.
     */
    public static Date getDate(String utc) {
        if (utc == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(UTC_DATE_PATTERN, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utc);
        } catch (ParseException e) {
            showLog("getDate " + utc + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * The live feed's clock time: "HH:mm" in the device's time zone, or "" without a date.
     */
    public static String getTimeLiveFeed(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
    }
}
