package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.syrenor.account.ui.CreditCardAccountSummaryActivity;
import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity;
import stubs.BankServer;

/** Steps of the transactions jobs: from the hub's account list into an account's summary, and on from a screen. */
final class TxSteps {
    private TxSteps() {
    }

    /** Logs in, taps the account's tile in the hub's list; its summary opens and loads its transactions. */
    static PersonalAccountSummaryActivity openAccount(BankServer server, String nickname) throws Exception {
        HubSteps.click(HubSteps.openHub(server), nickname);
        return (PersonalAccountSummaryActivity) HubSteps.open(started());
    }

    /** Taps the screen's Search item and types the query into the search field it opens. */
    static void search(Activity screen, String query) throws InterruptedException {
        HubSteps.click(screen, "Search");
        ((EditText) screen.findViewById(R.id.search_src_text)).setText(query);
        HubSteps.settle();
    }

    /** The credit card's summary (CardsSteps.openCardAccount), then its search icon: the search screen opens. */
    static TransactionSearchActivity openCardSearch(BankServer server) throws Exception {
        CreditCardAccountSummaryActivity summary = CardsSteps.openCardAccount(server);
        DeviceLauncher.clickCompose(summary, summary.getString(R.string.menu_item_search));
        TransactionSearchActivity search = LoginSteps.next(TransactionSearchActivity.class);
        HubSteps.settle();
        return search;
    }

    /** The screen the app started last. */
    static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the item showing the text in the bottom sheet the screen shows; the screen it starts opens. */
    static Activity tapInSheet(FragmentActivity activity, String text) throws Exception {
        pickInSheet(activity, text);
        return HubSteps.start(started());
    }

    /** Taps the item showing the text in the bottom sheet the screen shows. */
    static void pickInSheet(FragmentActivity activity, String text) throws Exception {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ArrayList<View> found = new ArrayList<>();
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                View view = found.get(0);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                HubSteps.settle();
                return;
            }
        }
        throw new AssertionError("no bottom sheet");
    }

    /** Taps the row showing the text; the screen it starts opens. */
    static Activity tap(Activity activity, String text) throws Exception {
        HubSteps.click(activity, text);
        return HubSteps.start(started());
    }
}
