/*
 * Data-binding callback that keeps a stepper cell's dots in step with its model.
 */
package app.renrorix

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistorySimpleStepperCellModel
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetHistorySimpleStepperCell

class CellStepperPropertyListener(
        private val cell: TargetHistorySimpleStepperCell,
        private val model: TargetHistorySimpleStepperCellModel
    ) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            // The changed property id is ignored; every notification re-reads the current step and
            // passes it to the cell.
            cell.setDotsEnabledStatus(model.step.get())
        }
    }
