/*
 * Branches on the plist query's error code exactly as PlistResultNotifyTask does. Code 0 passes
 * the data and root nodes to onCompleted. Any other code is logged through the provider with the
 * query name and then sent with its message to onTransferFailure.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.TransferListener;

public final class PlistResultTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final BaseNetworkRequestProvider.PlistRequestQuery query;
	public final TransferListener listener;

	public PlistResultTask(BaseNetworkRequestProvider provider, BaseNetworkRequestProvider.PlistRequestQuery query, TransferListener listener)
	{
		this.provider = provider;
		this.query = query;
		this.listener = listener;
	}

	public final void run()
	{
		// Check if the request was successful
		final BaseNetworkRequestProvider.PlistRequestQuery q = query;
		if (q.getErrorCode() == 0)
		{
			listener.onCompleted(q.getPlistResponseDataNode(), q.getPlistResponseRootNode());
		}
		else
		{
			provider.logError(q.getErrorString(), q.getQueryName());
			listener.onTransferFailure(q.getErrorCode(), q.getErrorString());
		}
	}

}
