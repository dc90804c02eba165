/*
 * Wraps the AppInfo parsed from a reply's response field, without extending GeneralResponse.
 */
package net.renvodex.akhbarak.responses;

import net.renvodex.akhbarak.beans.AppInfo;

public class GetAppInfoResponse {

	private AppInfo response;

	public AppInfo getResponse() {
		return response;
	}

	public void setResponse(AppInfo response) {
		this.response = response;
	}

}
