/*
 * Property-change listener that triggers AddressChangeViewModel.validatePostcode on each postcode
 * change and stays registered.
 */
package app.addresslookup;

import androidx.databinding.Observable;

// Re-validates the postcode whenever it holds a value
public final class NonEmptyPostcodeCallback extends Observable.OnPropertyChangedCallback {

    public final AddressChangeViewModel owner;

    public NonEmptyPostcodeCallback(AddressChangeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        CharSequence value = owner.getFormModels().getPostcodeCell().value.get();
        // A cleared postcode, null or of length 0, makes no validation call, so emptying the field
        // triggers no postcode check.
        if (value != null && value.length() != 0) {
            owner.validatePostcode();
        }
    }
}
