/*
 * Keeps the cash flow category filter keys, loaded from a JSON preference at construction and
 * written back only by saveFilters. getFilters and setFilters work on the in-memory list. Saving
 * also marks the cash flow filters as applied, which stops ActivityCoreProvider from resetting
 * their storage.
 */
package activity.cashflow

import activityfeed.categoryfilter.BaseCategoryFilter
import app.prefs.PreferenceStore
import applynow.data.CategoryDataSource
import com.google.gson.Gson
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class CashFlowCategoryFilter(
    private val sharedPreferencesProvider: PreferenceStore,
    cachedCategoryProvider: CategoryDataSource
) : BaseCategoryFilter(cachedCategoryProvider) {

    /**
     * A missing preference falls back to "[]", giving an empty list.
     */
    private var cashFlowCategoryKeys: MutableList<String> = Gson().fromJson(
        sharedPreferencesProvider.getStringOrDefault(
            PersonalSharedPreferenceKey.CASH_FLOW_CATEGORY_FILTERS, "[]"
        ), listType)

    /**
     * Returns the live list, so edits by callers are persisted by the next saveFilters.
     */
    override fun getFilters(): MutableList<String> = cashFlowCategoryKeys

    override fun saveFilters() {
        sharedPreferencesProvider.putStringForKey(
            PersonalSharedPreferenceKey.CASH_FLOW_CATEGORY_FILTERS,
            Gson().toJson(cashFlowCategoryKeys, listType)
        )
        // The flag is only written while it is unset or true, so later saves skip the write.
        if (sharedPreferencesProvider.getBooleanOrDefault(
                PersonalSharedPreferenceKey.CASH_FLOW_CATEGORY_FILTERS_NOT_APPLIED, true)) {
            sharedPreferencesProvider.setBoolean(
                PersonalSharedPreferenceKey.CASH_FLOW_CATEGORY_FILTERS_NOT_APPLIED, false
            )
        }
    }

    override fun setFilters(categoryKeysList: ArrayList<String>) {
        // Replaces the list reference; nothing is stored until saveFilters runs.
        cashFlowCategoryKeys = categoryKeysList
    }
}
