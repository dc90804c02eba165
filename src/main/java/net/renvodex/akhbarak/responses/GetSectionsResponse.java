/*
 * Extends GeneralResponse with the GetSectionsSubResponse payload held in its response field.
 */
package net.renvodex.akhbarak.responses;

public class GetSectionsResponse extends GeneralResponse {

	private GetSectionsSubResponse response;

	public GetSectionsSubResponse getResponse() {
		return response;
	}

	public void setResponse(GetSectionsSubResponse response) {
		this.response = response;
	}

}
