package styleguide.search

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Filters a cell picker's cells by the search text; with no match the result holds one cell with
 * the no-results text.
 */
interface SearchFilter {
    fun filterCells(query: String, currentList: List<SGCellModel>): List<SGCellModel>

    fun setNoResultsText(noResultsText: String)
}
