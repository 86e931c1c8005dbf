/*
 * Turns a tap on the company list into a selection. The entry at the tapped position in the view
 * model's searchState.cells is checked, and if it is a company row, the keyboard-hide signal is
 * posted and openPayee gets the row's rank and title. Positions past the end of the cells are
 * ignored.
 */
package app.payees.search

import nz.co.belretro.droidbanking.payees.search.logic.models.PayeeCompanySearchModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Handles clicks on [PayeeCompanySearchModel] rows of the payee company list.
 */
class PayeeCellClickListener(val viewModel: PayeeSearchViewModel) : CellViewHolder.OnCellClickListener {
  override fun onCellClick(position: Int) {
    val model = viewModel.searchState.cells
    if (position < model.size) {
      val cellModel = (model[position] as SGCellModel)
      // Only regard cell clicks on company rows.
      if (cellModel.getCellType() == 1) {
        viewModel.hideKeyboardEvents.value = null

        val company = cellModel as PayeeCompanySearchModel
        // rank holds the companyKey that buildSectionedList copied from each DalnoToCompany.
        val rank = company.rank
        val name = company.title.get()
        viewModel.openPayee(rank, name)
      }
    }
  }
}
