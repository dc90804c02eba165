package net.renvodex.akhbarak.obsalio;

import android.app.Application;

import com.obsalio.Obsalio;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Tag;
import net.renvodex.akhbarak.storage.PreferencesUtils;

/**
 * Push notifications through the Obsalio SDK. The device is registered for the notification tags
 * the user kept selected, and only while notifications are switched on.
 */
public class ObsalioManager {

    private static ObsalioManager instance;

    private final Application mApplication;

    private ObsalioManager(Application application) {
        mApplication = application;
    }

    public static synchronized ObsalioManager getInstance(Application application) {
        if (instance == null || instance.mApplication != application) {
            instance = new ObsalioManager(application);
        }
        return instance;
    }

    /**
     * Sets the SDK up for the application, then registers as registerObsalio does.
     */
    public void InitializeObsalio() {
        Obsalio.initialize(mApplication);
        registerObsalio();
    }

    /**
     * Registers with the selected notification tags when notifications are on; otherwise leaves
     * the registration as it is.
     */
    public void registerObsalio() {
        if (!PreferencesUtils.isNotificationON(mApplication)) {
            return;
        }
        ArrayList<String> tags = new ArrayList<>();
        for (Tag tag : PreferencesUtils.getNotificationTags(mApplication)) {
            if (tag.isSelected()) {
                tags.add(tag.getName());
            }
        }
        Obsalio.register(tags);
    }

    public void unRegisterObsalio() {
        Obsalio.unregister();
    }
}
