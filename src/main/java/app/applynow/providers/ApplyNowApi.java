/*
 * Declares Retrofit endpoints for apply-now drafts, offer categories and offers. Each method takes
 * a Kotlin Continuation and returns Object, which is how a suspend function appears from Java, and
 * each yields the whole Response, status code included, rather than only the body. The paths have
 * no leading slash, so they resolve under the base URL's path.
 */
package app.applynow.providers;

import retrofit2.Response;

import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetCategoriesResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetOffersResponse;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API for apply-now offer categories, offers and custom form drafts.
 */
public interface ApplyNowApi {

    @GET("v1/customforms?status=draft")
    Object getCustomFormsDrafts(kotlin.coroutines.Continuation<? super Response<ApplyNowCustomFormsDraftsResponse>> continuation);

    @DELETE("v1/customforms/{draft_id}")
    Object deleteCustomFormsDraft(@Path("draft_id") String draftId, kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    @GET("v1/offers/categories")
    Object getCategories(kotlin.coroutines.Continuation<? super Response<ApplyNowGetCategoriesResponse>> continuation);

    @GET("v1/offers")
    Object getOffers(@Query("categories") String selectedFormsCategories, kotlin.coroutines.Continuation<? super Response<ApplyNowGetOffersResponse>> continuation);
}
