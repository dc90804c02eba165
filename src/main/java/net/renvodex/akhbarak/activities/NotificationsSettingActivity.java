/*
 * Lets the user switch notifications on or off and review notification tags, but saves both only
 * when the update button is pressed. The switch starts from the stored preference. The v_disable
 * view is visible whenever the switch is off, both at start and after each toggle. Pressing update
 * writes the tag list and the switch state, initializes or unregisters ObsalioManager to match,
 * and closes the screen.
 */
package net.renvodex.akhbarak.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.renvodex.akhbarak.R;
import net.renvodex.akhbarak.adapters.NotificationTagsRecyclerAdapter;
import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.obsalio.ObsalioManager;
import net.renvodex.akhbarak.storage.PreferencesUtils;
import net.renvodex.akhbarak.views.RecyclerDividerItemDecoration;

public class NotificationsSettingActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RecyclerView mTagsRecyclerView;
    private NotificationTagsRecyclerAdapter mTagsAdapter;
    /**
     * Replaced in initTagsRecycler by the stored list. That same instance is handed to the adapter
     * and later saved by onClick, so it must not be reassigned in between.
     */
    private ArrayList<Tag> mTagsList = new ArrayList<>();
    private Switch mNotificationSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_setting);
        initView();

    }

    private void initView() {
        Button btnUpdate = findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);
        mNotificationSwitch = findViewById(R.id.sv_notifications);
        mNotificationSwitch.setOnCheckedChangeListener(this);
        // Copies the saved state onto the switch after its listener is attached, so
        // onCheckedChanged may also run here and set v_disable the same way this block does.
        if (PreferencesUtils.isNotificationON(this)) {
            mNotificationSwitch.setChecked(true);
            findViewById(R.id.v_disable).setVisibility(View.GONE);
        } else {
            mNotificationSwitch.setChecked(false);
            findViewById(R.id.v_disable).setVisibility(View.VISIBLE);
        }
        initTagsRecycler();
    }

    private void initTagsRecycler() {
        mTagsList = PreferencesUtils.getNotificationTags(NotificationsSettingActivity.this);
        mTagsRecyclerView = findViewById(R.id.rv_sections);
        // The adapter receives mTagsList itself, the list that onClick later writes back to
        // preferences.
        mTagsAdapter = new NotificationTagsRecyclerAdapter(NotificationsSettingActivity.this, mTagsList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(NotificationsSettingActivity.this);
        mTagsRecyclerView.setLayoutManager(layoutManager);
        mTagsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTagsRecyclerView.setAdapter(mTagsAdapter);
        mTagsRecyclerView.addItemDecoration(new RecyclerDividerItemDecoration(getResources()));
        mTagsRecyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                // Nothing is persisted before this point, so leaving the screen any other way
                // discards an unsaved switch change.
                PreferencesUtils.setNotificationTags(this, mTagsList);
                PreferencesUtils.setNotificationON(NotificationsSettingActivity.this, mNotificationSwitch.isChecked());
                // Starts or stops the service to match the flag just saved, keeping the stored
                // state and the registration in agreement.
                if (mNotificationSwitch.isChecked()) {
                    ObsalioManager.getInstance(getApplication()).InitializeObsalio();
                } else {
                    ObsalioManager.getInstance(getApplication()).unRegisterObsalio();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sv_notifications:
                // Keeps v_disable visible exactly while the switch is off, before anything is
                // saved.
                if (isChecked) {
                    findViewById(R.id.v_disable).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.v_disable).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Returns the current, possibly unsaved, switch state, which can differ from the stored
     * preference until update is pressed.
     */
    public boolean isNotificationOn() {
        return mNotificationSwitch.isChecked();
    }
}
