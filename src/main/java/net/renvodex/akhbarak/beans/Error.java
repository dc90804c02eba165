package net.renvodex.akhbarak.beans;

/**
 * The error part of a failed reply. Named like java.lang.Error, so callers use the full name.
 */
public class Error {

	private int code;

	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
