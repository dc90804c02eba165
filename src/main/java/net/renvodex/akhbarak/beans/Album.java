/*
 * Wraps a list of gallery photos; the list is stored and returned as given and is null until set.
 */
package net.renvodex.akhbarak.beans;

import java.util.ArrayList;

public class Album {
	private ArrayList<GalleryPhoto> imagesList;

	public ArrayList<GalleryPhoto> getImagesList() {
		return imagesList;
	}

	public void setImagesList(ArrayList<GalleryPhoto> imagesList) {
		this.imagesList = imagesList;
	}

}
