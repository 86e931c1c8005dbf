/*
 * Keeps a mutable list of category keys behind the TipStorage operations and leaves storage to
 * subclasses through getFilters, setFilters and saveFilters. Each changing call edits the list
 * first and then calls saveFilters, so a subclass always persists the already-updated list.
 */
package activityfeed.categoryfilter

import com.google.gson.reflect.TypeToken
import applynow.data.CategoryDataSource
import java.lang.reflect.Type

abstract class BaseCategoryFilter(
    cachedCategoryProvider: CategoryDataSource
) : TipStorage {
    val listType: Type = CategoryTypeToken().type
    private val categoryProvider = cachedCategoryProvider

    abstract fun getFilters(): MutableList<String>

    abstract fun saveFilters()

    abstract fun setFilters(filters: ArrayList<String>)

    /**
     * True only when the list size equals the provider's category count; sizes are compared, not
     * keys.
     */
    override fun isEnabled(): Boolean = getFilters().size == categoryProvider.getCategories().size

    /**
     * Takes the key out of the list, the reverse of remove; a key that is absent leaves the list
     * unchanged but is still saved.
     */
    override fun add(categoryKey: String) {
        getFilters().remove(categoryKey)
        saveFilters()
    }

    override fun clear() {
        setFilters(ArrayList())
        saveFilters()
    }

    override fun getAll(): MutableList<String> = getFilters()

    override fun remove(categoryKey: String) {
        // Appends without a duplicate check, so adding one key twice counts twice toward
        // isEnabled.
        getFilters().add(categoryKey)
        saveFilters()
    }

    // Captures the List<String> type for JSON (de)serialisation of the stored filters.
    class CategoryTypeToken : TypeToken<List<String>>()
}
