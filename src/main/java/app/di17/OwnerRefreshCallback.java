package app.di17;

import androidx.databinding.Observable;

/**
 * Re-applies the current group selection whenever the observed property changes.
 */
public final class OwnerRefreshCallback extends Observable.OnPropertyChangedCallback {
    public final TermSelectionViewModel viewModel;

    public OwnerRefreshCallback(TermSelectionViewModel termSelectionViewModel) {
        this.viewModel = termSelectionViewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        TermSelectionViewModel termSelectionViewModel = this.viewModel;
        // The property id and source are ignored. Any change re-selects whatever group is selected
        // now.
        termSelectionViewModel.selectGroup(termSelectionViewModel.getSelectModel().selectedIndex.get());
    }
}
