/*
 * Extends GeneralResponse with the GetSourcesSubResponse payload held in its response field.
 */
package net.renvodex.akhbarak.responses;

public class GetSourcesResponse extends GeneralResponse {

	private GetSourcesSubResponse response;

	public GetSourcesSubResponse getResponse() {
		return response;
	}

	public void setResponse(GetSourcesSubResponse response) {
		this.response = response;
	}

}
