/*
 * Starts the request for the SMS providers list, read from a fixed JSON through
 * Parameters.localServer rather than the api base URL.
 */
package net.renvodex.akhbarak.requests;

import android.content.Context;

import net.renvodex.akhbarak.beans.SmsProviderObject;
import net.renvodex.akhbarak.services.Parameters;
import net.renvodex.akhbarak.services.RequestHelper;
import net.renvodex.akhbarak.services.RequestListener;

public class SmsModule {

	/**
	 * Fetches the static SMS providers JSON. The listener receives a SmsProviderObject array.
	 */
	public static void getSmsProviders(Context ctx, RequestListener<Object> listener) {
		// The array class means the reply's top level is a JSON array, parsed straight into
		// SmsProviderObject[] with no response wrapper.
		RequestHelper<Object> req = new RequestHelper<Object>(ctx, Parameters.localServer(Parameters.SMS_SERVICE_URL), "", SmsProviderObject[].class, listener);
		req.executeGet();
	}
}
