/*
 * Runnable that forwards the query's error code and message to onRequestFailure each time it runs,
 * without logging and without checking the code, so even code 0 is reported as a failure.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.RequestListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

public final class ErrorNotifyTask implements Runnable
{

	public final RequestListener listener;
	public final JsonRequestQuery query;

	public ErrorNotifyTask(final RequestListener listener, final JsonRequestQuery query)
	{
		this.listener = listener;
		this.query = query;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery jsonQuery = query;
		this.listener.onRequestFailure(jsonQuery.getErrorCode(), jsonQuery.getErrorString());
	}

}
