/*
 * Retrofit endpoints on one delivery-options path: GET reads the current options and POST sends
 * one change. Both are suspend calls, and the POST's Response<Void> carries status and headers but
 * no parsed body.
 */
package app.deliveryoptions;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.managedocuments.logic.models.GetDeliveryOptionsResponse;
import nz.co.belretro.droidbanking.managedocuments.logic.models.PostDeliveryOption;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DeliveryOptionsApi {
    @GET("v3/documents/deliveryoptions")
    Object getDeliveryOptions(Continuation<? super Response<GetDeliveryOptionsResponse>> continuation);

    @POST("v3/documents/deliveryoptions")
    Object postDeliveryOption(@Body PostDeliveryOption param, Continuation<? super Response<Void>> continuation);
}
