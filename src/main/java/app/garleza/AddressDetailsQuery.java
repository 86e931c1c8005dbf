/*
 * Looks up the full details of one address, identified by dpid, and delivers them as an
 * AddressDetailsStore. onItemSelected records the dpid. It then starts a configuration fetch when
 * the inherited API key or URL is blank, or otherwise sends the request at once through
 * onConfigLoaded. onConfigLoaded calls the details endpoint with a Referer header taken from
 * getBaseUrl and parses the reply with Gson. Only a successful reply with at least one details
 * entry reaches listener.onSuccess, and every other outcome ends in onConfigError.
 */
package app.garleza;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.android.AndroidFacade;
import app.callbacks3.ItemCallback;
import app.callbacks3.ListCallback;
import app.connection.ListenableConnection;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiAddressDetailsDTO;
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiDetailsWrapperDTO;
import nz.co.belretro.droidbanking.util.NameValuePair;
import nz.co.belretro.droidbanking.util.StringUtil;
import postapi.AddressDetailsStore;

public final class AddressDetailsQuery extends PostApiConfigLoader<AddressDetailsStore> implements ItemCallback {
    @NonNull
    public final NetworkService httpClient;
    @NonNull
    public final MessageLogger logger;
    @NonNull
    public final AndroidFacade mapper;
    /**
     * Kept as a field because onConfigLoaded takes no arguments and reads it when it builds the
     * URL.
     */
    public String dpid;

    public AddressDetailsQuery(@NonNull final Context context,
                               @NonNull final NetworkService httpClient,
                               @NonNull final ListCallback listCallback,
                               @NonNull final MessageLogger logger,
                               @NonNull final AndroidFacade mapper) {
        super(context, listCallback);

        this.httpClient = httpClient;
        this.logger = logger;
        this.mapper = mapper;
    }

    /** The address details reach this listener. */
    @Override
    public void registerListener(@NonNull final ListenableConnection.ResultListener<AddressDetailsStore> resultListener) {
        addListener(resultListener);
    }

    @Override
    public void onItemSelected(@NonNull final String dpid) {
        this.dpid = dpid;
        // The request needs both the key and the URL, so if either is blank the configuration is
        // fetched instead of sending a request.
        if (StringUtil.isBlank(getApiKey()) || StringUtil.isBlank(getApiUrl())) {
            getPostApiConfigurationProvider().fetchConfiguration();
        } else {
            onConfigLoaded();
        }
    }

    @Override
    public void onConfigLoaded() {
        // With dpid 123 the URL is
        // {apiUrl}/details.json?dpid=123&public_api_key={apiKey}&type=Postal, and the dpid is
        // inserted as given, without encoding.
        final String requestUrl = String.format("%s/details.json?dpid=%s&public_api_key=%s&type=Postal", getApiUrl(), dpid, getApiKey());
        final ArrayList<NameValuePair> headers = new ArrayList<>();
        headers.add(new NameValuePair("Referer", getBaseUrl()));
        final NetworkService.ErrorListener errorListener = new NetworkService.ErrorListener() {
            @Override
            public void onNetworkError(@Nullable final IOException exception) {
                // A network failure ends in onConfigError, the same path an unusable reply takes.
                onConfigError();
            }

            @Override
            public void onMessage(@NonNull final String response) {
                try {
                    final PostApiDetailsWrapperDTO wrapper = new Gson().fromJson(response, PostApiDetailsWrapperDTO.class);
                    if (wrapper != null) {
                        if (wrapper.success) {
                            final List<PostApiAddressDetailsDTO> details = wrapper.details;
                            // If a successful reply has null or empty details, none of these
                            // branches returns, so control reaches the final onConfigError without
                            // a log entry.
                            if (details != null && details.size() > 0) {
                                // Only the first entry is used, and any further entries are
                                // ignored.
                                final PostApiAddressDetailsDTO addressDetailsDTO = wrapper.details.get(0);
                                final AddressDetailsStore store = new AddressDetailsStore(mapper);
                                store.setAddressDetails(addressDetailsDTO);
                                listener.onSuccess(store);
                                return;
                            }
                        } else {
                            // An unsuccessful reply logs the code and message from the wrapper,
                            // then returns after onConfigError so the shared call at the end is
                            // skipped.
                            logger.logException(new Throwable("PostApiDetailsQuery" + String.format(" NZ Post API error received: (%s) %s", wrapper.error.code, wrapper.error.message)));
                            onConfigError();
                            return;
                        }
                    } else {
                        logger.logException(new Throwable("PostApiDetailsQuery NZ Post Address Details API response is empty."));
                    }
                } catch (RuntimeException exception) {
                    logger.logException(new Throwable("PostApiDetailsQuery NZ Post Address Details API response parsing failed."));
                }

                onConfigError();
            }
        };

        httpClient.batchRequest(requestUrl, headers, errorListener);
    }
}
