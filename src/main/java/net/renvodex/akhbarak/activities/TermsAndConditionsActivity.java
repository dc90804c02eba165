/*
 * Shows the bundled terms page with a checkbox and an accept button. Accepting records the choice
 * both through Akhbarak and through SavePrefs, and returns RESULT_OK. Extras choose the mode:
 * is_from_settings hides the acceptance area, isFromSplash makes back return RESULT_CANCELED, and
 * otherwise back relaunches this screen with EXIT over a cleared task, so the new instance
 * finishes at once.
 */
package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.renvodex.akhbarak.Akhbarak;
import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.models.TermsAndConditions;
import net.renvodex.akhbarak.storage.SavePrefs;
import net.renvodex.akhbarak.utils.Utils;

public class TermsAndConditionsActivity extends Activity {

	private CheckBox mAcceptTermsCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_conditions);

		// Portrait is locked only below API 26.
		if(Build.VERSION.SDK_INT < 26){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// A relaunch from closeApp carries EXIT and finishes straight away.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			this.finish();
		}		//endIf

		if (getIntent().hasExtra("is_from_settings") && getIntent().getBooleanExtra("is_from_settings", false)) {
			findViewById(R.id.lv_condition).setVisibility(View.GONE);
		} else {
			// When the terms are already accepted, this screen closes at once; onResume runs the
			// same check.
			checkIfAcceptTerms();
		}		//endIf

		WebView terms = findViewById(R.id.wv_terms);
		terms.loadUrl("file:///android_asset/akhbarak.html");

		mAcceptTermsCheckBox = findViewById(R.id.cb_accept_terms);

		findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is shown only while the box is checked, but the check is repeated
				// here before saving.
				if (mAcceptTermsCheckBox.isChecked()) {
					Akhbarak.setTermsAccepted(true);
					SavePrefs<TermsAndConditions> prefs = new SavePrefs<TermsAndConditions>(TermsAndConditionsActivity.this, TermsAndConditions.class);
					TermsAndConditions termsAndConditions = new TermsAndConditions();
					termsAndConditions.setAccept(true);
					prefs.save(termsAndConditions);
					Intent i = new Intent();
					// SplashActivity receives this result under request code 1001 and continues
					// its startup.
					setResult(Activity.RESULT_OK, i);
					finish();
				} else {
					Utils.showToast(TermsAndConditionsActivity.this, R.string.please_accept_terms);
				}
			}
		});

		mAcceptTermsCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					findViewById(R.id.btn_accept).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.btn_accept).setVisibility(View.INVISIBLE);
				}
			}
		});

	}		//end onCreate

	private void checkIfAcceptTerms() {
		if (Akhbarak.isTermsAccepted(this)) {
			this.finish();
		}		//endIf
	}		//end checkIfAcceptTerms

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this screen; the branch below then hides the
		// acceptance area or closes the app.
		super.onBackPressed();
		if (getIntent().hasExtra("is_from_settings") && getIntent().getBooleanExtra("is_from_settings", false)) {
			findViewById(R.id.lv_condition).setVisibility(View.GONE);
		} else {
			closeApp();
		}		//endIf
	}		//end onBackPressed

	@Override
	protected void onResume() {
		super.onResume();
		if (getIntent().hasExtra("is_from_settings") && getIntent().getBooleanExtra("is_from_settings", false)) {
			findViewById(R.id.lv_condition).setVisibility(View.GONE);
		} else {
			checkIfAcceptTerms();
		}		//endIf
	}		//end onResume

	private void closeApp() {
		if (getIntent().hasExtra("isFromSplash") && getIntent().getBooleanExtra("isFromSplash", false)) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
		} else {
			// CLEAR_TASK empties the task, and the EXIT extra makes the new instance finish
			// immediately, leaving nothing open.
			Intent i = new Intent(getApplicationContext(), TermsAndConditionsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.putExtra("EXIT", true);
			startActivity(i);
			finish();
		}		//endIf
	}		//end closeApp

}		//end TermsAndConditionsActivity
