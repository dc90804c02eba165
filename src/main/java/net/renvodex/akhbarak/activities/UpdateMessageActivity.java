/*
 * Shows a pending app update read from stored app info: the version, a description and a button
 * that opens the store link. When the launching intent sets "update_core" to true, the cancel
 * button is hidden and Back is ignored, so neither dismisses the screen.
 */
package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.AppInfo;
import net.renvodex.akhbarak.beans.AppInfoBeans.AppUpdate;
import net.renvodex.akhbarak.storage.PreferencesUtils;

public class UpdateMessageActivity extends Activity implements View.OnClickListener {

	/**
	 * Set from the "update_core" extra in initView; true marks an update that cannot be dismissed
	 * from this screen.
	 */
	private boolean mIsCore = false;
	private AppUpdate appMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_message);
		initView();

	}

	private void initView() {


		TextView tv_version = findViewById(R.id.tv_version);
		TextView tv_update_desp = findViewById(R.id.tv_update_desp);
		final Button btn_update = findViewById(R.id.btn_update);
		final Button btn_cancel = findViewById(R.id.btn_cancel);
		btn_update.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		if (getIntent() != null && getIntent().hasExtra("update_core")) {
			mIsCore = getIntent().getBooleanExtra("update_core", false);
		}
		if (mIsCore) {
			btn_cancel.setVisibility(View.GONE);
		}

		//set content
		AppInfo appInfo = PreferencesUtils.getAppInfo(this);
		// Without stored update data there is nothing to show, so the activity closes before
		// filling the text views.
		if (appInfo == null || appInfo.getAppUpdate() == null) {
			this.finish();
			return;
		}
		appMessage = appInfo.getAppUpdate();
		tv_version.setText(appMessage.getVersion());
		// A missing or empty message falls back to the generic need_update text.
		if (appMessage.getMessage() != null && !TextUtils.isEmpty(appMessage.getMessage())) {
			tv_update_desp.setText(appMessage.getMessage());
		}else {
			tv_update_desp.setText(R.string.need_update);
		}
	}

	@Override
	public void onBackPressed() {
		// For a core update Back does nothing; otherwise the default handling closes the activity.
		if (!mIsCore) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:
				finish();
				break;
			case R.id.btn_update:
				// Opens the stored store URL in whatever app handles it, and this activity stays
				// open beneath it. appMessage is always set here because initView returns and
				// finishes before the buttons can matter when update data is missing.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appMessage.getStoreUrl()));
				startActivity(intent);
				break;
			default:
				break;
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
