/*
 * Holds a reply's list of topics, as Gson parses it.
 */
package net.renvodex.akhbarak.responses;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Topic;

public class GetTopicsSubResponse {

	private ArrayList<Topic> topics;

	public ArrayList<Topic> getTopics() {
		return topics;
	}

}
