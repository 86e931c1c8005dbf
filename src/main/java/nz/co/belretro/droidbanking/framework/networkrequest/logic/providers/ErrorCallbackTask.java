package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.ResponseListener;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.logic.providers.AccountCloseListener;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

/**
 * Forwards the query's error code and message to onError on every run, with no success check and
 * no logging.
 */
public final class ErrorCallbackTask implements Runnable
{
	public final ResponseListener listener;
	public final JsonRequestQuery query;

	public ErrorCallbackTask(AccountCloseListener listener, JsonRequestQuery query)
	{
		this.listener = listener;
		this.query = query;
	}

	@Override
	public final void run()
	{
		// The cast holds because the constructor only accepts an AccountCloseListener.
		final JsonRequestQuery q = query;
		((AccountCloseListener) listener).onError(q.getErrorCode(), q.getErrorString());
	}

}
