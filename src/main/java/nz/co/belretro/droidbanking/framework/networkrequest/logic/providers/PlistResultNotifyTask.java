/*
 * Reports a finished plist query to a TransferListener. On error code 0, the data node and root
 * node go to onCompleted. On any other code, the error is first logged through the provider with
 * the query name, then the code and message go to onTransferFailure.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService.TransferListener;

public final class PlistResultNotifyTask implements Runnable
{
	public final BaseNetworkRequestProvider provider;
	public final BaseNetworkRequestProvider.PlistRequestQuery query;
	public final TransferListener listener;

	public PlistResultNotifyTask(final BaseNetworkRequestProvider provider, final BaseNetworkRequestProvider.PlistRequestQuery query,
						  final TransferListener listener)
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
