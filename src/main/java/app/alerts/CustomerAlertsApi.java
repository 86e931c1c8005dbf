/*
 * Retrofit interface for a GET of customer alerts, filtered by a complianceType query parameter,
 * resolving to the alerts DTO through a coroutine continuation.
 */
package app.alerts;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.providers.CustomerAlertsDto;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CustomerAlertsApi {

    @GET("v1/customeralerts")
    Object getCustomerAlerts(@Query("complianceType") String complianceType, Continuation<? super CustomerAlertsDto> continuation);
}
