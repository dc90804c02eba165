/*
 * Extends GeneralResponse with the GetSettingsSubResponse payload held in its response field.
 */
package net.renvodex.akhbarak.responses;

public class GetSettingsResponse extends GeneralResponse {
	
	private GetSettingsSubResponse response;

	public GetSettingsSubResponse getResponse() {
		return response;
	}

	public void setResponse(GetSettingsSubResponse response) {
		this.response = response;
	}

}
