/*
 * Gates the app on acceptance of the terms, then runs a chain of server calls before leaving the
 * splash screen. The chain runs cached or fetched app info, then device registration when needed,
 * then user settings, then sections, and ends in goTo, which picks the next screen. Each request
 * passes this activity as its RequestListener, so every step's result comes back to onSuccess,
 * which switches on the response type and starts the next step. Failures and missing connectivity
 * show an indefinite snackbar whose retry action restarts the chain.
 */
package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.Section;
import net.renvodex.akhbarak.requests.SettingsModule;
import net.renvodex.akhbarak.responses.GetDeviceResponse;
import net.renvodex.akhbarak.responses.GetSectionsResponse;
import net.renvodex.akhbarak.responses.GetSectionsSubResponse;
import net.renvodex.akhbarak.responses.GetSettingsResponse;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.SponsorUtils;
import net.renvodex.akhbarak.utils.Utils;

public class SplashActivity extends BaseActivity implements RequestListener {

    /**
     * Set to true in onSuccess when the device response is not a successful new-user response.
     */
    private boolean isAlreadyExistUser = false;

    /**
     * Set to true only when the device is already registered and the flow goes straight to
     * settings.
     */
    private boolean isCheckUserCustomizationCase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Without accepted terms the terms screen is opened for a result, and onActivityResult
        // runs these same three steps once it returns RESULT_OK.
        if (Akhbarak.isTermsAccepted(SplashActivity.this)) {
            PreferencesUtils.setInterstitialPattern(SplashActivity.this, null);
            checkConnection();
            // manageSplashSponsor is also called from manageSplashProcess, so it can run again
            // later in the same launch.
            SponsorUtils.manageSplashSponsor(SplashActivity.this);
        } else {
            displayAlertForTerms();
        }       //endIf

    }       //end onCreate

    /**
     * To show terms and conditions dialog on first launch
     *
     */
    private void displayAlertForTerms() {
        Intent goToTermsScreen = new Intent(SplashActivity.this, TermsAndConditionsActivity.class);
        goToTermsScreen.putExtra("isFromSplash", true);
        // Request code 1001 is the only code onActivityResult acts on.
        startActivityForResult(goToTermsScreen, 1001);
    }   //end displayAlertForTerms

    /**
     * To check if internet connection is available
     *
     */
    private void checkConnection() {

        if (Utils.hasConnection(SplashActivity.this)) {
            initView();
        } else {
            showSnackBar(true);
        }       //endIf

    }       //end checkConnection

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                PreferencesUtils.setInterstitialPattern(SplashActivity.this, null);
                checkConnection();
                SponsorUtils.manageSplashSponsor(SplashActivity.this);
            } else {
                // Any result other than RESULT_OK closes the splash, so the app never continues
                // without acceptance. The terms screen returns RESULT_CANCELED when the user backs
                // out of it.
                finish();
            }
        }
    }       //end onActivityResult

    /**
     * To show snack bar in case of no connection
     *
     */
    private void showSnackBar(final boolean isNoConnection) {

        // The snackbar is attached to the splash coordinator layout.
        CoordinatorLayout layout = findViewById(R.id.cv_splash);
        String message;
        String action;

        // Both cases use the same retry label and differ only in the message and in what retry
        // does.
        if (isNoConnection) {
            message = getString(R.string.no_connection);
            action = getString(R.string.retry);
        } else {
            message = getString(R.string.connection_error);
            action = getString(R.string.retry);
        }       //endIf

        // LENGTH_INDEFINITE keeps the message on screen until the retry action is tapped.
        Snackbar snackbar = Snackbar
                .make(layout, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNoConnection) {
                            checkConnection();
                        } else {
                            // A request failure retries from initView, not from the step that
                            // failed. Because app info is cached by then, this goes back through
                            // manageSplashProcess.
                            initView();
                        }       //endIf
                    }
                });

        snackbar.setActionTextColor(Color.RED);
        snackbar.show();

    }       //end showSnackBar

    /**
     * To track splash screen and get app info or perform manage splash process
     *
     */
    private void initView() {
        AppUtils.trackScreen(SplashActivity.this, "Android Splash Screen");
        AppUtils.showProgress(SplashActivity.this);
        // When no app info is stored it is fetched first, and onSuccess stores the AppInfo before
        // calling manageSplashProcess.
        AppInfo appInfo = PreferencesUtils.getAppInfo(SplashActivity.this);
        if (appInfo == null) {
            SettingsModule.getAppInfo(SplashActivity.this, SplashActivity.this);
        } else {
            manageSplashProcess();
        }       //endIf
    }       //end initView

    /**
     * To manage splash ads, get device and get settings
     *
     */
    private void manageSplashProcess() {
        SponsorUtils.manageSplashSponsor(SplashActivity.this);

        // An unregistered device is registered with its device id, and the GetDeviceResponse
        // branch of onSuccess continues to settings. A registered device skips straight to
        // settings.
        if (!PreferencesUtils.isDeviceRegistered(SplashActivity.this)) {
            SettingsModule.getDevice(SplashActivity.this, SplashActivity.this, AppUtils.getDeviceId(SplashActivity.this));
        } else {
            isCheckUserCustomizationCase = true;
            getSettings();
        }       //endIf

    }       //end manageSplashProcess

    /**
     * To redirect user to specific activity in case he opened app from push notification or open app in case of shortcuts
     *
     */
    private void goTo() {

        // The shortcut extra takes precedence over a stored deep link, and with neither present
        // the home screen opens.
        String linkToGo = PreferencesUtils.getTempDeepLink(this);

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("shortcuts")) {

            String shortcutLabel = getIntent().getStringExtra("shortcuts");

            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("shortcuts", shortcutLabel);
            // The flags start Home in a fresh task position. overridePendingTransition(0, 0) after
            // finish removes the closing animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);

        } else if (!TextUtils.isEmpty(linkToGo)) {
            Utils.showLog(" DeepLink From Splash " + linkToGo);
            // The stored link is reset before routing, so it is consumed only once.
            PreferencesUtils.resetTempDeepLink(this);
            // Links on the site's own host are handed to the system as an ACTION_VIEW intent. The
            // app's own scheme only opens home, and any other link opens in the in-app browser.
            if (linkToGo.contains("//news-site.example/") || linkToGo.contains("//www.news-site.example/")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(linkToGo));
                startActivity(i);
            } else if (linkToGo.startsWith("Akhbarak://")){
                AppManager.openHomeActivity(SplashActivity.this);
            } else {
                AppManager.openInAppBrowserFromNotification(SplashActivity.this, linkToGo);
            }
        } else {
            AppManager.openHomeActivity(SplashActivity.this);
        }       //endIf

    }       //end goTo

    /**
     * To get User's sections list from the server
     *
     */
    private void getSections() {
        // Offline here shows the connection_error snackbar, whose retry restarts from initView.
        if (Utils.hasConnection(SplashActivity.this)) {
            AppUtils.showProgress(SplashActivity.this);
            SettingsModule.getSections(SplashActivity.this, SplashActivity.this);
        } else {
            showSnackBar(false);
        }       //endIf
    }       //end getSections

    /**
     * To get User's settings from the server
     *
     */
    private void getSettings() {
        if (Utils.hasConnection(SplashActivity.this)) {
            AppUtils.showProgress(SplashActivity.this);
            SettingsModule.getSettings(SplashActivity.this, SplashActivity.this);
        } else {
            showSnackBar(false);
        }       //endIf
    }       //end getSettings

    @Override
    public void onSuccess(Object response, String url) {
        // This is the single callback for all four requests, told apart by the type of the
        // response.
        if (response instanceof AppInfo) {
            PreferencesUtils.setAppInfo(SplashActivity.this, (AppInfo) response);
            manageSplashProcess();
        } else if (response instanceof GetDeviceResponse) {
            GetDeviceResponse getDeviceResponse = (GetDeviceResponse) response;
            // A new user needs a successful response with a payload flagged new. Any other
            // outcome, including an unsuccessful response, takes the existing-user branch, which
            // stores whatever payload came back and still asks for settings.
            if (getDeviceResponse.isSuccess() && getDeviceResponse.getResponse() != null && getDeviceResponse.getResponse().isNewUser()) {          //new user
                PreferencesUtils.setDevice(SplashActivity.this, getDeviceResponse.getResponse());
                // For a new user, the stored section selections are cleared and the user is
                // flagged as customized before settings are requested.
                resetAllSections();
                PreferencesUtils.setIsCustomizedUser(SplashActivity.this, true);
                PreferencesUtils.setDevice(SplashActivity.this, getDeviceResponse.getResponse());
                getSettings();
            } else {        //old user
                PreferencesUtils.setDevice(SplashActivity.this, getDeviceResponse.getResponse());
                getSettings();
                isAlreadyExistUser = true;
            }       //endIf
            // Notifications are switched on after every device response, whichever branch ran.
            PreferencesUtils.setNotificationON(SplashActivity.this, true);
        } else if (response instanceof GetSettingsResponse) {
            GetSettingsResponse getSettingsResponse = (GetSettingsResponse) response;
            if (getSettingsResponse.isSuccess() && getSettingsResponse.getResponse() != null && getSettingsResponse.getResponse().getUserSettings() != null) {   //success to get user's settings
                PreferencesUtils.setSettings(SplashActivity.this, getSettingsResponse.getResponse().getUserSettings());
                getSections();
            } else if (getSettingsResponse.getError() != null && getSettingsResponse.getError().getCode() == 401) {      //expired
                PreferencesUtils.setDevice(SplashActivity.this, null);
                manageSplashProcess();
            } else {        //fail
                // When the settings call fails, previously saved settings let the flow carry on to
                // sections; only when none are saved does it stop with a retry snackbar.
                if(PreferencesUtils.checkUserSettings(SplashActivity.this) == null) {
                    AppUtils.hideProgress(SplashActivity.this);
                    showSnackBar(false);
                } else {
                    getSections();
                }
            }       //endIf
        } else if (response instanceof GetSectionsResponse) {
            GetSectionsResponse getSectionsResponse = (GetSectionsResponse) response;
            // hideProgress below runs whether the sections call succeeded or failed.
            if (getSectionsResponse.isSuccess() && getSectionsResponse.getResponse() != null && getSectionsResponse.getResponse().getSections() != null) {      //success to get sections
                PreferencesUtils.setSectionsFromSplash(SplashActivity.this, getSectionsResponse.getResponse());
                goTo();
            } else {    //fail
                showSnackBar(false);
            }       //endIf
            AppUtils.hideProgress(SplashActivity.this);
        }       //endIf

    }       //end onSuccess

    /**
     * To reset sections list
     *
     */
    private void resetAllSections() {
        // AppUtils holds the sections in memory; with none loaded there is nothing to reset.
        if (AppUtils.getSections() == null) {
            return;
        }       //endIf
        GetSectionsSubResponse getSectionsSubResponse = new GetSectionsSubResponse();
        ArrayList<Section> sections = new ArrayList<Section>();
        Section currentSection;
        // Each section object is unselected in place and copied into a new list, which is stored
        // as a GetSectionsSubResponse. The in-memory sections and picker items are then cleared.
        for (int i = 0; i < AppUtils.getSections().size(); i++) {
            currentSection = AppUtils.getSections().get(i);
            currentSection.setSelected(false);
            sections.add(currentSection);
        }
        getSectionsSubResponse.setSections(sections);
        PreferencesUtils.setSections(SplashActivity.this, getSectionsSubResponse);

        AppUtils.setSections(null);
        AppUtils.setPickerItems(null);
    }       //end resetAllSections

    @Override
    public void onFail(String url) {
        // Every failed request ends the same way: progress is hidden, and a retry snackbar
        // restarts from initView.
        AppUtils.hideProgress(SplashActivity.this);
        showSnackBar(false);
    }       //end onFail

    /**
     * To show alert that asks user to get his Customization List and update it
     *
     */
    private void showCustomizeSectionsAlert() {

        // Builds a dialog that cannot be cancelled. OK only dismisses it, while the negative
        // button marks the user as customized and opens home.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("");

        // Setting Dialog Message
        alertDialog.setMessage(R.string.update_customization).setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                .setNegativeButton(R.string.disagree,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                PreferencesUtils.setIsCustomizedUser(SplashActivity.this, true);
                                AppManager.openHomeActivity(SplashActivity.this);
                            }
                        });

        // Creating Dialog Box
        final AlertDialog alertDialogShown = alertDialog.create();

        // getWindow() can be null before the dialog is shown, hence the check and the caught
        // exception.
        try {
            if (alertDialogShown.getWindow() != null) {
                alertDialogShown.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            }
        } catch (NullPointerException npe) {
            Utils.showLog(npe.getMessage());
        }

        // Showing Alert Message
        alertDialogShown.show();

    }       //end showCustomizeSectionsAlert

}       //end SplashActivity
