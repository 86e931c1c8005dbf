/*
 * Dialog listener for TaxDetailsViewModel: confirming validates and saves, while declining rolls
 * the IRD number, PIR and tax-rate fields back to the customer's stored details and refreshes the
 * form state.
 */
package app.addresslookup;

import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRateDTO;
import nz.co.belretro.droidbanking.features.customerdetails.models.TaxDetailsDTO;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class TaxDetailsDialogCallback extends SGMaterialAlertDialogFragment.ActionListener {

    public final TaxDetailsViewModel owner;

    public TaxDetailsDialogCallback(TaxDetailsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        owner.validateAndSave();
    }

    @Override
    public void onNegative() {
        // restore the saved tax details
        TaxDetailsDTO taxDetails = owner.getCustomer().getTaxDetails();
        // A customer without tax details gets the IRD field set to null rather than keeping the
        // typed text.
        owner.getUiState().getIrdNumberForm().value.set(
                taxDetails != null
                        ? taxDetails.getIrdNumber() : null);

        PrescribedInvestorRateDTO originalPir = owner.getOriginalPir();
        // Without an original PIR, the PIR cell and the current PIR selection stay as they are.
        if (originalPir != null) {
            owner.getUiState().getPirForm().value.set(originalPir.getPirRate());
            owner.setSelectedPir(null);
        }

        TaxDetailsDTO currentTaxDetails = owner.getCustomer().getTaxDetails();
        // The tax-rate field is rebuilt and its selection cleared only when a stored rate exists;
        // otherwise the pending tax-rate choice is kept.
        if (currentTaxDetails != null && currentTaxDetails.getTaxRateOnInterestEarned() != null) {
            owner.setupTaxRateField();
            owner.setSelectedTaxRate(null);
        }
        // Runs in every case, after all fields are restored.
        owner.updateFormState();
    }
}
