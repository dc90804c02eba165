/*
 * One topic: its id, its name and its image in several sizes.
 */
package net.renvodex.akhbarak.beans;

public class Topic {

	private int id;

	private String name;

	private Image image;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Image getImage() {
		return image;
	}

}
