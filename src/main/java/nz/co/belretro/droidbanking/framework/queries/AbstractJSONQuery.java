/*
 * Base for queries that exchange JSON with the server: it adds JSON and client headers to each
 * request, rejects 401 and 503 responses as retryable exceptions, parses any other body into a
 * JsonObject, and then copies the first error from its error arrays into the error fields it
 * shares with the superclass.
 */
package nz.co.belretro.droidbanking.framework.queries;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;
import nz.co.belretro.droidbanking.queries.server.QueryException;
import nz.co.belretro.droidbanking.queries.server.RetryableQueryException;
import nz.co.belretro.droidbanking.queries.server.WrappedQueryException;

import okhttp3.Request;

import logging.Logger;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractJSONQuery extends AbstractBNZQuery<JsonObject> {

    @Override
    public void setHeaders(Request.Builder requestBuilder) {
        // Superclass headers are added first; these follow them.
        super.setHeaders(requestBuilder);
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-type", "application/json");
        requestBuilder.addHeader("X-API-CLIENT-ID", DroidBankingApp.instance.getString(R.string.x_api_client_id_personal));
        // Only writing methods carry the CSRF token, read from the current account repository on
        // each call.
        if (method().equals("POST") || method().equals("PUT")) {
            requestBuilder.addHeader("X-CSRF-Token", PersonalDaggerHelper.getPersonalDaggerInterface().accountRepository().getCurrentToken());
        }
    }

    @Override
    public JsonObject getResponseFromReceivedData(@Nullable String data) throws QueryException {
        // 401 marks the error fatal with code 7 and 503 marks it non-fatal with code 8; both throw
        // before the data is read.
        if (401 == mStatusCode) {
            mErrorFatal = true;
            mErrorCode = 7;
            mErrorString = DroidBankingApp.instance
                    .getString(R.string.rest_api_request_timeout_message);
            throw new RetryableQueryException("Status code error: " + mErrorCode + " - " + mErrorString, mErrorFatal);
        } else if (503 == mStatusCode) {
            mErrorFatal = false;
            mErrorCode = 8;
            mErrorString = DroidBankingApp.instance
                    .getString(R.string.general_error_1);
            throw new RetryableQueryException("Status code error: " + mErrorCode + " - " + mErrorString, mErrorFatal);
        } else {
            try {
                // Malformed text raises JsonParseException, and a valid array or primitive raises
                // IllegalStateException from getAsJsonObject; both are wrapped as query errors.
                return JsonParser.parseString(data).getAsJsonObject();
            } catch (JsonParseException e) {
                throw new WrappedQueryException(e);
            } catch (IllegalStateException e) {
                throw new WrappedQueryException(e);
            }
        }
    }

    @Override
    public void parseErrorsAndMessagesForResponse(JsonObject response) {
        checkForErrorFromJsonObject(response, "fieldErrors");
        // General errors are read only when field errors set nothing, so a field error's text
        // wins.
        if (mErrorCode == 0) {
            checkForErrorFromJsonObject(response, "generalErrors");
        }
    }

    private void checkForErrorFromJsonObject(JsonObject response, String key) {
        final Gson gson = new Gson();

        try {
            // A missing key yields a null array. Only the first entry counts: fieldErrors
            // [{errorDescription:"Bad amount"}] sets mErrorCode 7 and mErrorString "Bad amount".
            JsonErrorObject[] errors = gson.fromJson(response.get(key),
                    JsonErrorObject[].class);

            if (errors != null && errors.length > 0) {
                mErrorCode = 7;
                mErrorString = errors[0].errorDescription;
            }
        } catch (JsonParseException e) {
            Logger.log(e);

            if (mErrorString == null) {
                mErrorString = "";
            }
        }
    }

    @Override
    public AbstractBNZQuery.QueryType getQueryType() {
        return AbstractBNZQuery.QueryType.Json;
    }

    public static class JsonErrorObject {
        @SerializedName("errorCode")
        String errorCode;
        @SerializedName("errorDescription")
        String errorDescription;

        private JsonErrorObject() {}
    }
}
