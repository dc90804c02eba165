package net.renvodex.akhbarak.responses;

import net.renvodex.akhbarak.beans.Error;

/**
 * The part every reply shares: the success flag and, on failure, the error.
 */
public class GeneralResponse {

	private boolean success;

	private Error error;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

}
