package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import app.network3.NetworkService;

import nz.co.belretro.droidbanking.queries.JsonRequestQuery;

/**
 * Failure path for deleteJson. It forwards the query's error code and string through the listener's
 * onRequestFailure method.
 */
public final class ErrorCallbackRunnable implements Runnable
{

    public final NetworkService.RequestListener listener;
    public final JsonRequestQuery query;

    public ErrorCallbackRunnable(NetworkService.RequestListener listener, JsonRequestQuery query)
    {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public final void run()
    {
        listener.onRequestFailure(query.getErrorCode(), query.getErrorString());
    }
}
