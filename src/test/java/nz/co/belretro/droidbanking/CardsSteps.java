package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.cardmanagement.common.ui.CardHostActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import stubs.BankServer;

/** Shared steps of the card jobs (10-13): reaching the card account and its settings from the start, tapping its screens and sheets. */
final class CardsSteps {
    private CardsSteps() {
    }

    /** From the program's start: the user's log-in, the hub, and a tap on the credit card in the account list (the test asks for a tall screen, so the whole list is laid out). */
    static CreditCardAccountSummaryActivity openCardAccount(BankServer server) throws Exception {
        PersonalFenleToActivity hub = LoginSteps.logInToHub(server);
        HubSteps.settle();
        HubSteps.click(hub, "Visa");
        CreditCardAccountSummaryActivity summary = LoginSteps.next(CreditCardAccountSummaryActivity.class);
        HubSteps.settle();
        return summary;
    }

    /** From the card's summary, its menu's "Card settings": the card's details (controls, PIN, Google Pay). */
    static CardHostActivity openCardSettings(BankServer server) throws Exception {
        CreditCardAccountSummaryActivity summary = openCardAccount(server);
        click(summary, "Menu item more");
        click(summary, "Card settings");
        CardHostActivity host = LoginSteps.next(CardHostActivity.class);
        HubSteps.settle();
        return host;
    }

    /** Taps the view showing the text in the bottom sheet shown under the tag, as HubSteps.click does on a screen. */
    static void tapInSheet(FragmentActivity activity, String tag, String text) throws InterruptedException {
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in the sheet " + tag + ": " + DeviceLauncher.texts(activity));
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        HubSteps.settle();
    }

    /** Taps the Compose node labelled so, then lets the server's answers arrive. */
    static void click(Activity activity, String label) throws InterruptedException {
        DeviceLauncher.clickCompose(activity, label);
        HubSteps.settle();
    }
}
