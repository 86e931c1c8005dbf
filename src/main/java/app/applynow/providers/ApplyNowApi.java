package app.applynow.providers;

import l50.z_2;

import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetCategoriesResponse;
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowGetOffersResponse;

import p50.b_2;
import p50.f;
import p50.s_2;
import p50.t_2;

/**
 * API for apply-now offer categories, offers and custom form drafts.
 */
public interface ApplyNowApi {

    /**
     * The draft filter is fixed in the path, so only drafts are ever requested here.
     */
    @f("v1/customforms?status=draft")
    Object getCustomFormsDrafts(lc.d<? super z_2<ApplyNowCustomFormsDraftsResponse>> continuation);

    /**
     * The draft_id name must match the {draft_id} placeholder in the path.
     */
    @b_2("v1/customforms/{draft_id}")
    Object deleteCustomFormsDraft(@s_2("draft_id") String draftId, lc.d<? super z_2<Void>> continuation);

    @f("v1/offers/categories")
    Object getCategories(lc.d<? super z_2<ApplyNowGetCategoriesResponse>> continuation);

    @f("v1/offers")
    Object getOffers(@t_2("categories") String selectedFormsCategories, lc.d<? super z_2<ApplyNowGetOffersResponse>> continuation);
}
