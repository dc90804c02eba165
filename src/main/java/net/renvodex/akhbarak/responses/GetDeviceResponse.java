/*
 * Extends GeneralResponse with the Device carried in the reply's response field.
 */
package net.renvodex.akhbarak.responses;

import net.renvodex.akhbarak.beans.Device;

public class GetDeviceResponse extends GeneralResponse {
	private Device response;

	public Device getResponse() {
		return response;
	}

	public void setResponse(Device response) {
		this.response = response;
	}

}
