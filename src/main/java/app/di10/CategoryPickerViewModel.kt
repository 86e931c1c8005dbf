/*
 * Builds a category picker for one transaction and applies the user's choice. uiInitialised loads
 * targets, then fills listHolder with a spending section and a non-spending section of category
 * cells, marking the cell that matches the transaction's parent category. itemClicked sends the
 * chosen key to the finance API and reports the outcome through the PickerDelegate. Both flows
 * read delegate and transaction, so those lateinit fields must be assigned before either method is
 * called. Any failure shows an error dialog whose OK button calls onCategoryUpdated.
 */
package app.di10

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import activity.cashflow.PersonalFinanceApi
import activity.cashflow.TargetSource
import applynow.data.CategoryDataSource
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.category.logic.CategoryItemModel
import nz.co.belretro.droidbanking.activity.filters.logic.CategoryFilterListHeaderCellModel
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

/**
 * ViewModel used to display a category picker.
 */
class CategoryPickerViewModel(private val cachedCategoryProvider: CategoryDataSource,
                              private val app: Application, private val personalFinancialManagementService: PersonalFinanceApi, private val activityCoreProvider: TargetSource) : AndroidViewModel(app) {

    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException, so the screen
     * must set it before calling uiInitialised or itemClicked.
     */
    lateinit var delegate: PickerDelegate
    /**
     * Read by addCategorySection to pick the selected cell and sent with the update request in
     * itemClicked.
     */
    lateinit var transaction: CategorisedTransactionDTO
    /**
     * Becomes true once the load coroutine finishes, whether it loaded categories or showed an
     * error.
     */
    var uiInitialised = false
    /**
     * Holds the last cell whose key equals the transaction's parent category key, and stays null
     * when no cell matches.
     */
    var selectedItem: CategoryItemModel? = null

    // CategoryList contains all the categories for display.
    @JvmField val listHolder = CategoryList()

    /**
     * Shared by both error dialogs; pressing the positive button calls delegate.onCategoryUpdated.
     */
    private val retryListener = object : SGMaterialAlertDialogFragment.ActionListener() {
        override fun onPositive() {
            delegate.onCategoryUpdated()
        }
    }

    // Initiate the category picker screen.
    fun uiInitialised() {
        // Running in viewModelScope cancels the load when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Cached categories are read only after loadTargets(false) reports success;
                // spending categories are added before non-spending ones, so they appear first.
                if (activityCoreProvider.loadTargets(false).success) {
                    // Showing spending categories
                    var categories = cachedCategoryProvider.getSelectedCategories()
                    addCategorySection(app.getString(R.string.Category_Filter_Spending), categories)

                    // Showing non-spending categories
                    categories = cachedCategoryProvider.getSavedCategories()
                    addCategorySection(app.getString(R.string.Category_Filter_Non_Spending), categories)
                } else {
                    showGetCategoryError()
                }
            } catch (e: Exception) {
                showGetCategoryError()
            }
            // This runs after both the success path and the error paths, because the try/catch
            // handles every exception.
            uiInitialised = true
        }
    }

    /**
     * Updates the newly selected category.
     *
     * If the update fails, an error dialog will be shown.
     *
     * @param categoryKey : The new category key.
     */
    fun itemClicked(categoryKey: String) {
        viewModelScope.launch {
            try {
                // Only a successful response carries the updated transaction.
                val updatedTransaction = personalFinancialManagementService.updateTransaction(categoryKey, transaction)
                    .takeIf { it.isSuccessful }?.body()
                // This is null when the response is unsuccessful or its body is empty, and both
                // cases show the update error.
                if (updatedTransaction != null) {
                    // The updated transaction is shown first, then loading is hidden, then the
                    // screen is told the update is done.
                    delegate.showTransaction(updatedTransaction)
                    delegate.hideLoading()
                    delegate.onCategoryUpdated()
                } else {
                    showUpdateCategoryError()
                }
            } catch (e: Exception) {
                showUpdateCategoryError()
            }
        }
    }

    /**
     * Adds a section of category cells to the list.
     *
     * @param title : The section title.
     * @param categories : The category list.
     */
    fun addCategorySection(title: String, categories: List<CategoryDTO>) {
        // Adding header
        val header = CategoryFilterListHeaderCellModel()
        header.title.set(title)
        // Cells are appended and the list is never cleared, so each call adds another header and
        // its cells.
        listHolder.items.add(header)

        // Adding categories
        categories.forEach { category ->

            // Skip the "Uncategorised" cell
            if (category.key != "Uncategorised") {
                val cellToAdd = CategoryItemModel(category)
                cellToAdd.showDivider.set(true)
                cellToAdd.dividerType = SGCellDividerType.FullWidth
                cellToAdd.title.set(category.label)
                cellToAdd.titleFont.set(nz.co.belretro.droidbanking.R.font.serranopro_regular)

                // The match uses the transaction's parent category key. If the transaction has no
                // category or no parent, the safe calls yield null and no cell is marked.
                if (transaction.category?.parentCategory?.key == category.key) {
                    selectedItem = cellToAdd
                    cellToAdd.showAccessory.set(true)
                    cellToAdd.accessoryIcon.set(nz.co.belretro.droidbanking.R.drawable.sg_tick_green)
                    cellToAdd.titleFont.set(nz.co.belretro.droidbanking.R.font.serranopro_bold)
                }

                // Setting cell image
                cellToAdd.image.imageResId.set(CategoryIcons.getCategoryDrawableRes(app, category.key))
                cellToAdd.imageWidth.set(R.dimen.category_image_size)
                cellToAdd.imageHeight.set(R.dimen.category_image_size)
                listHolder.items.add(cellToAdd)
            }
        }
    }

    /**
     * Shows the error dialog when getting the categories.
     */
    private fun showGetCategoryError() {
        delegate.showErrorDialog(
            app.getString(R.string.CategoryPicker_GetCategory_ErrorState_Header),
            app.getString(R.string.CategoryPicker_GetCategory_ErrorState_SubHeader),
            app.getString(nz.co.belretro.droidbanking.R.string.Ok),
            retryListener
        )
    }

    /**
     * Shows an error dialog when updating the category failed
     */
    private fun showUpdateCategoryError() {
        // Loading is hidden before the dialog opens, so the spinner does not stay up behind it.
        delegate.hideLoading()
        delegate.showErrorDialog(
            app.getString(R.string.CategoryPicker_UpdateCategory_ErrorState_Header),
            app.getString(R.string.CategoryPicker_UpdateCategory_ErrorState_SubHeader),
            app.getString(nz.co.belretro.droidbanking.R.string.Ok),
            retryListener
        )
    }

    /**
     * Delegate used by the category picker.
     */
    interface PickerDelegate {
        fun showLoading(message: String)
        fun hideLoading()
        fun showTransaction(transaction: CategorisedTransactionDTO)
        fun showErrorDialog(title: String, message: String, okButtonTitle: String, listener: SGMaterialAlertDialogFragment.ActionListener)
        fun onCategoryUpdated()
    }

    /**
     * Container of other item models.
     */
    class CategoryList {
        /**
         * An ObservableArrayList notifies its observers on each add, so a data-bound list updates
         * as sections are appended.
         */
        @JvmField val items: ObservableArrayList<Any> = ObservableArrayList()
    }
}
