/*
 * A ListenableConnection for CreditCardRewards that also declares a parameterless refresh().
 */
package rewards.view;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.features.rewards.logic.providers.CreditCardRewards;

public interface CreditCardRewardsView extends ListenableConnection<CreditCardRewards> {

    void refresh();
}
