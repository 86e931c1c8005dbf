/*
 * Wraps the apply-now API with in-memory caches for categories, offers and drafts, and returns a
 * cached value instead of calling the service whenever one is present. A response is cached only
 * when the HTTP call succeeded; categories and offers are also cached only when their list is
 * non-empty, so failed or empty results are fetched again next time. clearCache drops all three
 * caches, while refresh and a draft delete drop only the drafts.
 */
package app.applynow.providers

import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponse
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetCategoriesResponse
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetOffersResponse
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowOffer
import retrofit2.Response

class ApplyNowProvider(private val service: ApplyNowApi) : ApplyNowRepository {

  private var cachedCategories: Response<ApplyNowGetCategoriesResponse>? = null
  private var cachedOffers: List<ApplyNowOffer>? = null
  private var cachedDrafts: Response<ApplyNowCustomFormsDraftsResponse>? = null

  override suspend fun getCategories(): Response<ApplyNowGetCategoriesResponse> {
    cachedCategories?.let { return it }
    val response = service.getCategories()
    // For example, a successful response with an empty categories list is returned but not cached.
    cachedCategories = if (response.raw().isSuccessful
      && response.body()?.categories?.isNotEmpty() == true
    ) response else null
    return response
  }

  override suspend fun getCustomFormsDrafts(): Response<ApplyNowCustomFormsDraftsResponse> {
    cachedDrafts?.let { return it }
    val response = service.getCustomFormsDrafts()
    cachedDrafts = response.takeIf { it.raw().isSuccessful }
    return response
  }

  override suspend fun deleteCustomFormsDraft(draftId: String): Response<Void?> {
    // The cache is cleared before the delete runs, so the next getCustomFormsDrafts fetches again even if the
    // delete fails.
    cachedDrafts = null
    return service.deleteCustomFormsDraft(draftId)
  }

  override suspend fun getOffers(categoryId: String?): Response<ApplyNowGetOffersResponse> {
    // A cached offer list serves any category; a new Response.success is built around the filtered
    // list.
    cachedOffers?.let {
      return Response.success(
        ApplyNowGetOffersResponse(offers = filterOffers(categoryId, it))
      )
    }

    // All offers are fetched and cached unfiltered; the returned body is filtered by category.
    val response = service.getOffers(null)
    val body = response.body()
    // With no body or no offers, the raw response is returned and the cache stays as it was.
    val offers = body?.offers ?: return response

    cachedOffers = offers.takeIf { response.raw().isSuccessful && it.isNotEmpty() }
    // The unfiltered list is cached first, and then the body's offers are replaced in place by the
    // filtered list.
    body.offers = filterOffers(categoryId, offers)
    return response
  }

  override fun clearCache() {
    cachedCategories = null
    cachedOffers = null
    cachedDrafts = null
  }

  override fun refresh() {
    cachedDrafts = null
  }

  private fun filterOffers(
    categoryId: String?,
    offers: List<ApplyNowOffer>
  ): List<ApplyNowOffer> =
    if (categoryId == null) offers else offers.filter { offer -> offer.categoryId == categoryId }
}
