package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.TransferListener;

/**
 * On every run, logs the query's code and message as a fatal error, then forwards both to
 * onRequestFailure. There is no check for code 0.
 */
public final class PlistErrorTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final BaseNetworkRequestProvider.PlistRequestQuery query;
	public final TransferListener listener;

	public PlistErrorTask(final BaseNetworkRequestProvider provider, final BaseNetworkRequestProvider.PlistRequestQuery query, final TransferListener listener)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	public final void run()
	{
		// Log and forward the query error
		final BaseNetworkRequestProvider.PlistRequestQuery q = this.query;
		provider.logFatalError(q.getErrorCode(), q.getErrorString());
		listener.onRequestFailure(q.getErrorCode(), q.getErrorString());
	}
}
