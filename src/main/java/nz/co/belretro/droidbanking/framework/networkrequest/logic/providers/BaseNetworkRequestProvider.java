/*
 * Carries out NetworkService requests in two ways: query objects that send themselves and then run
 * one of two Runnables, and direct OkHttp calls made through sendRequest. Most methods build
 * headers with buildHeaders, wrap a query, pair a success task with an error task, and start the
 * query. In executeQuery and deleteJson the success task still checks the query's error code, so
 * server-reported errors are kept apart from failed sends. Subclasses supply getBaseUrl, whose
 * value becomes the client id header, and the two logging hooks. PlistRequestQuery is the generic
 * plist query used by fetchResource and uploadFile.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import accounts3.AccountRepository;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging3.ErrorLogger;

import app.network3.CookieStorage;
import app.network3.HttpClientFactory;
import app.network3.NetworkService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import plist.PlistNode;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.queries.JsonRequestQuery;
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;
import nz.co.belretro.droidbanking.queries.server.AbstractPlistQuery;
import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseNetworkRequestProvider implements NetworkService
{
    /**
     * The error code a query reports when the server returned no error; executeQuery compares
     * against it.
     */
    public static final int NO_ERROR_CODE = 0;

    /**
     * Source of the CSRF token. buildHeaders reads it for PUT, POST, DELETE and POST_EMPTY_BODY.
     */
    public final AccountRepository csrfTokenSource;
    public final HttpClientFactory httpClientFactory;
    public final CookieStorage serverConfig;
    public final ErrorLogger logger;

    public BaseNetworkRequestProvider(@NonNull final AccountRepository csrfTokenSource,
                                      @NonNull final HttpClientFactory httpClientFactory,
                                      @NonNull final CookieStorage serverConfig,
                                      @NonNull final ErrorLogger logger)
    {
        this.csrfTokenSource = csrfTokenSource;
        this.httpClientFactory = httpClientFactory;
        this.serverConfig = serverConfig;
        this.logger = logger;
    }

    @Override
    public final void fetchResource(@NonNull final String url, @NonNull final TransferListener callback)
    {
        // The query name and response key are fixed. If the plist has no ValidAccountTypesResponse
        // node, parseResponse sets error code 3.
        final PlistRequestQuery query = new PlistRequestQuery("AccountOpeningTypes", url, "GET", "ValidAccountTypesResponse");

        final Runnable successRunnable = new PlistResultTask(this, query, callback);
        final Runnable errorRunnable = new PlistErrorTask(this, query, callback);

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void registerListener(@NonNull final StateListener listener)
    {
        // Connectivity check endpoint; any response means the device has internet access
        final String url = "https://clients3.google.com/generate_204";

        // onNetworkError logs and reports the device as offline, and onMessage reports it as
        // online. HttpResponseCallback, set up in sendRequest, drives both.
        final ErrorListener errorListener = new ErrorListener()
        {
            @Override
            public void onNetworkError(@Nullable IOException error)
            {
                final String errorString = "Device has no internet access";
                logError(errorString, "");
                listener.onStateChanged(false);
            }

            @Override
            public void onMessage(@NonNull String messageText)
            {
                listener.onStateChanged(true);
            }
        };

        // No headers are attached to this check.
        sendRequest(url, null, errorListener);
    }

    @Override
    public final void putJson(@NonNull final String queryName,
                              @NonNull final String url,
                              @NonNull final String jsonForm,
                              @NonNull final RequestListener listener)
    {
        // PUT gets the JSON headers plus the CSRF token.
        final ArrayList<NameValue> headers = buildHeaders("PUT");

        final JsonRequestQuery query = new JsonRequestQuery(queryName, url, "PUT", jsonForm, headers);

        final Runnable successRunnable = new JsonResultTask(this, listener, query);
        final Runnable errorRunnable = new ErrorNotifyTask(listener, query);

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void uploadFile(@NonNull final String queryName,
                                 @NonNull final String url,
                                 @NonNull final String dataNodeKey,
                                 @NonNull final ArrayList postParameters,
                                 @NonNull final TransferListener listener)
    {
        // The raw ArrayList is taken as a List of NameValue, and PlistRequestQuery.parameters
        // appends its entries after the base parameters.
        final PlistRequestQuery query = new PlistRequestQuery(queryName, url, "POST", dataNodeKey, postParameters);

        final Runnable successRunnable = new PlistResultNotifyTask(this, query, listener);
        final Runnable errorRunnable = new PlistErrorNotifyTask(this, query, listener);

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void downloadFile(@NonNull final String url, @NonNull final ErrorListener listener)
    {
        sendRequest(url, null, listener);
    }

    @Override
    public final void submitTransfer(@NonNull final String queryName,
                                     @NonNull final String url,
                                     @Nullable final String jsonBody,
                                     @NonNull final ServerErrorListener listener)
    {
        // A blank body selects the header set without Content-type. For example, jsonBody " "
        // gives Accept, X-API-CLIENT-ID and X-CSRF-Token.
        final String method = StringUtil.isBlank(jsonBody) ? "POST_EMPTY_BODY" : "POST";

        final ArrayList<NameValue> headers = buildHeaders(method);

        // POST_EMPTY_BODY only selects headers; the query itself is still sent as POST.
        final JsonRequestQuery query = new JsonRequestQuery(queryName, url, "POST", jsonBody, headers);

        final Runnable successRunnable = new DetailedErrorTask(this, listener, query);
        final Runnable errorRunnable = new ErrorOnlyTask(listener, query);

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void executeQuery(@NonNull final AbstractBNZQuery query, @NonNull final ProgressListener listener)
    {
        final Runnable successRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // A completed exchange can still carry a server error, and only code 0 counts as
                // finished.
                if (query.getErrorCode() == NO_ERROR_CODE)
                {
                    listener.onFinished();
                    return;
                }

                // Server-reported errors go through logError and onRequestError; failed sends take
                // the fatal path in errorRunnable.
                logError(query.getErrorString(), "");

                listener.onRequestError(query.getErrorCode(), query.getErrorString());
            }
        };

        final Runnable errorRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                logFatalError(query.getErrorCode(), query.getErrorString());

                listener.onRequestFailure(query.getErrorCode(), query.getErrorString());
            }
        };

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void delete(@NonNull final String url, @NonNull final ResponseListener callback)
    {
        final String method = "DELETE";

        final ArrayList<NameValue> headers = buildHeaders(method);

        // The query name CloseAccount is the same whatever url is passed.
        final JsonRequestQuery query = new JsonRequestQuery("CloseAccount", url, method, headers);

        final Runnable successRunnable = new AccountCloseResultTask(this, callback, query);
        final Runnable errorRunnable = new ErrorCallbackTask(callback, query);

        query.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    @Override
    public final void batchRequest(@NonNull final String url,
                                   @NonNull final ArrayList headers,
                                   @NonNull final ErrorListener listener)
    {
        // The headers arrive as a raw ArrayList, and sendRequest skips any entry whose value is
        // null.
        sendRequest(url, headers, listener);
    }

    @Override
    public final void deleteJson(@NonNull final String queryName,
                                 @NonNull final String url,
                                 @NonNull final RequestListener listener)
    {
        // Sent as DELETE, so the headers match delete's.
        final String method = "DELETE";

        final ArrayList<NameValue> headers = buildHeaders(method);
        final JsonRequestQuery jsonQuery = new JsonRequestQuery(queryName, url, method, headers);

        final Runnable successRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Zero is NO_ERROR_CODE. The JSON response goes to onResponse only in that case.
                if (jsonQuery.getErrorCode() == 0)
                {
                    listener.onResponse(jsonQuery.getJsonResponse());
                }
                else
                {
                    final String errorString = jsonQuery.getErrorString();
                    final String jsonQueryName = jsonQuery.getQueryName();

                    // The query name fills logError's url argument here.
                    logError(errorString, jsonQueryName);

                    listener.onError(jsonQuery.getErrorCode(), jsonQuery.getErrorString());
                }
            }
        };
        // Failures go to onRequestFailure without being logged.
        final Runnable errorRunnable = new ErrorCallbackRunnable(listener, jsonQuery);

        jsonQuery.sendWithCompletionListener(successRunnable, errorRunnable);
    }

    /**
     * Unlike the other methods, this one both starts the query and returns it, so the caller holds
     * a query that is already in flight. Results still reach the listener through the two tasks.
     */
    @NonNull
    @Override
    public final JsonRequestQuery buildJsonQuery(@NonNull final String queryName,
                                                 @NonNull final String url,
                                                 @NonNull final RequestListener listener)
    {
        final String method = "GET";

        final ArrayList<NameValue> headers = buildHeaders(method);

        final JsonRequestQuery query = new JsonRequestQuery(queryName, url, method, headers);

        final Runnable successRunnable = new JsonResultTask(this, listener, query);
        final Runnable errorRunnable = new ErrorNotifyTask(listener, query);

        query.sendWithCompletionListener(successRunnable, errorRunnable);

        return query;
    }

    @Override
    public final boolean isNetworkAvailable(@NonNull final Context context)
    {
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable; a network that is still connecting counts as available.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        final boolean isNetworkAvailable = ((activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting());

        if (!isNetworkAvailable)
        {
            final String errorString = "Device not connected to the network";
            logError(errorString, "");
        }

        return isNetworkAvailable;
    }

    /**
     * Sends a GET directly with OkHttp, outside the query classes, and returns at once;
     * HttpResponseCallback runs when OkHttp completes the call.
     */
    public final void sendRequest(@NonNull final String url,
                                  @Nullable final ArrayList<NameValue> headerParameters,
                                  @NonNull final ErrorListener listener)
    {
        final boolean bypassProtocolCheck = url.toLowerCase().startsWith("https");

        // A new client is built for every request.
        final OkHttpClient httpClient = httpClientFactory.buildClient(bypassProtocolCheck, null);

        final Request.Builder builder = new Request.Builder().url(url);

        if (headerParameters != null)
        {
            for (final NameValue header : headerParameters)
            {
                final String value = header.getValue();
                // Null-valued headers are skipped here, whereas PlistRequestQuery.setHeaders
                // throws on them.
                if (value != null)
                {
                    builder.addHeader(header.getName(), value);
                }
            }
        }

        final Callback responseCallback = new HttpResponseCallback(this, listener);

        final Call call = httpClient.newCall(builder.build());
        call.enqueue(responseCallback);
    }

    // Requests that send a body or change state also carry the CSRF token
    public final ArrayList<NameValue> buildHeaders(final String method)
    {
        // There are three header sets. PUT and POST get Accept, Content-type, client id and CSRF
        // token; DELETE and POST_EMPTY_BODY get the same without Content-type; any other method,
        // such as GET, gets the JSON headers with no token. Names must match exactly, so "put"
        // falls to the last branch.
        if ("PUT".equals(method) || "POST".equals(method))
        {
            final String apiKey = getBaseUrl();
            // The token is read fresh on each call, so a token that changes between requests is
            // picked up.
            final String csrfToken = csrfTokenSource.getCurrentToken();

            final ArrayList<NameValue> headers = JsonHeaders.createHeaders(apiKey);

            headers.add(new NameValuePair("X-CSRF-Token", csrfToken));

            return headers;
        }
        else if ("DELETE".equals(method) || "POST_EMPTY_BODY".equals(method))
        {
            final String apiKey = getBaseUrl();
            final String csrfToken = csrfTokenSource.getCurrentToken();

            final ArrayList<NameValue> headers = new ArrayList<>();
            headers.add(new NameValuePair("Accept", "application/json"));
            headers.add(new NameValuePair("X-API-CLIENT-ID", apiKey));
            headers.add(new NameValuePair("X-CSRF-Token", csrfToken));

            return headers;
        }
        else
        {
            final String apiKey = getBaseUrl();

            return JsonHeaders.createHeaders(apiKey);
        }
    }

    /**
     * Called for server-reported and connectivity errors. In the calls made here, the second
     * argument is a query name in deleteJson and empty everywhere else.
     */
    public abstract void logError(@Nullable String errorString, @Nullable String url);

    /**
     * In this class it is called only from executeQuery's failure path.
     */
    public abstract void logFatalError(int errorCode, @Nullable String errorString);

    /**
     * Generic plist query whose name, path, method and response key come from the constructor;
     * post parameters and extra headers are optional. parseResponse fills the data and root nodes
     * only when no error was found, so both getters return null before a response and after any
     * error.
     */
    public static final class PlistRequestQuery extends AbstractPlistQuery
    {
        private final String mQueryName;
        private final String mUrl;
        private final String mMethod;
        private final String mDataNodeKey;

        /**
         * These stay null unless the longer constructors are used, and then parameters and
         * setHeaders add nothing.
         */
        private List<NameValue> mPostParameters;
        private List<NameValue> mHeaderParameters;
        private PlistNode mPlistResponseDataNode;
        private PlistNode mPlistResponseRootNode;

        public PlistRequestQuery(@NonNull final String queryName,
                                 @NonNull final String url,
                                 @NonNull final String method,
                                 @NonNull final String dataNodeKey)
        {
            super();
            mQueryName = queryName;
            mUrl = url;
            mMethod = method;
            mDataNodeKey = dataNodeKey;
        }

        public PlistRequestQuery(@NonNull final String queryName,
                                 @NonNull final String url,
                                 @NonNull final String method,
                                 @NonNull final String dataNodeKey,
                                 @NonNull final List<NameValue> postParameters)
        {
            this(queryName, url, method, dataNodeKey);

            mPostParameters = postParameters;
        }

        public PlistRequestQuery(@NonNull final String queryName,
                                 @NonNull final String url,
                                 @NonNull final String method,
                                 @NonNull final String dataNodeKey,
                                 @NonNull final List<NameValue> postParameters,
                                 @NonNull final List<NameValue> headerParameters)
        {
            this(queryName, url, method, dataNodeKey, postParameters);

            mHeaderParameters = headerParameters;
        }

        @NonNull
        @Override
        public QueryType getQueryType()
        {
            return QueryType.Plist;
        }

        @NonNull
        @Override
        public String getQueryName()
        {
            return mQueryName;
        }

        @NonNull
        @Override
        public String method()
        {
            return mMethod;
        }

        @NonNull
        @Override
        public List<NameValue> parameters()
        {
            // Post parameters go after whatever the base query supplies, in their given order.
            List<NameValue> parameters = super.parameters();

            if (mPostParameters != null)
            {
                for (NameValue nameValue : mPostParameters)
                {
                    parameters.add(nameValue);
                }
            }

            return parameters;
        }

        @NonNull
        @Override
        public String subURL()
        {
            return mUrl;
        }

        @Override
        public void parseResponse()
        {
            super.parseResponse();

            // An error already set by the superclass stops parsing here and leaves both nodes
            // null.
            if (mErrorCode != 0)
            {
                return;
            }

            PlistNode dataNode = mResponse.getNode(mDataNodeKey);

            // A response without the expected key counts as fatal, with code 3 and the generic
            // error text from resources.
            if (dataNode == null)
            {
                mErrorFatal = true;
                mErrorCode = 3;
                mErrorString = DroidBankingApp.instance.getString(R.string.error_generic);
                return;
            }

            // Errors or messages inside the data node can also set a nonzero code, which again
            // leaves the nodes unset.
            parseErrorsAndMessagesForResponse(dataNode);

            if (mErrorCode != 0)
            {
                return;
            }

            // Both nodes are stored only after every check has passed.
            mPlistResponseDataNode = dataNode;
            mPlistResponseRootNode = mResponse;
        }

        @Override
        public void setHeaders(Request.Builder b)
        {
            // Extra headers are added after the superclass's own.
            super.setHeaders(b);

            if (mHeaderParameters != null)
            {
                for (NameValue nameValue : mHeaderParameters)
                {
                    final String value = nameValue.getValue();
                    if (value != null)
                    {
                        b.addHeader(nameValue.getName(), value);
                    }
                    else
                    {
                        // A null value aborts building the request, unlike sendRequest, which
                        // skips it.
                        throw new IllegalArgumentException("Header cannot have null value, headerParameter: " + nameValue.getName());
                    }
                }
            }
        }

        @Nullable
        public PlistNode getPlistResponseDataNode()
        {
            return mPlistResponseDataNode;
        }

        @Nullable
        public PlistNode getPlistResponseRootNode()
        {
            return mPlistResponseRootNode;
        }

        @Override
        public String toString()
        {
            return "PlistRequestQuery{" +
                    "mUrl='" + mUrl + '\'' +
                    ", mQueryName='" + mQueryName + '\'' +
                    '}';
        }
    }

}
