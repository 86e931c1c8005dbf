/*
 * Retrofit GET of one card's controls: the card id fills the {cardId} path segment, and the whole
 * Response comes back through a coroutine continuation.
 */
package app.cards3;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CardControlsApi {
    @GET("/v1/cards/{cardId}/controls")
    Object getCardControls(@Path("cardId") String cardId, Continuation<? super Response<CardControlsDTO>> continuation);
}
