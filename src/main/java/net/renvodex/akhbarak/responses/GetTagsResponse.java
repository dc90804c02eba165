/*
 * Extends GeneralResponse with the GetTagsSubResponse payload held in its response field.
 */
package net.renvodex.akhbarak.responses;

public class GetTagsResponse extends GeneralResponse {

	private GetTagsSubResponse response;

	public GetTagsSubResponse getResponse() {
		return response;
	}

	public void setResponse(GetTagsSubResponse response) {
		this.response = response;
	}

}
