/*
 * Fetches the address-lookup configuration over the network and hands it to listeners as a
 * ConfigurationStore. registerListener adds a result listener through the inherited addListener,
 * and the request callbacks report through the inherited listener field. fetchConfiguration builds
 * a request listener and passes it to buildJsonQuery with the relative path
 * /api/configuration/nonCustomerData, so the reply arrives in one of three callbacks. A request
 * failure goes to onError and any other error goes to onMessage. A parsed reply becomes onSuccess
 * only when both the API key and the API URL are non-blank.
 */
package app.garleza;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.android.AndroidFacade;
import app.callbacks3.ListCallback;
import app.config.AppConfig;
import app.connection.ListenableConnection;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import presenter.BasePresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiConfigurationDTO;
import nz.co.belretro.droidbanking.util.StringUtil;
import postapi.ConfigurationStore;

public final class AddressConfigurationQuery extends BasePresenter<ListenableConnection.ResultListener> implements ListCallback {

    @NonNull
    public final NetworkService httpClient;
    @NonNull
    public final MessageLogger logger;
    @NonNull
    public final AppConfig repository;
    @NonNull
    public final Context context;
    @NonNull
    public final AndroidFacade mapper;

    /**
     * Passes the listener class to the base presenter, then stores each dependency; context is
     * used only to look up fallback error strings.
     */
    public AddressConfigurationQuery(@NonNull final Context context,
                                     @NonNull final NetworkService httpClient,
                                     @NonNull final MessageLogger logger,
                                     @NonNull final AppConfig appConfig,
                                     @NonNull final AndroidFacade mapper) {
        super(ListenableConnection.ResultListener.class);

        this.context = context;
        this.httpClient = httpClient;
        this.logger = logger;
        this.repository = appConfig;
        this.mapper = mapper;
    }

    /** The configuration's result reaches this listener. */
    @Override
    public void registerListener(final ListenableConnection.ResultListener<ConfigurationStore> resultListener) {
        addListener(resultListener);
    }

    @Override
    public void fetchConfiguration() {
        final NetworkService.RequestListener requestListener = new NetworkService.RequestListener() {
            @Override
            public void onRequestFailure(final int errorCode, @Nullable final String errorMessage) {
                // A failed request reaches the listener as onError, with general_fatal_error as
                // the text when defaultIfEmpty finds no usable server message.
                listener.onError(errorCode, StringUtil.defaultIfEmpty(errorMessage, context.getString(R.string.general_fatal_error)));
            }

            @Override
            public void onError(final int errorCode, @Nullable final String errorMessage) {
                // Other errors are reported through onMessage instead, with error_generic as the
                // fallback, so the listener can tell the two kinds apart by which callback fires.
                listener.onMessage(errorCode, StringUtil.defaultIfEmpty(errorMessage, context.getString(R.string.error_generic)));
            }

            @Override
            public void onResponse(@Nullable final String jsonString) {
                // There is no try/catch here, so a RuntimeException from parsing propagates out of
                // onResponse.
                final PostApiConfigurationDTO config = new Gson().fromJson(jsonString, PostApiConfigurationDTO.class);
                // Gson returns null for a null or empty body, so an empty reply, a blank key or a
                // blank URL all count as no configuration; each is logged and sent to onMessage
                // with code 7 and the generic error text.
                if (config == null || StringUtil.isBlank(config.garleZaAddressApiKey) || StringUtil.isBlank(config.garleZaAddressApiUrl)) {
                    logger.logException(new Throwable("PostApiConfigurationQuery No NZ Post API configuration data found"));
                    listener.onMessage(7, context.getString(R.string.error_generic));
                } else {
                    // A new store is built for each reply, so every success hands listeners their
                    // own ConfigurationStore.
                    final ConfigurationStore store = new ConfigurationStore(mapper);
                    store.setConfiguration(config);
                    listener.onSuccess(store);
                }
            }
        };

        // The reply or failure comes back through requestListener above.
        httpClient.buildJsonQuery("PostApiConfigurationQuery", "/api/configuration/nonCustomerData", requestListener);
    }
}
