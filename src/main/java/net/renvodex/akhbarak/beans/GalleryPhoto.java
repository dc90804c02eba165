package net.renvodex.akhbarak.beans;

/**
 * One picture of a gallery with its caption.
 */
public class GalleryPhoto {

	private Image image;

	private String caption;

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

}
