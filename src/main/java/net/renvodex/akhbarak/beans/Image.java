package net.renvodex.akhbarak.beans;

/**
 * The image URLs of one picture in its sizes. Any size missing from the JSON stays null.
 */
public class Image {

	private String small;

	private String medium;

	private String original;

	private String large;

	private String xlarge;

	public String getSmall() {
		return small;
	}

	public String getMedium() {
		return medium;
	}

	public String getOriginal() {
		return original;
	}

	public String getLarge() {
		return large;
	}

}
