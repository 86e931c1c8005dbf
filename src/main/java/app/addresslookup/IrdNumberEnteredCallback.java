/*
 * Listens to the IRD number field and, once it holds text, has TaxDetailsViewModel recompute its
 * default tax rate with a false flag.
 */
package app.addresslookup;

import androidx.databinding.Observable;

// Fires once: stops listening after the first non-empty IRD number
public final class IrdNumberEnteredCallback extends Observable.OnPropertyChangedCallback {

    public final TaxDetailsViewModel owner;

    public IrdNumberEnteredCallback(TaxDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        String value = owner.getUiState().getIrdNumberForm().value.get();

        // Null and empty values are ignored, which keeps the listener registered.
        if (value != null && value.length() > 0) {
            owner.updateDefaultTaxRate(false);
            owner.getUiState().getIrdNumberForm().value.removeOnPropertyChangedCallback(this);
        }
    }
}
