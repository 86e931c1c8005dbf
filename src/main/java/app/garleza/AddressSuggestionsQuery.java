/*
 * Turns a typed address query into a list of suggested addresses and delivers them as a
 * SuggestionsStore. onSuggestionsRequested stores the query, a fixed limit and the address type.
 * It then fetches configuration when the inherited API key or URL is blank, or calls
 * onConfigLoaded straight away. onConfigLoaded requests the suggest endpoint with a Referer
 * header, parses the reply with Gson and passes a store to listener.onSuccess for any successful
 * reply. Network failures, unsuccessful replies, empty bodies and parse errors all end in
 * onConfigError.
 */
package app.garleza;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.android.AndroidFacade;
import app.callbacks3.ItemSelectionCallback;
import app.callbacks3.ListCallback;
import app.connection.ListenableConnection;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiSuggestionAddressDTO;
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiSuggestionWrapperDTO;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;
import postapi.SuggestionsStore;

public final class AddressSuggestionsQuery extends PostApiConfigLoader<SuggestionsStore> implements ItemSelectionCallback {
    @NonNull
    public final NetworkService httpClient;
    @NonNull
    public final MessageLogger logger;
    @NonNull
    public final AndroidFacade mapper;
    /**
     * These three fields carry the request from onSuggestionsRequested to onConfigLoaded, which
     * takes no arguments, and each new call overwrites them.
     */
    public String addressType;
    public String query;
    public int maxResults;

    public AddressSuggestionsQuery(@NonNull final Context context,
                                   @NonNull final NetworkService httpClient,
                                   @NonNull final ListCallback listCallback,
                                   @NonNull final MessageLogger logger,
                                   @NonNull final AndroidFacade mapper) {
        super(context, listCallback);

        this.httpClient = httpClient;
        this.logger = logger;
        this.mapper = mapper;
    }

    /** The suggestions reach this listener. */
    @Override
    public void registerListener(@NonNull final ListenableConnection.ResultListener<SuggestionsStore> resultListener) {
        addListener(resultListener);
    }

    @Override
    public void onConfigLoaded() {
        // For the query "1 Main St" with physicalOnly true, the URL ends
        // suggest.json?max=5&public_api_key={apiKey}&q=1%20Main%20St&type=Physical, and only the
        // query goes through Uri.encode.
        final String requestUrl = String.format("%s/suggest.json?max=%s&public_api_key=%s&q=%s&type=%s", getApiUrl(), maxResults, getApiKey(), Uri.encode(query), addressType);
        final ArrayList<NameValuePair> headers = new ArrayList<>();
        headers.add(new NameValuePair("Referer", getBaseUrl()));
        final NetworkService.ErrorListener errorListener = new NetworkService.ErrorListener() {
            @Override
            public void onNetworkError(@Nullable final IOException exception) {
                onConfigError();
            }

            @Override
            public void onMessage(@NonNull final String response) {
                try {
                    final PostApiSuggestionWrapperDTO wrapper = new Gson().fromJson(response, PostApiSuggestionWrapperDTO.class);
                    if (wrapper != null) {
                        if (wrapper.success) {
                            // A successful reply with null addresses still succeeds with an empty
                            // list, whereas the details query treats missing details as an error.
                            final ArrayList<PostApiSuggestionAddressDTO> addresses = new ArrayList<>();
                            if (wrapper.addresses != null) {
                                addresses.addAll(wrapper.addresses);
                            }

                            // A new store is built for each reply, so each success delivers its
                            // own SuggestionsStore.
                            final SuggestionsStore store = new SuggestionsStore(mapper);
                            store.setSuggestions(addresses);
                            listener.onSuccess(store);
                            return;
                        } else {
                            // An unsuccessful reply logs the wrapper's code and message, then
                            // returns after onConfigError so the shared call at the end is
                            // skipped.
                            logger.logException(new Throwable("PostApiSuggestionsQuery" + String.format(" NZ Post API error received: (%s) %s", wrapper.error.code, wrapper.error.message)));
                            onConfigError();
                            return;
                        }
                    }

                    // Reached only when wrapper is null, because both branches above return.
                    logger.logException(new Throwable("PostApiSuggestionsQuery NZ Post Address Suggestion API response is empty."));
                } catch (RuntimeException exception) {
                    logger.logException(new Throwable("PostApiSuggestionsQuery NZ Post Address Suggestion API response parsing failed."));
                }

                onConfigError();
            }
        };

        httpClient.batchRequest(requestUrl, headers, errorListener);
    }

    @Override
    public void onSuggestionsRequested(@NonNull final String query, final boolean physicalOnly) {
        this.query = query;
        // The limit is 5 for every request.
        this.maxResults = 5;
        // physicalOnly requests "Physical" addresses; otherwise "All" types are requested.
        this.addressType = physicalOnly ? "Physical" : "All";
        // Both the key and the URL are needed for the request, so a blank value in either triggers
        // a configuration fetch instead.
        if (StringUtil.isBlank(getApiKey()) || StringUtil.isBlank(getApiUrl())) {
            getPostApiConfigurationProvider().fetchConfiguration();
        } else {
            onConfigLoaded();
        }
    }
}
