/*
 * Carousel binding tied to one view model and one term loan account. On each position change it
 * passes the new index, that view model and that account to the view model's static
 * logCarouselScrolled.
 */
package app.accounts.viewmodel;

import carousel.SGCellCarouselBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;

public final class TermLoanSelectionHandler implements SGCellCarouselBinding {
    public final BusinessAccountDetailsViewModelV2 viewModel;
    public final TermLoanAccount account;

    public TermLoanSelectionHandler(final BusinessAccountDetailsViewModelV2 viewModel, final TermLoanAccount account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public void onPositionChanged(final int index) {
        BusinessAccountDetailsViewModelV2.logCarouselScrolled(viewModel, index, account);
    }
}
