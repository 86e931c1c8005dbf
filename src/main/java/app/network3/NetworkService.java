package app.network3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plist.PlistNode;

import java.io.IOException;
import java.util.ArrayList;

import nz.co.belretro.droidbanking.queries.JsonRequestQuery;
import nz.co.belretro.droidbanking.queries.server.AbstractBNZQuery;

/**
 * Server request entry point. Parameters marked NonNull must not be null, and results arrive
 * through the listener passed to each call.
 */
public interface NetworkService {
    /** Sends DELETE to the url (an account to close); the outcome goes to the listener. */
    void delete(@NonNull String url, @NonNull ResponseListener listener);

    void batchRequest(@NonNull String url, @NonNull ArrayList headers, @NonNull ErrorListener listener);

    void downloadFile(@NonNull String url, @NonNull ErrorListener listener);

    void putJson(@NonNull String queryName, @NonNull String url, @NonNull String jsonForm, @NonNull RequestListener listener);

    void deleteJson(@NonNull String queryName, @NonNull String url, @NonNull RequestListener listener);

    void uploadFile(@NonNull String queryName, @NonNull String url, @NonNull String dataNodeKey, @NonNull ArrayList postParameters, @NonNull TransferListener listener);

    /**
     * Notified of connectivity changes once added through registerListener.
     */
    interface StateListener {
        void onStateChanged(boolean connected);
    }

    /**
     * Used by executeQuery. Both failure and error carry an int code, and their text may be null.
     */
    interface ProgressListener {
        void onFinished();

        void onRequestFailure(int errorCode, @Nullable String errorMessage);

        void onRequestError(int errorCode, @Nullable String errorDetail);
    }

    /**
     * onNetworkError may receive null, so handlers must not assume an exception is present.
     */
    interface ErrorListener {
        void onMessage(@NonNull String message);

        void onNetworkError(@Nullable IOException exception);
    }

    /**
     * The outcome of a JSON query. onResponse gets the body when the server reported no error and
     * onError a server-reported error; onRequestFailure gets a failed request (no connection, or a
     * response read as fatal), except from submitTransfer, which sends those to onError as well.
     */
    interface RequestListener {
        void onError(int errorCode, @Nullable String errorMessage);

        void onResponse(@Nullable String jsonResponse);

        void onRequestFailure(int errorCode, @Nullable String errorMessage);
    }

    /**
     * Adds a server error callback whose message is never null, while extra may be.
     */
    interface ServerErrorListener extends RequestListener {
        void onServerError(int errorCode, @NonNull String errorMessage, @Nullable String extra);
    }

    /**
     * Adds nothing to RequestListener and only narrows the type.
     */
    interface BasicRequestListener extends RequestListener {
    }

    /**
     * The outcome of a JSON request: its body on success, the server's error with its body, or a
     * failed send.
     */
    interface ResponseListener {
        void onSuccess(@Nullable String jsonResponse);

        void onServerError(int statusCode, @Nullable String message, @Nullable String jsonResponse);

        void onHttpError(int statusCode, @Nullable String message);

        void onFailure(int statusCode, @Nullable String message);
    }

    /**
     * onCompleted receives two PlistNode values, both non-null.
     */
    interface TransferListener {
        void onCompleted(@NonNull PlistNode plistResponseDataNode, @NonNull PlistNode plistResponseRootNode);

        void onTransferFailure(int errorCode, @Nullable String message);

        void onRequestFailure(int errorCode, @Nullable String message);
    }

    /**
     * Must return a non-null query for the given query name and url.
     */
    @NonNull
    JsonRequestQuery buildJsonQuery(@NonNull String queryName, @NonNull String url, @NonNull RequestListener listener);

    void executeQuery(@NonNull AbstractBNZQuery query, @NonNull ProgressListener queryCallback);

    @NonNull
    String getBaseUrl();

    void registerListener(@NonNull StateListener listener);

    boolean isNetworkAvailable(@NonNull Context context);

    void fetchResource(@NonNull String url, @NonNull TransferListener listener);

    /**
     * Only jsonBody may be null. The query name, url and listener are required.
     */
    void submitTransfer(@NonNull String queryName, @NonNull String url, @Nullable String jsonBody, @NonNull NetworkService.ServerErrorListener listener);
}
