/*
 * Holds the state of the category filter screen: an observable list of header and category switch
 * cells, a flag that records user edits, and the All Categories toggle. addCategories appends one
 * header, then one switch cell per category. Each cell is seeded from the spend-tracker filter
 * storage and wired to a CategoryItemSwitchListener that points back to this view model. Both
 * listeners write hasChanged and read the list, and the item listener also reads the toggle, so
 * allCategoriesToggle must be assigned before any item switch fires.
 */
package app.categoryfilter

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import applynow.data.CategoryDataSource
import app.di10.CategoryIcons
import app.session4.EventBusProvider
import listeners.CheckedChangeListener
import app.events2.Event
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterItemModel
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterListHeaderCellModel
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

class CategoryFilterViewModel(
    val app: Application,
    var spendTrackerCategoryFilterProvider: activityfeed.categoryfilter.TipStorage,
    val cashFlowCategoryFilterProvider: activityfeed.categoryfilter.TipStorage,
    val personalEventBusProvider: EventBusProvider,
    val cachedCategoryProvider: CategoryDataSource
) : AndroidViewModel(app) {

    /**
     * Set to true by either switch listener; nothing here resets it.
     */
    var hasChanged: Boolean = false

    @JvmField val categoryList = CategoryCellList()
    val allCategoriesListener: CheckedChangeListener = AllCategoriesSwitchListener(this)
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * CategoryItemSwitchListener reads it on every item toggle.
     */
    lateinit var allCategoriesToggle: SGCellDetailSwitchModel

    class CategoryCellList {
        val items = ObservableArrayList<SGCellModel>()
        /** The name the list's binding reads. */
        @JvmField val cells = items
    }

    fun addCategories(headerTitle: String, categories: List<CategoryDTO>) {
        val header = CategoryFilterListHeaderCellModel()
        header.title.set(headerTitle)
        // Each call appends, so calling it twice for the same categories yields duplicate headers
        // and cells.
        categoryList.items.add(header)
        for (category in categories) {
            val csfm = CategoryFilterItemModel(category)
            csfm.imageHeight.set(R.dimen.category_image_size)
            csfm.imageWidth.set(R.dimen.category_image_size)
            csfm.textModel.iconRes.set(CategoryIcons.getCategoryDrawableRes(app, category.key))
            csfm.caption.set(category.label)
            csfm.dividerVisible.set(true)
            csfm.sizeVisible.set(true)
            csfm.switchOn.set(spendTrackerCategoryFilterProvider.getAll().contains(category.key))
            csfm.switchListener = CategoryItemSwitchListener(this, csfm)
            categoryList.items.add(csfm)
        }
    }

    class CategoryListTypeToken : Event()
}
