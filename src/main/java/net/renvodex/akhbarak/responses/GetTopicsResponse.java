/*
 * Extends GeneralResponse with the GetTopicsSubResponse payload; it is the reply type
 * StoriesModule.getTopics asks for.
 */
package net.renvodex.akhbarak.responses;

public class GetTopicsResponse extends GeneralResponse {
    private GetTopicsSubResponse response;

    public GetTopicsSubResponse getResponse() {
        return response;
    }

    public void setResponse(GetTopicsSubResponse response) {
        this.response = response;
    }
}
