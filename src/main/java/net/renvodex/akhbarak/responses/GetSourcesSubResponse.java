/*
 * Holds the sources list from one section's sources reply, as Gson parses it.
 */
package net.renvodex.akhbarak.responses;

import java.util.ArrayList;

import net.renvodex.akhbarak.beans.Source;

public class GetSourcesSubResponse {

	private ArrayList<Source> sources;

	public ArrayList<Source> getSources() {
		return sources;
	}

}
