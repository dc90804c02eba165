package net.renvodex.akhbarak.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.fragments.InAppBrowserFragment;
import net.renvodex.akhbarak.utils.AppManager;

/**
 * Shows the link of the "in_app_browser_link" extra in an InAppBrowserFragment. A link opened
 * from a notification ("in_app_browser_from_notification") came through the splash, so back
 * goes on to the home screen instead of returning to it.
 */
public class InAppBrowserActivity extends BaseActivity {

	private boolean mIsFromNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_browser);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String link = "";
		if (getIntent() != null && getIntent().getExtras() != null) {
			link = getIntent().getStringExtra("in_app_browser_link");
			mIsFromNotification = getIntent().getBooleanExtra("in_app_browser_from_notification", false);
		}

		// On recreation the fragment manager restores the fragment already added.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.flInAppBrowserContainer, InAppBrowserFragment.newInstance(link), "inAppBrowserFragment");
			transaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		if (mIsFromNotification) {
			AppManager.openHomeActivity(this);
		} else {
			super.onBackPressed();
		}
	}
}
