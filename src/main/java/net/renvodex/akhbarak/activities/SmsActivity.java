/*
 * Shows the list of SMS providers. On creation it sets up a toolbar with an up button and asks
 * SmsModule for the providers, passing itself as the listener. onSuccess casts the response to a
 * provider array, binds it into SmsProvidersComponent and hides the loading bar. Failures,
 * including a response of the wrong type, are only logged.
 */
package net.renvodex.akhbarak.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.beans.SmsProviderObject;
import net.renvodex.akhbarak.requests.SmsModule;
import net.renvodex.akhbarak.services.RequestListener;
import net.renvodex.akhbarak.utils.Utils;
import net.renvodex.akhbarak.views.sms.SmsProvidersComponent;

public class SmsActivity extends AppCompatActivity implements RequestListener<Object> {

	private SmsProvidersComponent providersList;
	private TextView toolbarTitle;
	private ProgressBar loadingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms);

		Toolbar myToolbar = findViewById(R.id.actionBarToolBar);
		toolbarTitle = findViewById(R.id.fragmentTitle);
		setSupportActionBar(myToolbar);
		initActionBar();

		toolbarTitle.setText(getResources().getString(R.string.sms));


		providersList = findViewById(R.id.providers_list);
		loadingBar = findViewById(R.id.loading_bar);


		SmsModule.getSmsProviders(this, SmsActivity.this);
	}

	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null){
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id){
			// The toolbar up arrow behaves like the back button.
			case android.R.id.home:{
				onBackPressed();
				return true;
			}
			default:{
				return super.onOptionsItemSelected(item);
			}
		}
	}

	@Override
	public void onSuccess(Object response, String stringResponse) {
		try{
			SmsProviderObject[] providers = (SmsProviderObject[]) response;

			providersList.bindData(providers);

			loadingBar.setVisibility(View.GONE);
		}
		catch (Throwable e){
			Utils.showLog(e.getMessage());
		}
	}

	@Override
	public void onFail(String failMessage) {
		// Leaves the loading bar showing and shows the user no message.
		Utils.showLog(failMessage);
	}
}
