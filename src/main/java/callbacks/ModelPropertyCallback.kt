/*
 * Reloads a base data cell's image on each property change it hears; each public constructor wraps
 * one cell type and its model in a closure, so one callback class serves both kinds.
 */
package callbacks

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel

/**
 * Reloads a base data cell's image when its model's image URL changes.
 */
class ModelPropertyCallback private constructor(private val reload: () -> Unit) : Observable.OnPropertyChangedCallback() {

    constructor(cell: SGCellBaseDataTwoD, model: SGCellBaseDataTwoDModel) : this({ cell.loadImage(model) })

    constructor(cell: SGCellBaseDataThreeA, model: SGCellBaseDataThreeAModel) : this({ cell.loadImage(model) })

    /**
     * Ignores which property changed: every notification reloads the image.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) = reload()
}
