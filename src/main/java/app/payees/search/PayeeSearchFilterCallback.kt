/*
 * Rebuilds the payee search results whenever an observed property changes, using the search
 * model's label as the query. It first sets whether a "someone new" result row shows, and with
 * what text. It then either keeps the view model's full section list or builds a filtered list of
 * matching simple cells under letter headers. Finally it replaces the search state's cells and
 * signals that results changed.
 */
package app.payees.search

import androidx.databinding.Observable
import java.util.Locale
import nz.co.belretro.droidbanking.payees.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.util.StringUtil

internal class PayeeSearchFilterCallback(private val viewModel: PayeeSearchViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val rawSearchString = viewModel.searchState.searchModel.label.get()!!
        val searchString = StringUtil.trimNullable(rawSearchString)!!

        val searchState = viewModel.searchState

        // The blank test uses the raw label, while the formatted text uses the trimmed one.
        if (StringUtil.isBlank(rawSearchString)) {
            searchState.hasResults.set(false)
        } else {
            searchState.searchText.set(viewModel.app.getString(R.string.PayeeSearch_SomeoneNew, searchString))
            searchState.hasResults.set(true)
        }

        var cells: List<SGCellModel> = viewModel.sectionItems

        // An empty trimmed query leaves the list as the unfiltered section items, so no extra gap
        // is appended.
        if (!searchString.isEmpty()) {
            val filteredCells: MutableList<SGCellModel> = ArrayList()
            var letter: String? = null
            val lowerSearchString = searchString.lowercase(Locale.ENGLISH)

            // Only simple cells can be kept, so every other cell in the section list is dropped
            // and new headers are built instead.
            for (model in cells) {
                if (model.getCellType() == 1) {      // simple cell
                    val simpleCell = model as SGCellSimpleModel
                    val title = simpleCell.title

                    // Both sides are lowercased with the English locale, making the match
                    // case-insensitive and independent of the device locale.
                    if (title.get().orEmpty().lowercase(Locale.ENGLISH).contains(
                            lowerSearchString, false
                        )
                    ) {
                        val titleChar = PayeeSearchViewModel.indexLetter(title.get()!!)

                        // A header is added only when the letter differs from the previous match.
                        // Three matches with index letters X, X, Y give a line break, X header,
                        // two cells, a line break, Y header and one cell.
                        if (letter == null || letter != titleChar) {
                            val letterHeader = SGCellSectionHeaderModel()
                            letterHeader.titleColor.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
                            letterHeader.title.set(titleChar)
                            filteredCells.add(SGCellSectionLineBreakModel())
                            filteredCells.add(letterHeader)
                            letter = titleChar
                        }
                        filteredCells.add(simpleCell)
                    }
                }
            }

            filteredCells.add(SGCellSectionGapModel())
            cells = filteredCells
        }

        // The list is cleared and refilled in place rather than swapped for a new one.
        searchState.cells.clear()
        searchState.cells.addAll(cells)

        // The assigned null carries no data. It is set after the cells are replaced, so observers
        // see the new list.
        viewModel.searchResultsChangedEvents.value = null
    }
}
