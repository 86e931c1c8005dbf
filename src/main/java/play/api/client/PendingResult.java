/*
 * Abstract base typed by its Result, declaring a nested no-argument status listener.
 */
package play.api.client;

public abstract class PendingResult<R extends Result> {

	public interface StatusListener {
		void onStatusReady();
	}

}
