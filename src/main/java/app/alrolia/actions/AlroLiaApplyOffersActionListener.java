/*
 * Turns the notification's primary action into a request to open the offers screen, preset to load
 * offers under the "Insurances" parent category. The intent is not started here. It is paired with
 * request code 1004 and posted to the view model's launchForResult.
 */
package app.alrolia.actions;

import android.content.Intent;

import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel;
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable.ApplyNowOffersActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class AlroLiaApplyOffersActionListener
    implements SGNotificationActionModel.ActionListener
{
    public final AlroLiaComposeViewModel viewModel;

    public AlroLiaApplyOffersActionListener(AlroLiaComposeViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    /**
     * Dismissing the notification does nothing.
     */
    @Override
    public void onDismiss()
    {
    }

    @Override
    public void onPrimary()
    {
        // The category title is a fixed string, so the offers screen opens on the same category
        // whatever account the view model holds.
        Intent intent = this.viewModel.busNavigator.createIntent(
            ApplyNowOffersActivity.INSTANCE,
            new ApplyNowOffersActivity.Arguments.AutoLoadOffersMatchingParentCategoryTitle(
                "Insurances"
            )
        );

        viewModel.launchForResult.setValue(new Pair<>(
            intent, 1004)
        );
    }
}
