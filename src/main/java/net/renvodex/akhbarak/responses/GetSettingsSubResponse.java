/*
 * Holds the user's settings, which the server nests under the "user_settings" key of the reply.
 */
package net.renvodex.akhbarak.responses;

import com.google.gson.annotations.SerializedName;

import net.renvodex.akhbarak.beans.UserSettings;

public class GetSettingsSubResponse {

	@SerializedName("user_settings")
	private UserSettings userSettings;

	public UserSettings getUserSettings() {
		return userSettings;
	}

}
