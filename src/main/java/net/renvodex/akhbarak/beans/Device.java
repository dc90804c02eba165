/*
 * Per-device user state. Only userId and newUser carry @SerializedName keys, so they match the
 * user_id and new_user JSON names; the remaining fields have no annotation, so any Gson round-trip
 * uses their Java field names. Booleans default to false, ints to 0 and the tag list to null until
 * a setter runs.
 */
package net.renvodex.akhbarak.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Device {
    /*
     * user_id
     * new_user
     * */

    @SerializedName("user_id")
    private String userId;

    @SerializedName("new_user")
    private boolean newUser;

    /**
     * The "is" prefix is kept on the field while the accessors drop it, as in isNightMode and
     * setNightMode.
     */
    private boolean isNightMode;
    /**
     * Font size as an int; 0 until set.
     */
    private int fontSizeSP;
    private int lastAppInfoMessageId;
    private boolean isCustomizedUser;

    /**
     * Tag objects rather than the plain strings used by AppInfo; null until set.
     */
    private ArrayList<Tag> notificationTags;
    private boolean isNotificationON;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    public void setNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
    }

    public int getFontSizeSP() {
        return fontSizeSP;
    }

    public void setFontSizeSP(int fontSizeSP) {
        this.fontSizeSP = fontSizeSP;
    }

    public int getLastAppInfoMessageId() {
        return lastAppInfoMessageId;
    }

    public void setLastAppInfoMessageId(int lastAppInfoMessageId) {
        this.lastAppInfoMessageId = lastAppInfoMessageId;
    }

    public boolean isCustomizedUser() {
        return isCustomizedUser;
    }

    public void setCustomizedUser(boolean isCustomizedUser) {
        this.isCustomizedUser = isCustomizedUser;
    }

    public ArrayList<Tag> getNotificationTags() {
        return notificationTags;
    }

    public void setNotificationTags(ArrayList<Tag> notificationTags) {
        this.notificationTags = notificationTags;
    }

    public boolean isNotificationON() {
        return isNotificationON;
    }

    public void setNotificationON(boolean isNotificationON) {
        this.isNotificationON = isNotificationON;
    }
}
