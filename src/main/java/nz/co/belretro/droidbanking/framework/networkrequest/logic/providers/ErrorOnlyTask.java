package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.ServerErrorListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

/**
 * Calls onError with the query's error code and message on every run, without logging or
 * checking for code 0.
 */
public final class ErrorOnlyTask implements Runnable
{

	public final ServerErrorListener listener;
	public final JsonRequestQuery query;

	public ErrorOnlyTask(final ServerErrorListener listener, final JsonRequestQuery query)
	{
		this.listener = listener;
		this.query = query;
	}

	@Override
	public final void run()
	{
		final JsonRequestQuery jsonQuery = query;
		this.listener.onError(jsonQuery.getErrorCode(), jsonQuery.getErrorString());
	}

}
