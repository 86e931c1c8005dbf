/*
 * Carousel binding fixed to one view model and one term loan account; each position change
 * forwards the new index with both to the static logCarouselScrolled, exactly as
 * TermLoanSelectionHandler does.
 */
package app.accounts.viewmodel;

import carousel.SGCellCarouselBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountDetailsViewModelV2;
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;

public final class TermLoanSelectionListener implements SGCellCarouselBinding {
    public final BusinessAccountDetailsViewModelV2 viewModel;
    public final TermLoanAccount account;

    public TermLoanSelectionListener(final BusinessAccountDetailsViewModelV2 viewModel, final TermLoanAccount account) {
        this.viewModel = viewModel;
        this.account = account;
    }

    @Override
    public void onPositionChanged(final int index) {
        BusinessAccountDetailsViewModelV2.logCarouselScrolled(viewModel, index, account);
    }
}
