/*
 * Handles the notification's primary action in two steps. It first sends an analytics event saying
 * the user chose the lump-sum alternative. It then builds an intent for the lump-sum screen for
 * the view model's current account and posts it with request code 1001 to launchForResult. Because
 * the event is built and sent before any navigation work begins, the event goes out even if
 * building the intent fails.
 */
package app.alrolia.actions;

import android.content.Intent;

import app.logging5.EventLoggerProvider;
import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable.LumpsumActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class AlroLiaLumpSumActionListener
        implements SGNotificationActionModel.ActionListener
{
    /**
     * The view model supplies the event logger, the navigator, the account id and the
     * launchForResult holder. This listener keeps that view model for its whole lifetime.
     */
    public final AlroLiaComposeViewModel viewModel;

    public AlroLiaLumpSumActionListener(AlroLiaComposeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onPrimary()
    {
        // The event id is shared with the change-repayment listener, so only the "result" value
        // tells the two choices apart.
        EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
        eventBuilder.setId("startSecureMessage:4.tryAlternative");
        eventBuilder.putData("result", "BusinessLoanLumpSum");
        eventBuilder.putData("diversionType",
            AlroLiaAnalyticConstant.DiversionType.NATIVE_FEATURE.getEventText());
        eventBuilder.build(viewModel.eventLogger);

        // A null accountId becomes an empty string, so the lump-sum screen always receives a
        // non-null argument.
        Intent intent = this.viewModel.busNavigator.createIntent(
            LumpsumActivity.INSTANCE,
            new LumpsumActivity.Arguments(viewModel.accountId != null ? viewModel.accountId : "")
        );

        viewModel.launchForResult.setValue(new Pair<>(
            intent, 1001)
        );
    }
}
