/*
 * Sends a JSON request to a given URL with a given HTTP method, extra headers and an optional
 * body, and keeps the raw response text as its result. It overrides AbstractBNZQuery hooks.
 * setHeaders adds the caller's headers after the base ones, getResponseFromReceivedData passes the
 * text through unchanged, and parseResponse copies mResponse to mJsonResponse only when mErrorCode
 * is 0. parseErrorsAndMessagesForResponse sorts an error response into four buckets and copies one
 * chosen status into mErrorFatal, mErrorCode, mErrorString and mErrorCodeString.
 */
package nz.co.belretro.droidbanking.queries;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.RequestStatus;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.ResponseHolder;
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;
import nz.co.belretro.droidbanking.queries.server.WrappedQueryException;
import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.StringUtil;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.Request;

public class JsonRequestQuery extends AbstractBNZQuery<String> {
    /**
     * A null list is tolerated in setHeaders, but an entry with a null value throws there.
     */
    private final List<NameValue> mHeaderParameters;
    protected final String mQueryName;
    /**
     * Set in two places: by parseResponse when no error code is set, and by the error parser once
     * no status-code or fallback error applies.
     */
    protected String mJsonResponse;
    private final String mMethod;
    private final String mUrl;
    /**
     * Null when the four-argument constructor is used; getJsonRequestBody returns it as is.
     */
    private String mJsonRequestBody;
    /**
     * Null until the error parser runs. The parser sets it to the entry's code label only when the
     * chosen error comes from the headers bucket, and to "" in every other case.
     */
    private String mErrorCodeString;

    public JsonRequestQuery(@NonNull final String queryName, @NonNull final String url, @NonNull final String method, @NonNull final List<NameValue> headerParameters) {
        this.mQueryName = queryName;
        this.mUrl = url;
        this.mMethod = method;
        this.mHeaderParameters = headerParameters;
    }

    /**
     * Chains to the other constructor so that name, URL, method and headers are set before the
     * body is stored.
     */
    public JsonRequestQuery(@NonNull final String queryName, @NonNull final String url, @NonNull final String method, @NonNull final String jsonRequestBody, @NonNull final List<NameValue> headerParameters) {
        this(queryName, url, method, headerParameters);
        this.mJsonRequestBody = jsonRequestBody;
    }

    @Override
    @NonNull
    public String getResponseFromReceivedData(@NonNull final String responseData) throws WrappedQueryException {
        // Returns the text without parsing it, so callers read the JSON themselves through
        // getJsonResponse.
        return responseData;
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        // The check comes after the base parse, so a nonzero error code leaves mJsonResponse
        // unchanged.
        if (mErrorCode != 0) {
            return;
        }

        mJsonResponse = mResponse;
    }

    @Override
    public void setHeaders(final Request.Builder requestBuilder) {
        // Base headers go first. OkHttp's addHeader appends rather than replaces, so a name that
        // is used twice ends up sent twice.
        super.setHeaders(requestBuilder);

        if (mHeaderParameters == null) {
            return;
        }

        for (final NameValue headerParameter : mHeaderParameters) {
            final String value = headerParameter.getValue();
            // Entries are checked one at a time, so any headers before the null-valued one are
            // already on the builder when this throws.
            if (value == null) {
                throw new IllegalArgumentException("Header cannot have null value, headerParameter: " + headerParameter.getName());
            }
            requestBuilder.addHeader(headerParameter.getName(), value);
        }
    }

    @NonNull
    @Override
    public String subURL() {
        return mUrl;
    }

    @NonNull
    @Override
    public String method() {
        return mMethod;
    }

    @Override
    public void parseErrorsAndMessagesForResponse(@NonNull String wholeResponse) {
        final Context context = DroidBankingApp.instance;
        int fullHttpStatusCode = mStatusCode;

        // first 'try' to give a generic error based HTTP Status Code
        final ResponseHolder responseHolder = new ResponseHolder();
        responseHolder.headers = new ArrayList<>();
        responseHolder.cookies = new ArrayList<>();
        responseHolder.extras = new ArrayList<>();

        // A 401 gives code 7 with the success flag true. That flag later becomes mErrorFatal.
        boolean sessionTimedOut = (401 == fullHttpStatusCode); // HTTP Unauthorized
        List<RequestStatus> cookies = responseHolder.cookies;
        if (sessionTimedOut) {
            String message = context.getString(R.string.rest_api_request_timeout_message);
            responseHolder.status = new RequestStatus(7, true, "", message);
        } else if (503 == fullHttpStatusCode) {
            String message = context.getString(R.string.general_error_1);
            responseHolder.status = new RequestStatus(8, false, "", message);
        } else {
            String message = context.getString(R.string.general_fatal_error);
            // For any other status, an empty or whitespace-only body gives a fatal code 7 with the
            // general_fatal_error text.
            if (StringUtil.isBlank(wholeResponse)) {
                responseHolder.extras.add(new RequestStatus(7, true, "", message));
            } else {
                try {
                    String firstCharacter = null;
                    StringReader stringReader = new StringReader(wholeResponse);
                    JsonReader jsonReader = new JsonReader(stringReader);
                    // An array as the first token is treated as no error. An object is walked key
                    // by key. Any other first token, such as a bare string or number, falls to the
                    // fatal fallback.
                    firstCharacter = jsonReader.peek().name();
                    if ("BEGIN_ARRAY".equals(firstCharacter)) {
                        // assume success
                    } else if ("BEGIN_OBJECT".equals(firstCharacter)) {
                        jsonReader.beginObject();
                        String errMsg = null;
                        String errorCode = null;
                        while (jsonReader.hasNext()) {
                            // Keys are lowercased before matching, so "fieldErrors" and
                            // "FIELDERRORS" both match.
                            String theName = jsonReader.nextName().toLowerCase();
                            if ("fielderrors".equals(theName)) {
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    String errorDescription = "";
                                    // Reset for each entry. For example,
                                    // {"errorCode":"1234","errorDescription":"Bad"} adds a status
                                    // with code 1234, message "Bad" and an empty label.
                                    int errCode = 7; // assume fatal
                                    while (jsonReader.hasNext()) {
                                        theName = jsonReader.nextName().toLowerCase();
                                        if ("errordescription".equals(theName)) {
                                            if (jsonReader.peek() != JsonToken.NULL) {
                                                errorDescription = jsonReader.nextString();
                                            } else {
                                                jsonReader.nextNull();
                                            }
                                        } else if ("errorcode".equals(theName)) {
                                            try {
                                                // Gson's nextString also accepts a JSON number, so
                                                // both "42" and 42 parse to 42.
                                                errCode = Integer.parseInt(jsonReader.nextString());
                                            } catch (NumberFormatException eatMe) {
                                                errCode = 7; // non-numeric codes are treated as fatal
                                            }
                                        } else {
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endObject();
                                    RequestStatus requestStatus = new RequestStatus(errCode, false, "", errorDescription);
                                    // Field errors go into cookies, which is checked before
                                    // headers when the result is chosen below.
                                    cookies.add(requestStatus);
                                }
                                jsonReader.endArray();
                            }
                            else if ("generalerrors".equals(theName)){
                                jsonReader.beginArray();
                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();
                                    String code = "";
                                    String displayMsg = "";
                                    int errCode = 7; // assume fatal
                                    while (jsonReader.hasNext()) {
                                        theName = jsonReader.nextName().toLowerCase();
                                        if ("errordescription".equals(theName)) {
                                            if (jsonReader.peek() != JsonToken.NULL) {
                                                displayMsg = jsonReader.nextString();
                                            } else {
                                                jsonReader.nextNull();
                                                // A null description falls back to the
                                                // general_fatal_error text.
                                                displayMsg = context.getString(R.string.general_fatal_error);
                                            }
                                        } else if ("errorcode".equals(theName)) {
                                            // The raw code is kept as the label even when it is
                                            // not numeric. For example, "ABC" gives code 7 with
                                            // label "ABC".
                                            code = jsonReader.nextString();
                                            try {
                                                errCode = Integer.parseInt(code);
                                            } catch (NumberFormatException nfe) {
                                                errCode = 7; // assume fatal
                                            }
                                        } else {
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endObject();
                                    RequestStatus rs = new RequestStatus(errCode, false, code, displayMsg);
                                    responseHolder.headers.add(rs);
                                }
                                jsonReader.endArray();
                            }
                            else if ("errors".equals(theName)) {
                                {
                                    jsonReader.beginArray();
                                    String code = "";
                                    String errorMessage = "";
                                    int errCode = 7; // assume fatal
                                    while (jsonReader.hasNext()) {
                                        jsonReader.beginObject();
                                        while (jsonReader.hasNext()) {
                                            theName = jsonReader.nextName().toLowerCase();
                                            if ("code".equals(theName)) {
                                                code = jsonReader.nextString();
                                                // Only the string "limit-exceed" is given the
                                                // numeric code 600602. The string itself is kept as
                                                // the label.
                                                if ("limit-exceed".equals(code)) {
                                                    errCode = 600602;
                                                }
                                            } else if ("message".equals(theName)) {
                                                errorMessage = jsonReader.nextString();
                                            } else {
                                                jsonReader.skipValue();
                                            }
                                        }
                                        jsonReader.endObject();
                                        RequestStatus rs = new RequestStatus(errCode, false, code, errorMessage);
                                        responseHolder.headers.add(rs);
                                    }
                                    jsonReader.endArray();
                                }
                            } else if ("errorcode".equals(theName)) {
                                // Kept as a string, and used only after the whole object has been
                                // read.
                                errorCode = jsonReader.nextString();
                            } else if ("errordescription".equals(theName)) {
                                if (jsonReader.peek() != JsonToken.NULL) {
                                    errMsg = jsonReader.nextString();
                                } else {
                                    jsonReader.nextNull();
                                    // A null top-level description falls back to the
                                    // general_fatal_error text.
                                    errMsg = message;
                                }
                            } else {
                                // Unknown keys are skipped, so extra fields and any key order are
                                // accepted.
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        jsonReader.close();

                        // Unless errorCode is null or empty, the top-level errorCode and
                        // errorDescription add one code-7 status after any generalErrors or errors
                        // entries.
                        if (!StringUtil.isEmpty(errorCode)) {
                            RequestStatus rs = new RequestStatus(7, false, errorCode, errMsg);
                            responseHolder.headers.add(rs);
                        }

                    } else {
                        responseHolder.extras.add(new RequestStatus(7, true, "", message));
                    }
                } catch (Exception exception) {
                    // Any parse failure, such as malformed JSON or a value of the wrong type, adds
                    // the fatal fallback and logs the exception. Entries already collected stay in
                    // their buckets, but extras takes priority over them below.
                    responseHolder.extras.add(new RequestStatus(7, true, "", message));
                    Logger.logException(exception);
                }
            }
        }
        List<RequestStatus> headers = responseHolder.headers;
        RequestStatus rs = responseHolder.status;
        // The first non-empty bucket wins, in this order: status, extras, cookies, headers. A null
        // message becomes "".
        if (rs != null) {
            mErrorFatal = rs.success;
            mErrorCode = rs.code;
            mErrorCodeString = "";
            String msg = rs.value;
            if (msg == null) {
                msg = "";
            }
            mErrorString = msg;
            return;
        } else {
            rs = null;
            List<RequestStatus> list = responseHolder.extras;
            // Only the first entry of a bucket is used, and later entries are ignored.
            if (list.size() > 0) {
                RequestStatus r = list.get(0);
                rs = r;
            }
            if (rs != null) {
                mErrorFatal = rs.success;
                mErrorCode = rs.code;
                mErrorCodeString = "";
                String msg = rs.value;
                if (msg == null) {
                    msg = "";
                }
                mErrorString = msg;
                return;
            } else {
                // Reached only when the body parsed as an array or an object without a fatal
                // error, so the raw body is available even when field or general errors are
                // reported.
                mJsonResponse = mResponse;
                rs = null;
                if (cookies.size() > 0) {
                    RequestStatus r = cookies.get(0);
                    rs = r;
                }
                if (rs != null) {
                    mErrorFatal = rs.success;
                    mErrorCode = rs.code;
                    mErrorCodeString = "";
                    String msg = rs.value;
                    if (msg == null) {
                        msg = "";
                    }
                    mErrorString = msg;
                    return;
                }
                rs = null;
                List<RequestStatus> ls = headers;
                if (ls.size() > 0) {
                    RequestStatus r = ls.get(0);
                    rs = r;
                }
                // Only an entry from headers sets mErrorCodeString, from its label. For example, a
                // 400 with {"generalErrors":[{"errorCode":"12","errorDescription":"X"}]} gives
                // code 12, code string "12", message "X" and fatal false. If all buckets are
                // empty, as with an array body, the error fields keep their earlier values.
                if (rs != null) {
                    mErrorFatal = rs.success;
                    mErrorCode = rs.code;
                    String msg = rs.label;
                    if (msg == null) {
                        msg = "";
                    }
                    mErrorCodeString = msg;
                    msg = rs.value;
                    if (msg == null) {
                        msg = "";
                    }
                    mErrorString = msg;
                }
            }
        }

    }
    @Nullable
    public String getErrorCodeString() {
        return mErrorCodeString;
    }

    @Override
    @Nullable
    public String getJsonRequestBody() {
        return mJsonRequestBody;
    }

    public String getJsonResponse() {
        return mJsonResponse;
    }

    @Override
    public String getQueryName() {
        return mQueryName;
    }

    @NonNull
    @Override
    public AbstractBNZQuery.QueryType getQueryType() {
        return AbstractBNZQuery.QueryType.Json;
    }

    public int getStatusCode() {
        // Returns the HTTP status held by the base class, which the error parser also reads.
        return mStatusCode;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes only the query name and URL, not the body or the headers.
        final StringBuilder sb = new StringBuilder("JsonRequestQuery{");
        sb.append("mQueryName='").append(mQueryName).append('\'');
        sb.append(", mUrl='").append(mUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
