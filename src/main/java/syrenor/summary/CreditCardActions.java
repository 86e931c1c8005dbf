/*
 * Connects the confirmation bottom sheet's buttons to the credit card summary view model. Each
 * button logs an event with a fixed id through the view model's event logger and then resets a
 * state holder to null; confirm also calls launchRewardsOk before that reset.
 */
package syrenor.summary;

import androidx.lifecycle.ViewModelKt;

import app.logging5.EventLoggerProvider;
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;

public final class CreditCardActions extends SGConfirmationBottomSheet.SheetArguments {

    public final CreditCardAccountSummaryViewModel viewModel;

    public CreditCardActions(final CreditCardAccountSummaryViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    /**
     * Triggered when the user clicks the confirm button.
     */
    @Override
    public final void onConfirm() {
        CreditCardAccountSummaryViewModel viewModel = this.viewModel;
        // Throws NullPointerException here if the stored view model is null, before anything is
        // logged.
        viewModel.getClass();
        // The event is built and logged before any state change, so it is recorded even if a later
        // step throws.
        EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
        eventBuilder.setId("BNZRewards:OKButtonTapped");
        eventBuilder.build(viewModel.getEventLogger());
        viewModel.launchRewardsOk();
        viewModel.rewardsConfirmState.setValue(null);
    }

    /**
     * Triggered when the user clicks the cancel button.
     */
    @Override
    public final void onCancel() {
        CreditCardAccountSummaryViewModel viewModel = this.viewModel;
        viewModel.getClass();
        EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
        eventBuilder.setId("BNZRewards:CancelButtonTapped");
        eventBuilder.build(viewModel.getEventLogger());
        viewModel.rewardsCancelState.setValue(null);
    }
}
