/*
 * Fetches controls for one card id as a suspend-style call. It may throw a no-internet exception
 * or any other Exception.
 */
package app.cards3;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface CardControlsFetcher {

    Object fetchControls(String cardId, Continuation continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
