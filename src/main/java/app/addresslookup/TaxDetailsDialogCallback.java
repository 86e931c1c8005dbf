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

    /**
     * Reverts the form to the customer's stored tax values instead of saving.
     */
    @Override
    public void onNegative() {
        // restore the saved tax details
        TaxDetailsDTO taxDetails = owner.getCustomer().taxDetails;
        // With no stored tax details, the IRD number field is cleared to null.
        owner.uiState.irdNumberCell.value.set(
                taxDetails != null
                        ? taxDetails.irdNumber : null);

        PrescribedInvestorRateDTO originalPir = owner.originalPir;
        // Without an original PIR, the rate cell and the current PIR selection stay as they are.
        if (originalPir != null) {
            owner.uiState.taxRateCell.value.set(originalPir.getPirRate());
            owner.selectedPir = null;
        }

        TaxDetailsDTO currentTaxDetails = owner.getCustomer().taxDetails;
        if (currentTaxDetails != null && currentTaxDetails.taxRateOnInterestEarned != null) {
            owner.setupTaxRateField();
            owner.selectedTaxRate = null;
        }
        // Runs last so the form state sees every restored value.
        owner.updateFormState();
    }
}
