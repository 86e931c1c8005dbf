package app.addresslookup;

import androidx.databinding.Observable;

// Re-validates address line 1 whenever it holds a value
public final class NonEmptyTaxFieldCallback extends Observable.OnPropertyChangedCallback {

    public final AddressChangeViewModel owner;

    public NonEmptyTaxFieldCallback(AddressChangeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        // The cell is fetched through owner.getFormModels() on every call, not captured once, so a
        // replaced cell is still read.
        CharSequence value = owner.getFormModels().getAddressLine1Cell().value.get();
        if (value != null && value.length() != 0) {
            owner.validateAddressLine1();
        }
    }
}
