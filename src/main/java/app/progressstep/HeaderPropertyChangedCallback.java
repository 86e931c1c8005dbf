/*
 * Handles any property change on the observed object, ignoring which property id fired, by
 * clamping the header model's current step and then calling updateDisplay, so the display uses the
 * clamped step.
 */
package app.progressstep;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;

public final class HeaderPropertyChangedCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellProgressStepperHeaderModel model;

    public HeaderPropertyChangedCallback(SGCellProgressStepperHeaderModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(
            Observable observable,
            int propertyId) {

        SGCellProgressStepperHeaderModel.clampCurrentStep(this.model);
        this.model.updateDisplay();
    }
}
