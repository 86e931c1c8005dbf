/*
 * Runs the view model's city validation on each data-binding property change; unlike
 * IrdNumberEnteredCallback, it never removes itself.
 */
package app.addresslookup;

import androidx.databinding.Observable;

// Re-validates the city whenever it holds a value
public final class NonEmptyCityCallback extends Observable.OnPropertyChangedCallback {

    public final AddressChangeViewModel owner;

    public NonEmptyCityCallback(AddressChangeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        // The value is read from the owner's city cell, not from the observable passed in, so
        // which source fired does not matter.
        CharSequence value = owner.getFormModels().getCityCell().value.get();
        if (value != null && value.length() != 0) {
            owner.validateCity();
        }
    }
}
