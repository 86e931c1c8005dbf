package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.TransferListener;

/**
 * On every run, logs the code and message as a fatal error, then forwards both to
 * onRequestFailure, whatever the code.
 */
public final class PlistErrorNotifyTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final BaseNetworkRequestProvider.PlistRequestQuery query;
	public final TransferListener listener;

	public PlistErrorNotifyTask(final BaseNetworkRequestProvider provider, final BaseNetworkRequestProvider.PlistRequestQuery query,
						 final TransferListener listener)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	public final void run()
	{
		// Log and forward the query error
		final BaseNetworkRequestProvider.PlistRequestQuery q = query;
		provider.logFatalError(q.getErrorCode(), q.getErrorString());
		listener.onRequestFailure(q.getErrorCode(), q.getErrorString());
	}

}
