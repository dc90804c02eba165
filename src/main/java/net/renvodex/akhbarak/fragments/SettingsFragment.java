/*
 * Builds the settings screen: it records a screen view, routes each button through one click
 * handler to a screen or action, and shows the app's version name. The rate and share buttons are
 * shown and wired only when Akhbarak.isPlay_Store() is true. If the package lookup fails, the
 * version text and its hint are hidden instead.
 */
package net.renvodex.akhbarak.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kobakei.ratethisapp.RateThisApp;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AppManager;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * A {@link Fragment} subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    public SettingsFragment() {
        // Required empty public constructor
    }

    public static SettingsFragment newInstance() {
        // No arguments Bundle is set, so getArguments() returns null for this fragment.
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        initView();
        return rootView;
    }

    private void initView(){
        AppUtils.trackScreen(getActivity(), "Android UserSettings Screen");
        rootView.findViewById(R.id.btn_notifications).setOnClickListener(this);
        rootView.findViewById(R.id.btn_update_settings).setOnClickListener(this);
        // The button is hidden right after getting its listener, so its onClick branch runs only
        // if the view is made visible again.
        rootView.findViewById(R.id.btn_update_settings).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_sms).setOnClickListener(this);
        // When the flag is false, rate and share get no listener and are hidden.
        if (Akhbarak.isPlay_Store()) {
            rootView.findViewById(R.id.btn_rate).setOnClickListener(this);
            rootView.findViewById(R.id.btn_share).setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.btn_rate).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_share).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.btn_about_app).setOnClickListener(this);
        rootView.findViewById(R.id.btn_about_us).setOnClickListener(this);

        TextView tvVersion = rootView.findViewById(R.id.tv_version);
        try {
            // Reads versionName for this app's own package. A NameNotFoundException hides both the
            // hint and the value rather than leaving an empty label.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            rootView.findViewById(R.id.tv_version_hint).setVisibility(View.GONE);
            tvVersion.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen or action; any other id does nothing.
        switch (v.getId()){
            case R.id.btn_update_settings:
                // The boolean passed here is handed straight to AppManager.
                AppManager.openSectionSourcesActivityFromHome(getActivity(), true);
                break;
            case R.id.btn_sms:
                AppManager.openSmsActivity(getActivity());
                break;
            case R.id.btn_rate:
                // The RateThisApp library shows its rating dialog, using the fragment's context.
                RateThisApp.showRateDialog(getContext());
                break;
            case R.id.btn_share:
                // Opens a share intent with the app name and the share_app text.
                Utils.shareIntent(getActivity(), getString(R.string.app_name), getString(R.string.share_app));
                break;
            case R.id.btn_notifications:
                AppManager.openNotificationsSetting(getActivity());
                break;
            case R.id.btn_about_app:
                AppManager.openAboutApp(getActivity());
                break;
            case R.id.btn_about_us:
                AppManager.openWhoWeAre(getActivity());
                break;
        }

    }
}
