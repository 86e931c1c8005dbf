/*
 * Runnable that reports a finished JSON query to a ResponseListener. On error code 0, the JSON
 * body goes to onSuccess. On any other code, the error is first logged through the provider with
 * the query name.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.ResponseListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

public final class AccountCloseResultTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final JsonRequestQuery query;
	public final ResponseListener listener;

	public AccountCloseResultTask(final BaseNetworkRequestProvider provider,
						   final ResponseListener listener,
						   final JsonRequestQuery query)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery jsonQuery = query;
		final int errorCode = jsonQuery.getErrorCode();
		final ResponseListener responseListener = listener;
		if (errorCode == 0)
		{
			responseListener.onSuccess(jsonQuery.getJsonResponse());
		}
		else
		{
			provider.logError(jsonQuery.getErrorString(), jsonQuery.getQueryName());
			// Unlike a plain error, the failure also carries the JSON body, so the listener can
			// read a server error payload.
			responseListener.onServerError(jsonQuery.getErrorCode(), jsonQuery.getErrorString(), jsonQuery.getJsonResponse());
		}
	}

}
