/*
 * Shows the activity_who_we_are layout with no other behavior; onResume only calls the superclass.
 */
package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.os.Bundle;

import net.renvodex.akhbarak.R;

public class WhoWeAreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_who_we_are);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
