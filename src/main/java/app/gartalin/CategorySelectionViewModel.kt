/*
 * Holds the state of a category selection screen: two radio models, an observable list of cell
 * models and an observable list of selected categories. When selectionCallback is registered on
 * the selected list, each insertion or removal rewrites the optional basic message as a count out
 * of five, or blanks it while the limit radio is checked. setAllTopFiveChecked turns every
 * top-five cell on or off at once. applyTopFiveSelection acts only at five selections and leaves
 * just the highlighted top-five cells enabled.
 */
package app.gartalin

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import applynow.data.CategoryDataSource
import java.lang.reflect.Type
import app.json.TypeToken
import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.prefs.PreferenceStore

class CategorySelectionViewModel(
        val cachedCategoryProvider: CategoryDataSource,
        val sharedPreferencesProvider: PreferenceStore,
        val app: Application) : AndroidViewModel(app) {

    val updateDataEvent = SingleLiveEvent<Void?>()
    /**
     * Exposes updateDataEvent as read-only LiveData, so observers can watch it but cannot post to
     * it.
     */
    val events = Events(updateDataEvent)

    /**
     * Stays null until set from outside, and while it is null updateSelectionMessage changes
     * nothing.
     */
    var basicMessageModel: SGCellBasicMessageModel? = null
    val allRadioModel = SGCellRadioModel()
    val limitRadioModel = SGCellRadioModel()
    @JvmField val cellModels = CellModelList()
    val selectedCategories = ObservableArrayList<CategoryDTO>()
    /**
     * Keeps the reflective type of List<CategoryDTO?> through the TypeToken subclass below, so the
     * generic argument survives erasure.
     */
    val categoryListType: Type = CategoryListTypeToken().type

    /**
     * Reacts only to insertions and removals, because only those change the selected count; the
     * change and move callbacks do nothing.
     */
    val selectionCallback: ObservableList.OnListChangedCallback<ObservableList<CategoryDTO>> = object : ObservableList.OnListChangedCallback<ObservableList<CategoryDTO>>() {
        override fun onChanged(sender: ObservableList<CategoryDTO>) {}

        override fun onItemRangeChanged(sender: ObservableList<CategoryDTO>, positionStart: Int, itemCount: Int) {}

        override fun onItemRangeInserted(sender: ObservableList<CategoryDTO>, positionStart: Int, itemCount: Int) {
            updateSelectionMessage()
        }

        override fun onItemRangeMoved(sender: ObservableList<CategoryDTO>, fromPosition: Int, toPosition: Int, itemCount: Int) {}

        override fun onItemRangeRemoved(sender: ObservableList<CategoryDTO>, positionStart: Int, itemCount: Int) {
            updateSelectionMessage()
        }
    }

    fun updateSelectionMessage() {
        // When the limit radio is checked the counter is cleared; otherwise it shows the count, so
        // two selections give "2/5".
        if (limitRadioModel.checked.get()) {
            basicMessageModel?.text?.set("")
        } else {
            basicMessageModel?.text?.set(selectedCategories.size.toString() + "/5")
        }
    }

    /**
     * Sets the enabled flag, not a checked state, on each top-five cell and skips every other cell
     * type.
     */
    fun setAllTopFiveChecked(checked: Boolean) {
        cellModels.cells.forEach { cellModel ->
            if (cellModel is GartaLinTopFiveCategoryCellModel) {
                cellModel.enabled.set(checked)
            }
        }
    }

    fun applyTopFiveSelection() {
        // Does nothing unless exactly five categories are selected; at five, highlighted top-five
        // cells stay enabled and the others are disabled.
        if (selectedCategories.size == 5) {
            cellModels.cells.forEach { cellModel ->
                if (cellModel is GartaLinTopFiveCategoryCellModel) {
                    cellModel.enabled.set(cellModel.highlighted.get())
                }
            }
        }
    }

    class CellModelList {
        @JvmField val cells = ObservableArrayList<SGCellModel>()
    }

    data class Events(val updateData: LiveData<Void?>)

    private class CategoryListTypeToken : TypeToken<List<CategoryDTO?>?>() {}

}
