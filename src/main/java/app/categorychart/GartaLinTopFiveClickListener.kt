/*
 * Handles taps on the top-five category list by toggling an enabled category cell's highlight and
 * keeping viewModel.selectedCategories in step with it. After each accepted change, the whole
 * selection is written to personal shared preferences as JSON. All cells are re-enabled when four
 * are selected, and applyTopFiveSelection is called last so it sees the updated list.
 */
package app.categorychart

import app.gartalin.CategorySelectionViewModel
import com.google.gson.Gson
import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinTopFiveBottomSheetFragment
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class GartaLinTopFiveClickListener(val fragment: GartaLinTopFiveBottomSheetFragment) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        val viewModel: CategorySelectionViewModel = fragment.viewModel
        val cellModels: CategorySelectionViewModel.CellModelList = viewModel.cellModels
        // position indexes cellModels.cells directly; a tap on a cell of another type or on a
        // disabled category cell does nothing.
        val cellModel: SGCellModel? = cellModels.cells[position]
        if (cellModel is GartaLinTopFiveCategoryCellModel) {
            val categoryCellModel: GartaLinTopFiveCategoryCellModel = cellModel
            if (categoryCellModel.enabled.get()) {
                val newHighlightedState: Boolean = !categoryCellModel.highlighted.get()
                val highlighted: Boolean = categoryCellModel.highlighted.get()
                val selectedCategories: MutableList<CategoryDTO> = viewModel.selectedCategories
                // A highlighted category can't be deselected while only two are selected
                if (!highlighted || selectedCategories.size != 2) {
                    categoryCellModel.highlighted.set(newHighlightedState)

                    if (categoryCellModel.highlighted.get()) {
                        selectedCategories.add(categoryCellModel.category)
                    } else {
                        // remove drops the first entry equal to the category and leaves the list
                        // unchanged if none matches.
                        selectedCategories.remove(categoryCellModel.category)
                    }
                    val gson: Gson = Gson()
                    // categoryListType gives Gson the list's element type. The preference is
                    // rewritten on every accepted tap, so it holds the list as it stands after
                    // this one.
                    val json: String = gson.toJson(selectedCategories, viewModel.categoryListType)
                    viewModel.sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.CATEGORY_COMPARISON_TOP_FIVE_CUSTOM_TOP_FIVE, json)

                    // With four categories selected, every category cell is enabled
                    if (selectedCategories.size == 4) {
                        for (item: Any? in cellModels.cells) {
                            if (item is GartaLinTopFiveCategoryCellModel) {
                                (item as GartaLinTopFiveCategoryCellModel?)!!.enabled.set(true)
                            }
                        }
                    }
                    viewModel.applyTopFiveSelection()
                }
            }
        }
    }
}
