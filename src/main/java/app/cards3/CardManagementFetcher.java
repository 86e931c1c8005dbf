/*
 * Suspend-style fetch of the card management state that resolves to a
 * CardManagementRequestResponse. It declares a no-internet exception and also plain Exception, so
 * callers must handle both.
 */
package app.cards3;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface CardManagementFetcher {

    Object fetchManagementState(Continuation<? super CardManagementRequestResponse> continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;
}
