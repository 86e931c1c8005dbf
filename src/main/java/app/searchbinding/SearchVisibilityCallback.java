/*
 * Whenever the observed object signals any property change, the owner cell re-applies gravity from
 * the model held since construction.
 */
package app.searchbinding;

import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.styleguide.cells.search.SGCellBasicSearchModel;

/**
 * Forwards property changes of the search model to {@link BasicSearchCell}.
 */
public final class SearchVisibilityCallback extends Observable.OnPropertyChangedCallback {
    public final BasicSearchCell owner;
    public final SGCellBasicSearchModel model;

    public SearchVisibilityCallback(BasicSearchCell owner, SGCellBasicSearchModel model) {
        this.owner = owner;
        this.model = model;
    }

    /**
     * Neither sender nor propertyId is checked, so a change to any property triggers the gravity
     * update.
     */
    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        owner.setGravityOnTextView(model);
    }
}
