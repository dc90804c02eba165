package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.utils.AppUtils;
import net.renvodex.akhbarak.utils.Utils;

/**
 * Static screen about the app. The layout carries the app name; only the installed version is
 * filled in here.
 */
public class AboutAppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app);

		TextView versionTextView = findViewById(R.id.tv_version);
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionTextView.setText(pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Utils.showLog(e.getMessage());
		}
		AppUtils.trackScreen(this, "Android About App Screen");
	}

}
