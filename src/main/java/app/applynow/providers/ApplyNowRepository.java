package app.applynow.providers;

import l50.z_2;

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

    /**
     * These four methods match ApplyNowApi one for one in parameters and response types.
     */
    Object getCategories(lc.d<? super z_2<ApplyNowGetCategoriesResponse>> continuation);

    Object getCustomFormsDrafts(lc.d<? super z_2<ApplyNowCustomFormsDraftsResponse>> continuation);

    Object deleteCustomFormsDraft(String draftId, lc.d<? super z_2<Void>> continuation);

    Object getOffers(String selectedFormsCategories, lc.d<? super z_2<ApplyNowGetOffersResponse>> continuation);

}
