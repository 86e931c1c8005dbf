package nz.co.belretro.droidbanking;

import android.app.Activity;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Shared steps of the card jobs (10-13): reaching the card account from the start, tapping its Compose screen. */
final class CardsSteps {
    private CardsSteps() {
    }

    /** From the program's start: log-in, the hub, and a tap on the credit card in the account list (the test asks for a tall screen, so the whole list is laid out). */
    static CreditCardAccountSummaryActivity openCardAccount(BankServer server) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.click(hub, "Visa");
        CreditCardAccountSummaryActivity summary = LoginSteps.next(CreditCardAccountSummaryActivity.class);
        HubSteps.settle();
        return summary;
    }

    /** Taps the Compose node labelled so, then lets the server's answers arrive. */
    static void click(Activity activity, String label) throws InterruptedException {
        DeviceLauncher.clickCompose(activity, label);
        HubSteps.settle();
    }
}
