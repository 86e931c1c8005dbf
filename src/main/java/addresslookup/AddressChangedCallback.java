package addresslookup;

import androidx.databinding.Observable;

import app.addresslookup.AddressChangeViewModel;

// Re-validates the first address line whenever it holds a value
public final class AddressChangedCallback extends Observable.OnPropertyChangedCallback {

    public final AddressChangeViewModel owner;

    public AddressChangedCallback(AddressChangeViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        CharSequence value = owner.getFormModels().getAddressLine1Cell().value.get();
        // A null or empty line skips validation, so clearing the field never triggers it.
        if (value != null && value.length() != 0) {
            owner.validateAddressLine1();
        }
    }
}
