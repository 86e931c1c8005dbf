/*
 * Delivers a finished JSON query's outcome to a ServerErrorListener when run, choosing among three
 * listener methods from the query's error code and error-code string.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.ServerErrorListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;
import nz.co.belretro.droidbanking.util.StringUtil;

/**
 * Error code 0 sends the JSON body to onResponse. Otherwise the error is logged with the query name
 * before either error method is called.
 */
public final class DetailedErrorTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final JsonRequestQuery query;
	public final ServerErrorListener listener;

	public DetailedErrorTask(final BaseNetworkRequestProvider provider, final ServerErrorListener listener, final JsonRequestQuery query)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery jsonQuery = this.query;
		final ServerErrorListener errorListener = this.listener;

		// Only code 0 counts as success; every other value, negative or positive, takes the error
		// branch.
		if (jsonQuery.getErrorCode() == 0)
		{
			errorListener.onResponse(jsonQuery.getJsonResponse());
		}
		else
		{
			provider.logError(jsonQuery.getErrorString(), jsonQuery.getQueryName());
			// A non-blank error-code string selects onServerError, which gets the code, that
			// string and the message; when it is blank, only the code and message reach onError.
			if (!StringUtil.isBlank(jsonQuery.getErrorCodeString()))
			{
				errorListener.onServerError(jsonQuery.getErrorCode(), jsonQuery.getErrorCodeString(), jsonQuery.getErrorString());
			}
			else
			{
				errorListener.onError(jsonQuery.getErrorCode(), jsonQuery.getErrorString());
			}
		}
	}
}
