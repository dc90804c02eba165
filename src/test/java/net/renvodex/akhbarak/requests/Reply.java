/*
 * Collects the outcome of an asynchronous request. of() hands a fresh Reply to the call as its
 * listener, then polls until onSuccess or onFail sets done. The fields are volatile so the polling
 * test sees values set by callbacks on another thread.
 */
package net.renvodex.akhbarak.requests;

import static org.junit.Assert.assertTrue;

import java.util.function.Consumer;

import net.renvodex.akhbarak.AppDriver;
import net.renvodex.akhbarak.services.RequestListener;

/** A listener that keeps what a request hands back; of() starts the call and waits for it. */
final class Reply implements RequestListener<Object> {

	volatile Object result;
	volatile String error;
	private volatile boolean done;

	@Override
	public void onSuccess(Object result, String apiName) {
		this.result = result;
		done = true;
	}

	@Override
	public void onFail(String error) {
		this.error = error;
		done = true;
	}

	static Reply of(Consumer<Reply> call) {
		Reply reply = new Reply();
		call.accept(reply);
		AppDriver.waitUntil("the reply", () -> reply.done);
		return reply;
	}

	<T> T as(Class<T> type) {
		assertTrue("got " + result + ", failure " + error, type.isInstance(result));
		return type.cast(result);
	}
}
