/*
 * Handles the change-repayment alternative with the same steps as the lump-sum listener. On the
 * primary action it logs the shared event id with the result "Change repayment". It then builds an
 * intent for MeldaVexActivity carrying the view model's account id and posts it with request code
 * 1002 to launchForResult.
 */
package app.alrolia.actions;

import android.content.Intent;

import app.logging5.EventLoggerProvider;
import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.alrolia.common.AlroLiaAnalyticConstant;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.modules.addressables.TelsaRaAddressable.MeldaVexActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class AlroLiaMeldaVexActionListener
    implements SGNotificationActionModel.ActionListener
{
    public final AlroLiaComposeViewModel viewModel;

    public AlroLiaMeldaVexActionListener(AlroLiaComposeViewModel viewModel)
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
        // The diversion type is the same native-feature text used by the lump-sum listener.
        // Analytics therefore groups both choices under one diversion type and separates them by
        // result.
        EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
        eventBuilder.setId("startSecureMessage:4.tryAlternative");
        eventBuilder.putData("result", "Change repayment");
        eventBuilder.putData("diversionType",
            AlroLiaAnalyticConstant.DiversionType.NATIVE_FEATURE.getEventText());
        eventBuilder.build(viewModel.eventLogger);

        // As in the lump-sum listener, a missing account id is sent as an empty string rather than
        // null.
        Intent intent = this.viewModel.busNavigator.createIntent(
            MeldaVexActivity.INSTANCE,
            new MeldaVexActivity.Arguments(
                viewModel.accountId != null ? viewModel.accountId : ""
            )
        );

        // The request codes used by the listeners are 1001, 1002 and 1004. Because they differ,
        // results can be told apart if they reach the same handler.
        viewModel.launchForResult.setValue(new Pair<>(
            intent, 1002)
        );
    }
}
