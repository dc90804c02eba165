package net.renvodex.akhbarak.models;

/**
 * Whether the user accepted the terms. Saved through SavePrefs.
 */
public class TermsAndConditions {

	private boolean accept;

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}

}
