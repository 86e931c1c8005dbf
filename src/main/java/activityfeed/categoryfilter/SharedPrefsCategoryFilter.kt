/*
 * Stores the category filter list in the preference store as JSON. The list is loaded once at
 * construction, and each save writes the whole list back and records that a filter has been
 * applied.
 */
package activityfeed.categoryfilter

import app.prefs.PreferenceStore
import applynow.data.CategoryDataSource
import com.google.gson.Gson
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

class SharedPrefsCategoryFilter(
    private val sharedPreferencesProvider: PreferenceStore,
    cachedCategoryProvider: CategoryDataSource
) : BaseCategoryFilter(cachedCategoryProvider){
    private var filters: MutableList<String>

    init {
        // With nothing saved, the default "[]" parses to an empty list.
        val savedFilters = sharedPreferencesProvider.getStringOrDefault(PersonalSharedPreferenceKey.ACTIVITY_FEED_CATEGORY_FILTERS, "[]")
        filters = Gson().fromJson(savedFilters, listType)
    }

    override fun getFilters() = filters

    override fun saveFilters() {
        val json = Gson().toJson(filters, listType)
        sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.ACTIVITY_FEED_CATEGORY_FILTERS, json)
        // The flag is only ever set to false here, and the check skips the write once it already
        // is.
        if (sharedPreferencesProvider.getBooleanOrDefault(PersonalSharedPreferenceKey.NO_CATEGORY_FILTER_APPLIED, true)) {
            sharedPreferencesProvider.setBoolean(PersonalSharedPreferenceKey.NO_CATEGORY_FILTER_APPLIED, false)
        }
    }

    /**
     * Replaces the list reference only; nothing is stored until saveFilters runs.
     */
    override fun setFilters(filters: ArrayList<String>) {
        this.filters = filters
    }

}
