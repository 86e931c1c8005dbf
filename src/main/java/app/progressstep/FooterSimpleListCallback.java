/*
 * Recomputes a progress-stepper footer model's state on every change to an observable list of
 * strings. Unlike FooterListChangedCallback it never clamps the current step, so each of the five
 * events, insertion included, leads to the same single refreshState call. Positions and counts
 * passed with the events are ignored.
 */
package app.progressstep;

import androidx.databinding.ObservableList;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

public final class FooterSimpleListCallback extends ObservableList.OnListChangedCallback<ObservableList<String>> {

    /**
     * The footer model every list event is forwarded to; fixed at construction.
     */
    public final SGCellProgressStepperFooterModel model;

    public FooterSimpleListCallback(SGCellProgressStepperFooterModel model) {
        this.model = model;
    }

    @Override
    public final void onChanged(ObservableList<String> observableList) {
        this.model.refreshState();
    }

    @Override
    public final void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
        this.model.refreshState();
    }

    @Override
    public final void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
        this.model.refreshState();
    }

    @Override
    public final void onItemRangeMoved(
            ObservableList<String> sender,
            int fromPosition,
            int toPosition,
            int itemCount) {

        this.model.refreshState();
    }

    @Override
    public final void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
        this.model.refreshState();
    }
}
