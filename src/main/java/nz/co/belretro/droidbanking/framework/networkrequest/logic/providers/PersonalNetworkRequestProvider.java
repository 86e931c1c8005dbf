/*
 * Network provider for the personal client. It takes the client id from a string resource and
 * writes both kinds of error to the ErrorLogger as one-line messages prefixed with the class name.
 * All request building and sending comes from BaseNetworkRequestProvider.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

import android.content.Context;

import accounts3.AccountRepository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging3.ErrorLogger;

import app.network3.CookieStorage;
import app.network3.HttpClientFactory;

import nz.co.belretro.droidbanking.R;

public final class PersonalNetworkRequestProvider extends BaseNetworkRequestProvider
{
    @NonNull
    public final Context context;
    /**
     * This field hides the base class's logger, and the constructor gives both fields the same
     * object.
     */
    @NonNull
    public final ErrorLogger logger;

    public PersonalNetworkRequestProvider(@NonNull final Context context,
                                          @NonNull final AccountRepository csrfTokenSource,
                                          @NonNull final HttpClientFactory httpClientFactory,
                                          @NonNull final CookieStorage serverConfig,
                                          @NonNull final ErrorLogger logger)
    {
        super(csrfTokenSource, httpClientFactory, serverConfig, logger);
        this.context = context;
        this.logger = logger;
    }

    @NonNull
    @Override
    public final String getBaseUrl()
    {
        // buildHeaders sends this value as the X-API-CLIENT-ID header.
        return context.getString(R.string.x_api_client_id_personal);
    }

    @Override
    public final void logError(@Nullable final String errorString, @Nullable final String url)
    {
        // A null errorString or url appears as the text "null" in the message.
        logger.log("PersonalNetworkRequestProvider - Error: " + errorString + " - " + url);
    }

    @Override
    public final void logFatalError(final int errorCode, @Nullable final String errorString)
    {
        logger.log("PersonalNetworkRequestProvider - Fatal Error: " + errorCode + " - " + errorString);
    }
}
