/*
 * Filters a list of style-guide cell models by a text query. Each cell type's text fields are
 * matched without regard to case, and the cells that match come back in their original order.
 * Basic-search, three-A and two-D cells are cloned first, and the clone has the matched text set
 * in bold with a custom typeface span. An empty query returns the input list itself. A query that
 * matches nothing returns a single centred cell showing the text last passed to setNoResultsText.
 * The context is used only to load the bold font for highlights.
 */
package styleguide.cellsearch

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import styleguide.search.SearchFilter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan
import nz.co.belretro.droidbanking.styleguide.text.FontFamily

class CellSearchFilter(val context: Context) : SearchFilter {
    /**
     * Shown in the placeholder cell when no cell matches. It stays empty until setNoResultsText is
     * called, so that call must come before filtering for the placeholder to show any text.
     */
    private var noResultsText: String = ""

    override fun filterCells(query: String, currentList: List<SGCellModel>): List<SGCellModel> {
        val resultsList = ArrayList<SGCellModel>()
        // With no query there is nothing to match or highlight, so the list comes back unchanged
        // and no placeholder is added, even when the list is empty.
        if (query.isEmpty()) {
            return currentList
        }

        currentList.forEach { filterCell ->
            var cell = filterCell
            // Flexi, simple and toggle cells are matched but added as they are, without
            // highlighting. A flexi cell's title is its name (a payee's, an account's).
            val cellTextList: List<String> = when (cell) {
                is SGCellFlexiModel -> {
                    listOf(cell.titleText.get() ?: "", cell.subtitleText.get() ?: "", cell.valueText.get() ?: "")
                }
                is SGCellSimpleModel -> {
                    listOf(cell.title.get() ?: "")
                }
                is SGCellBasicSearchModel -> {
                    // The highlight is set on a clone, and the clone, not the model from
                    // currentList, is what goes into the results.
                    cell = cell.clone()
                    val titleText = cell.text.get() ?: ""
                    if (titleText.contains(
                            query, true
                        )
                    ) {
                        // Only the first occurrence, ignoring case, is bolded. For the title "Auto
                        // Payment" and the query "pay", startIndex is 5 and end is 8, so the span
                        // covers "Pay".
                        val startIndex = titleText.indexOf(
                            query, 0, true
                        )
                        val end = startIndex + query.length
                        val spannableString = SpannableStringBuilder(titleText)
                        spannableString.setSpan(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(context, R.font.serranopro_bold),
                                FontFamily.SERRANOPRO_BOLD.font,
                            ), startIndex, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        cell.text.set(spannableString)
                    }
                    // The matching step below uses the text read before the span was applied.
                    listOf(titleText.toString())
                }
                is SGCellBaseDataThreeAModel -> {
                    cell = cell.clone()
                    val cellTitle = cell.primaryText.get() ?: ""
                    val cellValue = cell.secondaryText.get() ?: ""
                    val cellSubtitle = cell.tertiaryText.get() ?: ""
                    val cellCaption = cell.captionText.get() ?: ""
                    // Each field is replaced with a SpannableString whether it matched or not.
                    // highlightMatch bolds only the first hit within each field, so one query can
                    // be bolded in several fields of the same cell.
                    cell.primaryText.set(highlightMatch(query, cellTitle))
                    cell.secondaryText.set(highlightMatch(query, cellValue))
                    cell.tertiaryText.set(highlightMatch(query, cellSubtitle))
                    cell.captionText.set(highlightMatch(query, cellCaption))
                    listOf(
                        cellTitle.toString(),
                        cellValue.toString(),
                        cellSubtitle.toString(),
                        cellCaption.toString(),
                    )
                }
                is SGCellBaseDataTwoDModel -> {
                    cell = cell.clone()
                    val cellTitle = cell.primaryText.get() ?: ""
                    val cellValue = cell.secondaryText.get() ?: ""
                    cell.primaryText.set(highlightMatch(query, cellTitle))
                    cell.secondaryText.set(highlightMatch(query, cellValue))
                    listOf(
                        cellTitle.toString(),
                        cellValue.toString(),
                    )
                }
                is SGCellToggleModel -> {
                    listOf(cell.title.get() ?: "")
                }
                else -> {
                    listOf()
                }
            }

            // A cell is kept when any of its collected fields contains the query, ignoring case.
            // Cell types that fall to the else branch have no fields, so they never match.
            val anyCellFieldInHierarchyMatches = cellTextList.any {
                it.isNotEmpty() && it.contains(query, true)
            }

            if (anyCellFieldInHierarchyMatches) {
                resultsList.add(cell)
            }
        }
        // The placeholder is added only when nothing matched, so callers always get at least one
        // cell back for a non-empty query.
        if (resultsList.isEmpty()) {
            val noResultMsgCell = CellCenteredModel()
            noResultMsgCell.title.set(noResultsText)
            resultsList.add(noResultMsgCell)
        }
        return resultsList
    }

    /**
     * Returns content as a SpannableString, with a bold typeface span over the first occurrence of
     * query, ignoring case, if there is one. The span is built on a SpannableStringBuilder and
     * copied into a SpannableString with valueOf, so both branches return the same type.
     */
    private fun highlightMatch(query: String, content: CharSequence): SpannableString {
        return if (content.contains(query, true)) {
            val startIndex = content.indexOf(query, 0, true)
            val end: Int = startIndex + query.length
            val spannableString = SpannableStringBuilder(content)
            spannableString.setSpan(
                CustomTypefaceSpan(
                    ResourcesCompat.getFont(context, R.font.serranopro_bold),
                    FontFamily.SERRANOPRO_BOLD.font,
                ), startIndex, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            SpannableString.valueOf(spannableString)
        } else {
            SpannableString(content)
        }
    }

    override fun setNoResultsText(noResultsText: String) {
        this.noResultsText = noResultsText
    }
}
