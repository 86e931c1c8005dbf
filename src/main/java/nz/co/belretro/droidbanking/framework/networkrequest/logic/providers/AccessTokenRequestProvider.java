/*
 * Obtains an access token from the server when connectivity changes. While the session is valid it
 * builds a JSON query to the token API. Otherwise, if a device token is stored and the device is
 * online, it posts the device's identifiers as JSON. Each pending query is held in a field so its
 * listener can read the response and HTTP status, then clear the field. Successful responses go
 * through parseAccessToken to callback, so callback must be set before onConnectivityChanged runs.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;

import accounts3.AccountRepository;
import app.auth.codec.NetguardProvider;
import app.logging3.ErrorLogger;
import app.network3.NetworkListener;
import app.network3.NetworkListener.RequestCallback;
import app.network3.NetworkService;
import app.network3.NetworkService.ProgressListener;
import app.network3.NetworkService.RequestListener;
import devicedata.NetguardMobileDeviceRegistration;
import presenter.BasePresenter;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;
import nz.co.belretro.droidbanking.queries.server.DeviceTokenRequestQuery;
import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;

import org.joda.time.DateTime;

/**
 * Provider module to process requests to the server for access token
 *
 */
public final class AccessTokenRequestProvider extends BasePresenter<RequestCallback> implements NetworkListener
{
	public final NetworkService networkManager;
	public final ErrorLogger logger;
	public final AccountRepository sessionManager;
	public final NetguardProvider deviceManager;
	/**
	 * These hold the in-flight query of each path and are null when none is pending; the listener
	 * methods below set them back to null.
	 */
	public DeviceTokenRequestQuery deviceTokenQuery = null;
	public JsonRequestQuery accessTokenQuery = null;
	/** Receives the token or the error code of each request. */
	public RequestCallback callback;

	/**
	 * This must run before onConnectivityChanged and before any response arrives, because callback
	 * is used with no null check.
	 */
	@Override
	public final void setResultHandler(RequestCallback resultHandler)
	{
		this.callback = resultHandler;
	}

	public AccessTokenRequestProvider(@NonNull final NetworkService networkManager, @NonNull final ErrorLogger logger,
							   @NonNull final AccountRepository sessionManager, @NonNull final NetguardProvider deviceManager)
	{
		super(RequestCallback.class);
		this.networkManager = networkManager;
		this.logger = logger;
		this.sessionManager = sessionManager;
		this.deviceManager = deviceManager;
	}


	/**
	 * Try to retrieve an access token from the server,
	 * either through the token API or with the device token.
	 *
	 */
	@Override
	public final void onConnectivityChanged(boolean isOnline)
	{
		// The valid-session path is tried first and does not look at isOnline; the device-token
		// path needs both a stored token and connectivity.
		if (sessionManager.isSessionValid())
		{
			accessTokenQuery = networkManager.buildJsonQuery("AccessToken", "/api/token", accessTokenCallback);
		}
		else if (deviceManager.hasToken() && isOnline)
		{
			final NetguardMobileDeviceRegistration mobileDevice = deviceManager.getTokenDetails();
			String identifier = mobileDevice.getHardwareIdentifier();
			String custIdent = deviceManager.getFastAccessId();
			String serialNumber = mobileDevice.getMelvaVoSerialNumber();
			// The constructor takes identifier, serial number, then fast access id, which is not
			// the order the values are read above.
			DeviceAccessTokenDTO requestObj = new DeviceAccessTokenDTO(identifier, serialNumber, custIdent);
			final String content = new Gson().toJson(requestObj);
			final String url = networkManager.getBaseUrl();
			final String token = sessionManager.getCurrentToken();
			final ArrayList<NameValue> headers = JsonHeaders.createHeaders(url);
			headers.add(new NameValuePair("X-CSRF-Token", token));
			deviceTokenQuery = new DeviceTokenRequestQuery(content, headers);
			// The query is stored before it runs so deviceTokenCallback can pull its JSON response
			// and status code from the field.
			networkManager.executeQuery(deviceTokenQuery, deviceTokenCallback);
		}
		else
		{
			// This is reached when the session is invalid and either no device token is stored or
			// the device is offline.
			callback.onErrorCode(987);
		}
	}

	/**
	 * Try to parse the json object as an access token.
	 *
	 */
	public static void parseAccessToken(final AccessTokenRequestProvider parent, final String json, final boolean fromDeviceToken)
	{
		final ErrorLogger logger = parent.logger;
		try
		{
			final Gson mapper = new Gson();
			// A null json makes Gson return null, so getAccessToken throws and the catch below
			// reports code 3.
			final AccessTokenDTO ob = mapper.fromJson(json, AccessTokenDTO.class);
			String token = ob.getAccessToken();
			if (!StringUtil.isBlank(token))
			{
				// The issue time is taken with DateTime.now() here, so the lifetime from
				// getExpiresInSeconds counts from the moment the response is parsed.
				final AccessToken responseObject = new AccessToken(token, DateTime.now(), ob.getExpiresInSeconds());
				// Answer callback
				parent.callback.onResponse(responseObject, fromDeviceToken);
			}
			else
			{
				logger.logError(new Exception("Empty access token received from the server"));
				parent.callback.onErrorCode(3);
			}

		}
		catch (Exception e)
		{
			// Malformed JSON and any other exception in this block end like a blank token: it is
			// logged, then code 3 is reported.
			logger.logError(new Exception("Failed to parse access token received from the server", e));
			parent.callback.onErrorCode(3);
		}
	}

	/** Callbacks */

	/**
	 * Receive signal for an access token response
	 *
	 */
	public final RequestListener accessTokenCallback = new RequestListener()
	{
		@Override
		public final void onResponse(@Nullable final String response)
		{
			// The field is cleared before parsing, so a new request started from inside the
			// callback keeps its query.
			accessTokenQuery = null;
			parseAccessToken(AccessTokenRequestProvider.this, response, false);
		}

		@Override
		public final void onError(final int code, @Nullable final String message)
		{
			final JsonRequestQuery q = accessTokenQuery;
			// The stored query's HTTP status is preferred over the listener's code; the code is
			// used only when the field is already null.
			final int errorCode = (q != null ? q.getStatusCode() : code);
			accessTokenQuery = null;
			callback.onErrorCode(errorCode);
		}

		@Override
		public final void onRequestFailure(final int code, @Nullable final String message)
		{
			final JsonRequestQuery q = accessTokenQuery;
			final int errorCode = (q != null ? q.getStatusCode() : code);
			accessTokenQuery = null;
			callback.onErrorCode(errorCode);
		}
	};

	/**
	 * Receive signal for device token response
	 *
	 */
	public final ProgressListener deviceTokenCallback = new ProgressListener()
	{

		@Override
		public final void onFinished()
		{
			final DeviceTokenRequestQuery q = deviceTokenQuery;
			if (q != null)
			{
				final String json = q.getJsonResponse();
				// The body is read from the query before the field is cleared, then parsed with
				// fromDeviceToken set to true.
				deviceTokenQuery = null;
				if (json != null)
				{
					parseAccessToken(AccessTokenRequestProvider.this, json, true);
				}
			}
		}

		@Override
		public final void onRequestError(final int code, @Nullable final String message)
		{
			final DeviceTokenRequestQuery q = deviceTokenQuery;
			final int errorCode = (q != null ? q.getStatusCode() : code);
			deviceTokenQuery = null;
			callback.onErrorCode(errorCode);
		}

		@Override
		public final void onRequestFailure(final int code, @Nullable final String message)
		{
			final DeviceTokenRequestQuery q = deviceTokenQuery;
			final int errorCode = (q != null ? q.getStatusCode() : code);
			callback.onErrorCode(errorCode);
			deviceTokenQuery = null;
		}

	};

}
