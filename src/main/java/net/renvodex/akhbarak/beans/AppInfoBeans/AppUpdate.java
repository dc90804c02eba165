/*
 * Update information bound from the app_update JSON object: flags, a display version string, a
 * numeric version code, a message, a store link and two lists of version codes. Values are only
 * stored and returned here; comparing them with the running app's version is left to callers.
 */
package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppUpdate {

	@SerializedName("is_active")
	private int isActive;

	/**
	 * Int flag kept as a number like the JSON; absent means 0.
	 */
	@SerializedName("is_core")
	private int isCore;

	@SerializedName("version")
	private String version;

	/**
	 * Numeric code, distinct from the display string above; a missing key gives 0.
	 */
	@SerializedName("version_code")
	private int versionCode;

	@SerializedName("msg")
	private String message;

	@SerializedName("store_url")
	private String storeUrl;

	/**
	 * Integer version codes; these and the core list below are null when absent.
	 */
	@SerializedName("versions_need_update")
	private ArrayList<Integer> versionsNeedUpdate;

	@SerializedName("versions_need_core_update")
	private ArrayList<Integer> versionsNeedCoreUpdate;

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public int getIsCore() {
		return isCore;
	}

	public void setIsCore(int isCore) {
		this.isCore = isCore;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public ArrayList<Integer> getVersionsNeedUpdate() {
		return versionsNeedUpdate;
	}

	public void setVersionsNeedUpdate(ArrayList<Integer> versionsNeedUpdate) {
		this.versionsNeedUpdate = versionsNeedUpdate;
	}

	public ArrayList<Integer> getVersionsNeedCoreUpdate() {
		return versionsNeedCoreUpdate;
	}

	public void setVersionsNeedCoreUpdate(ArrayList<Integer> versionsNeedCoreUpdate) {
		this.versionsNeedCoreUpdate = versionsNeedCoreUpdate;
	}

}
