/*
 * Keeps a progress-stepper header model in step with an observable list of strings. Every change
 * event calls updateDisplay, and insertions first clamp the model's current step through the
 * static clampCurrentStep.
 */
package app.progressstep;

import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;

public final class HeaderListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<String>> {

    /**
     * Target model for all five list events.
     */
    public final SGCellProgressStepperHeaderModel model;

    public HeaderListChangedCallback(SGCellProgressStepperHeaderModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void onChanged(ObservableList<String> observableList) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
        // Clamping precedes updateDisplay so the display is computed from the adjusted step;
        // removals, moves and replacements only update the display without clamping.
        SGCellProgressStepperHeaderModel.clampCurrentStep(this.model);
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
        this.model.updateDisplay();
    }
}
