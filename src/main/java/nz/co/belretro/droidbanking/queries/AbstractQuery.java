/*
 * Base class for HTTP queries. sendViaOKHttpClient runs each request on a new worker thread, and
 * the steps go in this order: it asks the subclass for a cookie store, builds an OkHttp client
 * through the injected provider, wraps the client with the subclass's interceptor if one is given,
 * builds the request from method(), setHeaders and parameters(), and then executes it. The status
 * code and raw body are kept in fields. After that, connectionDidFinishLoading or one of the error
 * paths runs, and finaliseQuery runs last, all on that worker thread. Subclasses fill in the
 * abstract hooks and may override the no-op ones, and the masking helpers return copies of text
 * with certain values replaced.
 */
package nz.co.belretro.droidbanking.queries;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;
import app.network3.HttpClientFactory;

import http.CallExecutor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.OkHttpClientProviderImpl;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.RequestIOException;
import nz.co.belretro.droidbanking.queries.server.QueryStateException;
import nz.co.belretro.droidbanking.util.ErrorLogger;
import nz.co.belretro.droidbanking.util.NameValue;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbstractQuery
{
    private static final String LOG_TAG = "AbstractQuery";

    protected static final String FORM_ENCODED_MEDIA_TYPE = "application/x-www-form-urlencoded";
    protected static final String JSON_MEDIA_TYPE = "application/json";

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_PUT = "PUT";

    /**
     * HTTP status of the last response. It comes from a real response, or is set to 401 by the
     * RequestIOException path.
     */
    protected int mStatusCode;
    /**
     * Raw body bytes. Both this field and the decoded string below stay null until a response body
     * has been read.
     */
    protected byte[] mReceivedData = null;
    protected String mReceivedDataString = null;
    /**
     * Checked only after the whole response has been read. When true, connectionDidFinishLoading
     * is skipped but finaliseQuery still runs, and the HTTP call itself is not aborted.
     */
    protected Boolean mIsCancelled = false;
    protected Runnable mCompletionListener;
    /**
     * Bound to the main looper, so anything posted to it, such as the completion listener on the
     * 401 path, runs on the UI thread rather than on the worker.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Error state read by callers. It stays 0 and empty until a subclass or the 401 path sets it.
     */
    protected int mErrorCode = 0;
    protected String mErrorString = "";

    /**
     * Set by createHttpClient and read by the worker when an interceptor is present, so
     * createHttpClient must run before an interceptor is added.
     */
    private HttpClientFactory mHttpClientProvider;

    // ----------------------------------------------------------------------------
    public int getErrorCode()
    // ----------------------------------------------------------------------------
    {
        return mErrorCode;
    }

    // ----------------------------------------------------------------------------
    public @NonNull String getErrorString()
    // ----------------------------------------------------------------------------
    {
        return mErrorString;
    }

    // ----------------------------------------------------------------------------
    public @Nullable String getQueryName()
    // ----------------------------------------------------------------------------
    {
        return null;
    }

    // ----------------------------------------------------------------------------
    public @Nullable Interceptor getHttpClientInterceptor() {
    // ----------------------------------------------------------------------------
        return null;
    }

    // ----------------------------------------------------------------------------
    abstract public void finaliseQuery() throws QueryStateException;

    // ----------------------------------------------------------------------------
    public abstract @NonNull CookieManager prepareCookieStore() throws IOException;

    // ----------------------------------------------------------------------------
    public void handleResponseCookie(final @NonNull CookieManager cookieStore) {
    // ----------------------------------------------------------------------------
    }

    // ----------------------------------------------------------------------------
    public @NonNull String method() {
    // ----------------------------------------------------------------------------
        return METHOD_POST;
    }

    // ----------------------------------------------------------------------------
    public @NonNull OkHttpClient createHttpClient(final boolean isHttps, @NonNull final CookieManager cookieStore)
    {
        // Looks the provider up from the app's injection graph on each call and keeps it, so the
        // worker can later add an interceptor through the same provider.
        final OkHttpClientProviderImpl provider =
                ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).okHttpClientProvider();
        mHttpClientProvider = provider;
        return provider.buildClient(isHttps, cookieStore);
    }

    // ----------------------------------------------------------------------------
    public @NonNull Request getRequest(@NonNull final String requestUrl)
    // ----------------------------------------------------------------------------
    {
        final Request.Builder builder = new Request.Builder()
                .url(requestUrl);
        // Headers are applied before the method is chosen, so every branch below carries them.
        setHeaders(builder);

        final Request httpRequest;
        // method() is called again for each comparison. GET and DELETE send no body.
        if (METHOD_GET.equals(method())) {
            httpRequest = builder
                    .get()
                    .build();
        }
        else if (METHOD_DELETE.equals(method())) {
            httpRequest = builder
                    .delete()
                    .build();
        }
        else {
            // Every other method value, PUT included, is sent as POST with the URL-encoded form
            // from parameterString(). For example, the pairs a=1 and b=x y give the body
            // a=1&b=x+y.
            final RequestBody body = RequestBody.create(MediaType.parse(FORM_ENCODED_MEDIA_TYPE), parameterString());
            httpRequest = builder
                    .post(body)
                    .build();
            // Only requests with a form body reach the logging hook. GET and DELETE requests are
            // not passed to it.
            logOutgoingForm(httpRequest);
        }

        return httpRequest;
    }

    // ----------------------------------------------------------------------------
    public void logOutgoingForm(@NonNull final Request httpRequest)
    // ----------------------------------------------------------------------------
    {
    }

    // ----------------------------------------------------------------------------
    public @Nullable String maskSensitiveIncomingData(@Nullable final String data)
    // ----------------------------------------------------------------------------
    {
        if (data == null) {
            return null;
        }

        // Replaces each text element that holds four dash-separated groups of four digits. For
        // example, <string>1234-5678-9012-3456</string> becomes
        // <string>XXXX-XXXX-XXXX-XXXX</string>, while other digit layouts are left as they are.
        final String replacedResposne = data.replaceAll("<string>\\d{4}-\\d{4}-\\d{4}-\\d{4}</string>", "<string>XXXX-XXXX-XXXX-XXXX</string>");

        return replacedResposne;
    }

    // ----------------------------------------------------------------------------
    public @Nullable String maskSensitiveOutgoingData(@Nullable final String data) {
    // ----------------------------------------------------------------------------
        if (data == null) {
            return null;
        }

        // Each step works on the result of the one before and masks only the first occurrence of
        // each name. If a step throws, the text masked so far is returned.
        String replacedRequest = data;
        try {
            replacedRequest = replaceParameter("password=", "******", replacedRequest);
            replacedRequest = replaceParameter("gridResponse0=", "*", replacedRequest);
            replacedRequest = replaceParameter("gridResponse1=", "*", replacedRequest);
            replacedRequest = replaceParameter("gridResponse2=", "*", replacedRequest);
        } catch (final StringIndexOutOfBoundsException ignore) {
            // There was an error during masking, data will not masked but don't crash
        }

        return replacedRequest;
    }

    // ----------------------------------------------------------------------------
    public @NonNull String parameterString()
    // ----------------------------------------------------------------------------
    {
        final StringBuilder ret = new StringBuilder();
        // Pairs are joined with & in list order, names and values are UTF-8 URL-encoded, and a
        // null value becomes empty. For example, (a b, x&y) and (c, null) give a+b=x%26y&c=.
        for (NameValue pair : parameters())
        {
            if (ret.length() > 0)
            {
                ret.append("&");
            }
            try
            {
                final String name = URLEncoder.encode(pair.getName(), "UTF-8");
                String temp = pair.getValue();
                if (temp == null) temp = "";
                final String value = URLEncoder.encode(temp, "UTF-8");

                ret.append(name);
                ret.append("=");
                ret.append(value);
            }
            catch (UnsupportedEncodingException ex)
            {
            }
        }
        return ret.toString();
    }

    // ----------------------------------------------------------------------------
    public @NonNull List<NameValue> parameters()
    // ----------------------------------------------------------------------------
    {
        // Returns a new mutable list on each call, so subclasses can call super and append their
        // own pairs.
        return new ArrayList<>();
    }

    // ----------------------------------------------------------------------------
    public @NonNull String replaceParameter(@NonNull final String needle, @NonNull final String replacement, @NonNull final String haystack)
    // ----------------------------------------------------------------------------
    {
        // Only the first match of the needle is masked. With no match, the input comes back
        // unchanged.
        final int foundAt = haystack.indexOf(needle);
        if (foundAt == -1) {
            return haystack;
        }

        final StringBuilder temp = new StringBuilder();

        // Keeps everything up to and including the needle, so the parameter name stays visible.
        temp.append(haystack.substring(0, foundAt + needle.length())); // beginning

        temp.append(replacement); // the replacement

        // The value ends at the next &, and with no & the rest of the string is dropped. For
        // example, a=1&password=pw&b=2 becomes a=1&password=******&b=2, and password=pw becomes
        // password=******.
        final int nextAmp = haystack.indexOf('&', foundAt + needle.length());
        if (nextAmp != -1) {
            temp.append(haystack.substring(nextAmp)); // end
        }

        return temp.toString();
    }

    // ----------------------------------------------------------------------------
    // PUBLIC METHODS
    // ----------------------------------------------------------------------------

    // ----------------------------------------------------------------------------
    public void sendViaOKHttpClient(@NonNull final String url)
    // ----------------------------------------------------------------------------
    {
        final String requestUrl = url;
        method();

        // All network work and every callback below run on this new thread. The caller gets
        // control back at once.
        final Thread worker = new Thread(new Runnable() {

            public void run()
            {
                try
                {
                    try
                    {
                        final CookieManager cookieStore = prepareCookieStore();
                        // The scheme check is a case-sensitive prefix test on the URL text.
                        final OkHttpClient client = createHttpClient(requestUrl.startsWith("https"), cookieStore);

                        final OkHttpClient httpClient;
                        final Interceptor interceptor = getHttpClientInterceptor();
                        if (interceptor != null) {
                            // Relies on mHttpClientProvider having just been set by
                            // createHttpClient above.
                            httpClient = mHttpClientProvider.addInterceptor(client, interceptor);
                        } else {
                            httpClient = client;
                        }

                        // The request is built after the client, so the subclass state used by
                        // parameters() and setHeaders is read at this point, on the worker thread.
                        final Request httpRequest = getRequest(requestUrl);
                        onRequestSent();

                        {
                            final Call call = httpClient.newCall(httpRequest);
                            final Response response = CallExecutor.execute(call);

                            mStatusCode = response.code();
                            // The cookie hook runs after the status is known and before the body
                            // is read.
                            handleResponseCookie(cookieStore);
                            // Reads the whole body into memory. The body is closed only after a
                            // successful read.
                            mReceivedData = response.body().bytes();
                            response.body().close();
                        }

                        try
                        {
                            // Decoded with the platform default charset. If decoding fails,
                            // mReceivedDataString is left unchanged.
                            mReceivedDataString = new String(mReceivedData);
                        }
                        catch (Exception ignored) {
                        }

                        // The exception thrown here is caught below and ends the run without
                        // either result hook.
                        if (mIsCancelled)
                        {
                            throw new QueryStateException();
                        }
                        connectionDidFinishLoading();
                    }
                    catch (final RequestIOException ephemeral)
                    {
                        // Handled as an authorisation failure. Both codes become 401, which
                        // isFatalStatusCode in the plist layer treats as fatal, and the completion
                        // listener is posted to the main thread in place of calling
                        // handleConnectionError.
                        ErrorLogger.logException(ephemeral);

                        mErrorCode = HttpURLConnection.HTTP_UNAUTHORIZED;
                        mStatusCode = HttpURLConnection.HTTP_UNAUTHORIZED;
                        mHandler.post(mCompletionListener);
                    }
                    catch (final IOException ioException)
                    {
                        ErrorLogger.logException(ioException);
                        handleConnectionError(ioException);
                    }
                    catch (final QueryStateException ignored)
                    {
                    }
                    catch (final IllegalArgumentException formatError)
                    {
                        // Argument and state errors, such as OkHttp rejecting an invalid URL, take
                        // the same error hook as I/O failures, but they are not logged first.
                        handleConnectionError(formatError);
                    }
                    catch (final IllegalStateException formatError)
                    {
                        handleConnectionError(formatError);
                    }
                }
                finally {
                    try {
                        // Runs after every outcome, including cancellation and the 401 path. Its
                        // own QueryStateException is ignored.
                        finaliseQuery();
                    } catch (final QueryStateException ignored) {
                    }
                }
            }
        });
        // Any other throwable, such as a runtime exception from a callback, ends the worker after
        // finaliseQuery has run and without either result hook.
        worker.setUncaughtExceptionHandler((thread, throwable) -> {
            // If we get a crash in a background thread, we want to ignore it. No exceptions
            // are allowed to bubble up to DefaultUncaughtExceptionHandler and kill the app.
        });
        worker.start();
    }

    // ----------------------------------------------------------------------------
    public void onRequestSent() {
    // ----------------------------------------------------------------------------
    }

    // ----------------------------------------------------------------------------
    public abstract void connectionDidFinishLoading();

    // ----------------------------------------------------------------------------
    public abstract void handleConnectionError(@NonNull final Exception error);

    // ----------------------------------------------------------------------------
    public abstract void setHeaders(@NonNull final Request.Builder reqBuilder);
}
