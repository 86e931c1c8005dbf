package nz.co.belretro.droidbanking.queries.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayList;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.queries.AbstractQuery;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A query to the bank's server whose response is read into a T (a plist node, a JSON object or
 * the raw text). sendWithCompletionListener sends it to baseUrl() + subURL(); once the response is
 * in, parseResponse fills mResponse and the error fields and the completion runnable runs on the
 * main thread, which reads a server's error (a nonzero code) itself. A fatal result (a failed
 * connection, or a response the parsing marked fatal) runs the error runnable instead. While it
 * runs, the query is known to the session, so that ending the session cancels it.
 */
public abstract class AbstractBNZQuery<T> extends AbstractQuery {

    /** How the response body is read. */
    public enum QueryType {
        Json,
        Plist
    }

    protected T mResponse;
    protected boolean mErrorFatal = false;
    protected final ArrayList<Object> mMessages = new ArrayList<>();
    protected boolean mHasNetworkAccess = true;

    private Runnable mErrorListener;

    /**
     * The text the app has for a server error code (a string resource named error_CODE), or null
     * when it has none.
     */
    @Nullable
    public static String getErrorForCode(@NonNull final String code) {
        final Context context = DroidBankingApp.instance;
        final int resId = context.getResources().getIdentifier("error_" + code, "string", context.getPackageName());
        return resId == 0 ? null : context.getString(resId);
    }

    public abstract T getResponseFromReceivedData(String receivedData) throws QueryException;

    public abstract void parseErrorsAndMessagesForResponse(T response);

    public abstract QueryType getQueryType();

    @NonNull
    public abstract String subURL();

    /** The server the query goes to: the app's main (mib) server unless a subclass says otherwise. */
    @NonNull
    public String baseUrl() {
        return component().appConfig().mibUrl;
    }

    /** Whether the query carries the session's cookies. */
    public boolean useSessionCookie() {
        return true;
    }

    /** A body sent as JSON; null sends the form parameters. */
    @Nullable
    public String getJsonRequestBody() {
        return null;
    }

    /** Whether the HTTP status alone makes the result fatal. */
    public boolean isFatalStatusCode() {
        return false;
    }

    public void sendWithCompletionListener(@NonNull final Runnable onCompleted, @NonNull final Runnable onError) {
        mCompletionListener = onCompleted;
        mErrorListener = onError;
        component().accountRepository().addQuery(this);
        sendViaOKHttpClient(baseUrl() + subURL());
    }

    public void cancelQuery() {
        mIsCancelled = true;
    }

    @Override
    public void setHeaders(@NonNull final Request.Builder reqBuilder) {
    }

    @NonNull
    @Override
    public Request getRequest(@NonNull final String requestUrl) {
        final String json = getJsonRequestBody();
        if (json == null) {
            return super.getRequest(requestUrl);
        }
        final Request.Builder builder = new Request.Builder().url(requestUrl);
        setHeaders(builder);
        return builder.method(method(), RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), json)).build();
    }

    @NonNull
    @Override
    public CookieManager prepareCookieStore() throws IOException {
        return useSessionCookie() ? component().cookieStorage().getCookieManager() : new CookieManager();
    }

    /**
     * Reads the response. Plist responses always carry their errors and messages; JSON ones are
     * read for errors only when the HTTP status is not a success. A body that cannot be read is a
     * fatal error; a subclass that throws RetryableQueryException has set the error fields itself.
     */
    public void parseResponse() {
        try {
            mResponse = getResponseFromReceivedData(mReceivedDataString);
            if (getQueryType() == QueryType.Plist || mStatusCode < 200 || mStatusCode > 299) {
                parseErrorsAndMessagesForResponse(mResponse);
            }
        } catch (final RetryableQueryException ignored) {
        } catch (final QueryException e) {
            mErrorFatal = true;
            mErrorCode = 3;
            mErrorString = DroidBankingApp.instance.getString(R.string.general_fatal_error);
        }
    }

    @Override
    public void connectionDidFinishLoading() {
        parseResponse();
        if (isFatalStatusCode()) {
            mErrorFatal = true;
        }
        mHandler.post(mErrorFatal ? mErrorListener : mCompletionListener);
    }

    @Override
    public void handleConnectionError(@NonNull final Exception error) {
        mHasNetworkAccess = isNetworkAvailable();
        mErrorFatal = true;
        mErrorCode = 1;
        mErrorString = DroidBankingApp.instance.getString(R.string.general_fatal_error);
        mHandler.post(mErrorListener);
    }

    @Override
    public void finaliseQuery() throws QueryStateException {
        component().accountRepository().removeQuery(this);
    }

    private static boolean isNetworkAvailable() {
        final ConnectivityManager manager = (ConnectivityManager) DroidBankingApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static AppComponent component() {
        return PersonalDaggerHelper.getPersonalDaggerInterface();
    }
}
