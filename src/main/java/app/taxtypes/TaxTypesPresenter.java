/*
 * Fetches non-customer configuration through NetworkService and turns the JSON into TaxSettings
 * for the view callback. The listener in loadTaxTypes parses the response with Gson into a tax
 * type list, removes duplicates, checks the list against the common count, then re-parses the
 * taxEndPeriodDates object into a map of string keys to date lists. A parse failure or count
 * mismatch calls clearLog on the logger and reports onError with code -1.
 */
package app.taxtypes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.d;
import com.google.gson.i_2;
import com.google.gson.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import app.logging3.MessageLogger;
import app.model2.TaxSettings;
import app.network3.NetworkService;
import presenter.BasePresenter;
import app.taxtypes.contract.TaxTypesView;

import nz.co.belretro.droidbanking.features.zallenix.logic.models.TaxTypeListDTO;
import nz.co.belretro.droidbanking.util.DateFormats;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaxTypesPresenter extends BasePresenter<TaxTypesView.TaxTypesViewCallback> implements TaxTypesView
{
    public final NetworkService apiClient;
    public final MessageLogger errorHandler;

    public TaxTypesPresenter(@NonNull NetworkService apiClient, @NonNull MessageLogger errorHandler)
    {
        super(TaxTypesView.TaxTypesViewCallback.class);
        this.apiClient = apiClient;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void loadTaxTypes()
    {
        NetworkService.RequestListener requestListener = new NetworkService.RequestListener()
        {
            @Override
            public final void onRequestFailure(int i, @Nullable String s) {
                // A null message is passed on as an empty string, so both failure callbacks get
                // non-null text.
                callback.onError(i, s == null ? "" : s);
            }

            @Override
            public final void onError(int i, @Nullable String s) {
                callback.onRequestFailed(s == null ? "" : s);
            }

            @Override
            public final void onResponse(@Nullable String s)
            {
                TaxSettings taxSettings = null;
                MessageLogger messageLogger = errorHandler;
                try {
                    Gson gson = new Gson();
                    TaxTypeListDTO taxTypeListDTO = (TaxTypeListDTO) gson.f(TaxTypeListDTO.class, s);
                    // LinkedHashSet drops entries equal to an earlier one and keeps first-seen
                    // order, e.g. [A, B, A] becomes [A, B].
                    ArrayList arrayList = new ArrayList(new LinkedHashSet(taxTypeListDTO.taxTypeList));
                    int i = taxTypeListDTO.taxTypeListCommonCount;
                    int size = arrayList.size();
                    // Passes when the count is zero or negative, or not above the distinct size:
                    // count 3 with 5 types passes, count 6 with 5 types fails.
                    if (i <= 0 || i <= size)
                    {
                        String s2 = extractTaxEndPeriodDates(s);
                        d gsonBuilder = new d();
                        // The ISO date pattern string is stored on the builder before it builds
                        // the Gson used below.
                        gsonBuilder.h = DateFormats.isoDate.toPattern();
                        HashMap datesByKey = (HashMap) gsonBuilder.a().g(s2, new DateMapTypeToken().b);

                        taxSettings = new TaxSettings();
                        taxSettings.taxTypes = arrayList;
                        taxSettings.count = i;
                        taxSettings.datesByKey = datesByKey;
                    } else {
                        messageLogger.clearLog();
                    }
                } catch (NullPointerException | i_2 | p_2 | JSONException exception) {
                    messageLogger.clearLog();
                }

                // Exactly one callback fires per response: the loaded settings, or onError(-1,
                // "").
                if (taxSettings != null) {
                    callback.onTaxTypesLoaded(taxSettings);
                } else {
                    callback.onError(-1, "");
                }
            }
        };

        apiClient.buildJsonQuery("TaxTypes", "/api/configuration/nonCustomerData", requestListener);
    }

    @VisibleForTesting
    public static String
    extractTaxEndPeriodDates(final String response) throws JSONException
    {
        return new JSONObject( response ).getJSONObject( "taxEndPeriodDates" ).toString();
    }
}
