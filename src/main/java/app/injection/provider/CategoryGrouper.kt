/*
 * Sorts a flat category list into the buckets a category data source exposes. setCategory clears
 * and refills every list and keeps only top-level entries. Each getter returns the live backing
 * list, so a reference a caller holds changes on the next setCategory. Income and Transfers go to
 * getSavedCategories and Categorising goes to getOffers. Everything else goes to
 * getSelectedCategories, with Other and Uncategorised moved to the end.
 */
package app.injection.provider

import applynow.data.CategoryDataSource
import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO

class CategoryGrouper : CategoryDataSource {

    private val categories = ArrayList<CategoryDTO>()
    private val spending = ArrayList<CategoryDTO>()
    private val income = ArrayList<CategoryDTO>()
    private val categorising = ArrayList<CategoryDTO>()

    override fun getCategories(): ArrayList<CategoryDTO> {
        return categories
    }

    override fun getSelectedCategories(): ArrayList<CategoryDTO> {
        return spending
    }

    override fun getOffers(): ArrayList<CategoryDTO> {
        return categorising
    }

    /**
     * Example: top-level keys Food, Other, Income, Uncategorised, Rent give spending Food, Rent,
     * Other, Uncategorised and income Income. categories keeps all five in input order.
     */
    override fun setCategory(categoriesDTO: CategoriesDTO) {
        categories.clear()
        spending.clear()
        income.clear()
        categorising.clear()
        var other: CategoryDTO? = null
        var uncategorized: CategoryDTO? = null
        var loadingData: CategoryDTO? = null
        // If a special key repeats, only its last occurrence is kept.
        for (categoryDTO: CategoryDTO in categoriesDTO.categories) {
            if (categoryDTO.parentKey == null) {
                categories.add(categoryDTO)
                when {
                    "Income" == categoryDTO.key
                            || "Transfers" == categoryDTO.key -> {
                        income.add(categoryDTO)
                    }

                    categoryDTO.key == "Other" -> {
                        other = categoryDTO
                    }

                    categoryDTO.key == "Uncategorised" -> {
                        uncategorized = categoryDTO
                    }

                    categoryDTO.key == "Categorising" -> {
                        loadingData = categoryDTO
                    }

                    else -> {
                        spending.add(categoryDTO)
                    }

                }
            }
        }
        if (other != null) {
            spending.add(other)
        }
        if (uncategorized != null) {
            spending.add(uncategorized)
        }
        if (loadingData != null) {
            categorising.add(loadingData)
        }
    }

    override fun getSavedCategories(): ArrayList<CategoryDTO> {
        return income
    }

    /**
     * True even when the only top-level entry is Categorising.
     */
    override fun hasCategories(): Boolean {
        return categories.isNotEmpty()
    }
}
