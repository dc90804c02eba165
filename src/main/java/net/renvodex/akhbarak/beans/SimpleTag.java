package net.renvodex.akhbarak.beans;

/**
 * A tag as sent in a settings request: only its id.
 */
public class SimpleTag {

	private int id;

}
