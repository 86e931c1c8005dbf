/*
 * Backs one row of the top-five category list by exposing observable fields for data binding
 * around the given CategoryDTO. The init block picks the row layout and links the fields, so
 * setting enabled updates alpha and setting highlighted updates textType. Code outside this class
 * sets text and rank.
 */
package nz.co.belretro.droidbanking.activity.category.comparison.logic

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class GartaLinTopFiveCategoryCellModel(val category: CategoryDTO) : SGCellModel() {

    /**
     * Holds null until a caller sets it, because no initial value is given.
     */
    val text = ObservableField<String>()
    val rank = ObservableInt(0)
    val highlighted = ObservableBoolean(false)
    val enabled = ObservableBoolean(true)
    val textType = ObservableField(SGTextType.SGTextLabel)
    /**
     * The starting value of 1f matches enabled starting true. After that it changes only through
     * the enabled callback.
     */
    val alpha = ObservableFloat(1f)

    init {
        layoutId = R.layout.category_comparison_top_five_category_cell

        // ObservableBoolean notifies only when the value actually changes, so repeated sets to the
        // same state do nothing. Disabled rows fade to 30% opacity.
        enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                alpha.set(if (enabled.get()) { 1f } else { 0.3f })
            }
        })

        highlighted.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                // Highlighted rows switch to the small header style, and rows that are not
                // highlighted go back to the label style.
                textType.set(if (highlighted.get()) { SGTextType.SGTextHeaderSmall } else { SGTextType.SGTextLabel })
            }
        })
    }
}
