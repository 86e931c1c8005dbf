/*
 * Builds a bottom sheet of category filter switches backed by a CategoryFilterViewModel. The
 * injector fills viewModelFactory at construction. setupDialog then creates the view model, binds
 * the layout and fills categoryList with an all-categories toggle followed by three category
 * sections. Cancelling clears filtersChanged, and dismissal posts a CategoryListTypeToken on the
 * view model's personal event bus when hasChanged is set.
 */
package nz.co.belretro.droidbanking.activity.filters.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding6.HeaderListBaseBinding
import cashflow.CashFlowPreferences
import app.categoryfilter.CategoryFilterViewModel
import category.filter.CategoryFilterCellFactory
import app.di.providers.InjectorHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

/**
 * Fragment to allow user to edit category filter.
 */
class CategoryFilterFragment : SGBaseBottomSheetFragment() {
    /** Set once the sheet has been shown, so a launcher shows each instance only once. */
    var isShowing = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CategoryFilterViewModel
    private lateinit var binding: HeaderListBaseBinding
    var filtersChanged = false

    /**
     * Injection runs in the constructor, so viewModelFactory is ready before setupDialog reads it.
     */
    init {
        val injector = InjectorHolder.getInjector()
        injector.injectCategoryFilter(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        filtersChanged = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (viewModel.hasChanged) {
            viewModel.personalEventBusProvider.post(CategoryFilterViewModel.CategoryListTypeToken())
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(R.layout.category_filter_fragment, null, false)
        dialog.setContentView(contentView)

        // The view model is scoped to this fragment, so the same instance is returned for as long
        // as the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CategoryFilterViewModel::class.java)
        binding = DataBindingUtil.bind(contentView)!!
        binding.viewModel = viewModel

        binding.recyclerView.setCustomViewHolderGenerator(CategoryFilterCellFactory(1))
        // Null leaves cell clicks unhandled, and the toggle reacts through its own switchListener.
        binding.recyclerView.setOnCellClickListener(null)

        val bundle: Bundle? = arguments
        if (bundle != null) {
            var preferences = CashFlowPreferences(bundle)
            // With a tip count of exactly 6666, the cash flow provider replaces the spend tracker
            // provider, so the toggle state set below comes from it.
            if (preferences.getTipCount() == 6666) {
                viewModel.spendTrackerCategoryFilterProvider = viewModel.cashFlowCategoryFilterProvider
            }
        }
        // The toggle is built and added before any category, so it comes ahead of every section
        // added below.
        viewModel.allCategoriesToggle = SGCellDetailSwitchModel()
        viewModel.allCategoriesToggle.dividerVisible.set(true)
        viewModel.allCategoriesToggle.sizeVisible.set(true)
        viewModel.allCategoriesToggle.caption.set(viewModel.app.getString(R.string.Category_Filter_All_Categories))
        viewModel.allCategoriesToggle.switchOn.set(viewModel.spendTrackerCategoryFilterProvider.isEnabled())
        viewModel.allCategoriesToggle.switchListener = viewModel.allCategoriesListener
        viewModel.categoryList.items.add(viewModel.allCategoriesToggle)

        val dataSource = viewModel.cachedCategoryProvider
        // Sections are appended in this order: spending from the selected categories, non-spending
        // from the saved ones, and in progress from offers.
        viewModel.addCategories(viewModel.app.getString(R.string.Category_Filter_Spending), dataSource.getSelectedCategories())
        viewModel.addCategories(viewModel.app.getString(R.string.Category_Filter_Non_Spending), dataSource.getSavedCategories())
        viewModel.addCategories(viewModel.app.getString(R.string.Category_Filter_In_Progress), dataSource.getOffers())
    }
}
