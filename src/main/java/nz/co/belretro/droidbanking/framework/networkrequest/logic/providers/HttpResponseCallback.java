package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import http.CallExecutor;
import app.network3.NetworkService.ErrorListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Generic implementation to handle response and failure for an asynchronous HTTP request.
 * Parse the response body as a plain text string and answer that.
 *
 */
public final class HttpResponseCallback implements Callback
{
	public final BaseNetworkRequestProvider provider;
	public final ErrorListener errorListener;

	public HttpResponseCallback(BaseNetworkRequestProvider provider, ErrorListener errorListener)
	{
		this.provider = provider;
		this.errorListener = errorListener;
	}

	@Override
	public final void onFailure(Call call, java.io.IOException e)
	{
		CallExecutor.enterFailure(call, e);
		try
		{
			notifyFailure(e);
		}
		catch (Throwable t)
		{
			int exitState = CallExecutor.exitState;
			throw t;
		}
	}

	@Override
	public final void onResponse(Call call, Response response)
	{
		CallExecutor.enterResponse(call, response);
		try
		{
			// A null response, a non-2xx status and a missing body all count as failure. Each is
			// reported with a null exception, unlike a real I/O failure.
			if (response == null || !response.isSuccessful() || response.body() == null)
			{
				if (response != null && response.body() != null)
				{
					response.close();
				}
				notifyFailure(null);
				return;
			}

			// Success response: try to extract the body to a string.
			final int status = response.code();
			String body = null;
			try
			{
				// string() reads and closes the body. A read error leaves body null and ends in
				// notifyFailure(null).
				body = response.body().string();
			}
			catch (IOException ignored)
			{
			}
			if (body != null)
			{
				// The response will be treated on the main thread.
				new Handler(Looper.getMainLooper()).post(new ResponseBodyTask(this, status, body));
			}
			else
			{
				notifyFailure(null);
			}
			int exitState = CallExecutor.exitState;
		}
		catch (Throwable t)
		{
			int exitState = CallExecutor.exitState;
			throw t;
		}
	}

	/**
	 * Always posts to the main looper, so onNetworkError runs on the UI thread whichever thread
	 * calls this. e is null for failures that are not I/O errors.
	 */
	public final void notifyFailure(final IOException e)
	{
		// The error will be treated on the main thread.
		Handler localHandler = new Handler(Looper.getMainLooper());
		localHandler.post(new Runnable()
		{
			@Override
			public final void run()
			{
				errorListener.onNetworkError(e);
				provider.getClass();
			}
		});
	}

}
