package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.ResponseListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

/**
 * Forwards the query's error code and message to onHttpError on every run, with no success check and
 * no logging.
 */
public final class ErrorCallbackTask implements Runnable
{
	public final ResponseListener listener;
	public final JsonRequestQuery query;

	public ErrorCallbackTask(ResponseListener listener, JsonRequestQuery query)
	{
		this.listener = listener;
		this.query = query;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery q = query;
		listener.onHttpError(q.getErrorCode(), q.getErrorString());
	}

}
