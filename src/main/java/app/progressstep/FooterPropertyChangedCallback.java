/*
 * Reacts to any property change on the observed object, whatever the property id, by clamping the
 * footer model's current step and then refreshing its state, in that order.
 */
package app.progressstep;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

public final class FooterPropertyChangedCallback extends Observable.OnPropertyChangedCallback {

    public final SGCellProgressStepperFooterModel model;

    public FooterPropertyChangedCallback(SGCellProgressStepperFooterModel model) {
        this.model = model;
    }

    @Override
    public final void onPropertyChanged(
            Observable observable,
            int propertyId) {

        SGCellProgressStepperFooterModel.clampCurrentStep(this.model);
        this.model.refreshState();
    }
}
