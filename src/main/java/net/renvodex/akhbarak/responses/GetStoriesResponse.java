/*
 * Extends GeneralResponse with a stories payload; StoriesModule also builds one locally for
 * favourites and history.
 */
package net.renvodex.akhbarak.responses;

public class GetStoriesResponse extends GeneralResponse {

	private GetStoriesSubResponse response;

	public GetStoriesSubResponse getResponse() {
		return response;
	}

	public void setResponse(GetStoriesSubResponse response) {
		this.response = response;
	}

}
