/*
 * Retrofit GET of the card list. It returns the whole HTTP Response wrapping a
 * CardManagementRequestResponse through a coroutine continuation.
 */
package app.cards3;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse;

import retrofit2.Response;
import retrofit2.http.GET;

public interface CardListApi {

    @GET("/mib/api/cards")
    Object getCards(Continuation<? super Response<CardManagementRequestResponse>> continuation);
}
