/*
 * Handles a tap in the category picker. When the tapped cell is a category other than the current
 * selection, the check mark and bold font move to it. The chosen category is then written onto the
 * transaction, an updating message is shown, and the view model is asked to act on the transaction
 * key. Any other tap, whether on the selected item or on a cell that is not a category, only
 * reports the update as done.
 */
package category.filter

import app.di10.CategoryPickerViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.activity.category.logic.CategoryItemModel
import nz.co.belretro.droidbanking.activity.category.ui.CategoryPickerFragment
import nz.co.belretro.droidbanking.features.activity.models.TransactionCategoryDTO
import nz.co.belretro.droidbanking.features.activity.models.TransactionCategoryDetailDTO
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener

class CategoryPickerSelectionListener(val fragment: CategoryPickerFragment) : OnCellClickListener {

override fun onCellClick(position: Int) {
  val viewModel: CategoryPickerViewModel = fragment.viewModel
  val cellModel = viewModel.listHolder.items.get(position)
  if (cellModel is CategoryItemModel && cellModel != viewModel.selectedItem) {
   val previousItem = viewModel.selectedItem
   // This is null on the first selection, so there is nothing to uncheck.
   if (previousItem != null) {
    previousItem.checked.set(false)
    previousItem.textFont.set(R.font.serranopro_regular)
   }
   val currentItem: CategoryItemModel = cellModel
   viewModel.selectedItem = currentItem
   currentItem.checked.set(true)
   currentItem.iconRes.set(R.drawable.sg_tick_green)
   currentItem.textFont.set(R.font.serranopro_bold)
   // The child category is left null; only the parent's key and label are set.
   viewModel.transaction.category =
    TransactionCategoryDTO(
     null,
     TransactionCategoryDetailDTO(
      currentItem.category.key,
      currentItem.category.label
     )
    )
   viewModel.delegate.showLoading(
    viewModel.getApplication<android.app.Application>().getString(nz.co.belretro.droidbanking.activity.R.string.ActivityFeed_Updating)
   )
   val transactionDTO = viewModel.transaction
   val key = transactionDTO.key
   // With no key, itemClicked is skipped even though loading has already been shown.
   if (key != null) {
    viewModel.itemClicked(key)
   }
  } else {
   viewModel.delegate.onCategoryUpdated()
  }
 }
}
