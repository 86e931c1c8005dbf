package app.cards3;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface CardControlsFetcher {

    /**
     * Declares Exception, so callers must catch more than the no-connection case.
     */
    Serializable fetchControls(String cardId, Continuation continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
