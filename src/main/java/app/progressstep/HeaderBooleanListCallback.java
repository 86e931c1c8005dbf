/*
 * Redraws a progress-stepper header model whenever an observable list of Booleans changes, with
 * each of the five list events mapped to one updateDisplay call. Positions and counts passed with
 * the events are ignored, so any change, however small, triggers a full display update, and no
 * step clamping happens here.
 */
package app.progressstep;

import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;

public final class HeaderBooleanListCallback extends ObservableList.OnListChangedCallback<ObservableList<Boolean>> {

    /**
     * The header model that every list event is forwarded to; set once in the constructor.
     */
    public final SGCellProgressStepperHeaderModel model;

    public HeaderBooleanListCallback(SGCellProgressStepperHeaderModel model) {
        this.model = model;
    }

    @Override
    public final void onChanged(ObservableList<Boolean> observableList) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeChanged(ObservableList<Boolean> sender, int positionStart, int itemCount) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeInserted(ObservableList<Boolean> sender, int positionStart, int itemCount) {
        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeMoved(
            ObservableList<Boolean> sender,
            int fromPosition,
            int toPosition,
            int itemCount) {

        this.model.updateDisplay();
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<Boolean> sender, int positionStart, int itemCount) {
        this.model.updateDisplay();
    }
}
