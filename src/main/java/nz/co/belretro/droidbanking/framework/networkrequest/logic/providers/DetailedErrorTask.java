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
		final JsonRequestQuery q = this.query;
		final ServerErrorListener l = this.listener;

		if (q.getErrorCode() == 0)
		{
			l.onResponse(q.getJsonResponse());
		}
		else
		{
			provider.logError(q.getErrorString(), q.getQueryName());
			// A non-blank server error code string selects onServerError, which receives that
			// string too. A blank one falls back to onError with the numeric code only.
			if (!StringUtil.isBlank(q.getErrorCodeString()))
			{
				l.onServerError(q.getErrorCode(), q.getErrorCodeString(), q.getErrorString());
			}
			else
			{
				l.onError(q.getErrorCode(), q.getErrorString());
			}
		}
	}
}
