package net.renvodex.akhbarak.beans;

/**
 * A source as sent in a settings request: only its id.
 */
public class SimpleSource {

	private int id;

}
