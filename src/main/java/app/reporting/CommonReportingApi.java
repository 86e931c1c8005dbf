/*
 * Retrofit definition for fetching a customer's common reporting standard actions, with the
 * customer number substituted into the path and a Continuation making each method a Kotlin suspend
 * call. Both methods hit the same endpoint; the second adds a no-cache request header, so any
 * cached response must be revalidated with the server.
 */
package app.reporting;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface CommonReportingApi
{
	@GET("v2/commonreportingstandard/{customerNumber}/actions")
	Object fetchActions(@Path("customerNumber") String customerNumber, Continuation<? super Response<CommonReportingStandardGetActionsResponse>> continuation);

	@GET("v2/commonreportingstandard/{customerNumber}/actions")
	@Headers("Cache-Control: no-cache")
	Object fetchActionsNoCache(@Path("customerNumber") String customerNumber, Continuation<? super Response<CommonReportingStandardGetActionsResponse>> continuation);
}
