package nz.co.belretro.droidbanking;

import android.app.Activity;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** Steps of the spending-insights jobs: the hub's Activity tab and the screens its tiles and rows open. */
final class InsightsSteps {
    private InsightsSteps() {
    }

    /** Logs in and switches the hub to its Activity tab, whose tiles (cash flow, spend tracker, comparison) load. */
    static PersonalFenleToActivity openActivityTab(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, hub.getString(R.string.ActivityFeed_ActivityFeedTabTitle));
        HubSteps.settle();
        return hub;
    }

    /** Taps the row or tile showing the text; the screen it starts opens over the hub. */
    static Activity tap(Activity screen, String text) throws Exception {
        HubSteps.click(screen, text);
        return HubSteps.start(TxSteps.started());
    }
}
