package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.RequestListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

/**
 * Error code 0 means success and the JSON body goes to onResponse. Any other code is logged with
 * the query name and passed to onError.
 */
public final class JsonResultTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final JsonRequestQuery query;
	public final RequestListener listener;

	public JsonResultTask(final BaseNetworkRequestProvider provider, final RequestListener listener, final JsonRequestQuery query)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery jsonQuery = query;
		if (jsonQuery.getErrorCode() == 0)
		{
			listener.onResponse(jsonQuery.getJsonResponse());
		}
		else
		{
			provider.logError(jsonQuery.getErrorString(), jsonQuery.getQueryName());
			listener.onError(jsonQuery.getErrorCode(), jsonQuery.getErrorString());
		}
	}

}
