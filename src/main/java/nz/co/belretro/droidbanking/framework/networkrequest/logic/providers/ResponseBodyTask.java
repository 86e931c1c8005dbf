/*
 * Runnable that HttpResponseCallback posts to the main looper after reading a successful body; it
 * passes that body to the error listener's onMessage.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

/**
 * Handle parsed response body.
 *
 */
public final class ResponseBodyTask implements Runnable
{
	public final HttpResponseCallback parent;
	public final String body;

	public ResponseBodyTask(HttpResponseCallback parent, int httpStatus, String body)
	{
		this.parent = parent;
		this.body = body;

	}

	@Override
	public final void run()
	{
		final HttpResponseCallback self = parent;

		self.errorListener.onMessage(body);

		self.provider.getClass();
	}

}
