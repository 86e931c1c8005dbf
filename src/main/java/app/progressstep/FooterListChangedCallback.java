/*
 * Forwards every change event of an observable list of strings to a progress-stepper footer model
 * so its displayed state is recomputed. Insertions also clamp the model's current step first.
 */
package app.progressstep;

import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

public final class FooterListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<String>> {

    /**
     * Held for the callback's lifetime; every list event goes to this model.
     */
    public final SGCellProgressStepperFooterModel model;

    public FooterListChangedCallback(SGCellProgressStepperFooterModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void onChanged(ObservableList<String> observableList) {
        model.refreshState();
    }

    @Override
    public final void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
        model.refreshState();
    }

    @Override
    public final void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
        // Clamping runs before refreshState so the refresh sees the adjusted step; the other four
        // events leave the step as is and only refresh.
        SGCellProgressStepperFooterModel.clampCurrentStep(model);
        model.refreshState();
    }

    @Override
    public final void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {
        model.refreshState();
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
        model.refreshState();
    }
}
