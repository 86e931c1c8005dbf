package app.applynow.providers;

import retrofit2.Response;

import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetCategoriesResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetOffersResponse;

/**
 * Repository for apply-now offer categories, offers and custom form drafts.
 */
public interface ApplyNowRepository {

    /**
     * clearCache and refresh have no counterpart in ApplyNowApi.
     */
    void clearCache();

    void refresh();

    /** An offer's form was opened: it may save a draft, so the cached drafts are dropped. */
    default void notifyOfferOpened() {
        refresh();
    }

    /**
     * These four methods match ApplyNowApi one for one in parameters and response types.
     */
    Object getCategories(kotlin.coroutines.Continuation<? super Response<ApplyNowGetCategoriesResponse>> continuation);

    Object getCustomFormsDrafts(kotlin.coroutines.Continuation<? super Response<ApplyNowCustomFormsDraftsResponse>> continuation);

    Object deleteCustomFormsDraft(String draftId, kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    Object getOffers(String selectedFormsCategories, kotlin.coroutines.Continuation<? super Response<ApplyNowGetOffersResponse>> continuation);

}
