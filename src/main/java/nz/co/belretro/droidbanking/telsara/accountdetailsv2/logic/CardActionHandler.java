/*
 * Handles a style guide notification's actions by driving the business account summary view model.
 * The primary action switches the summary to its card view, and the dismiss action does nothing.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic;

import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class CardActionHandler
        implements SGNotificationActionModel.ActionListener {

    public final BusinessAccountSummaryViewModelV2 viewModel;

    public CardActionHandler(BusinessAccountSummaryViewModelV2 viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Selects the Card summary type first, then marks the card as selected.
     */
    @Override
    public final void onPrimary() {
        viewModel.selectSummaryCardType(BusinessAccountSummaryViewModelV2.SummaryCardType.Card);
        viewModel.setCardSelected(true);
    }

    @Override
    public final void onDismiss() {
    }
}
