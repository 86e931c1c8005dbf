package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import stubs.BankServer;

/** Steps of the business and wealth jobs: from the hub's account list into an account's summary, and its sheets. */
final class WealthSteps {
    private WealthSteps() {
    }

    /** Logs in and taps the account's tile in the hub's list; the summary the app picks for it opens. */
    static Activity openAccount(BankServer server, String nickname) throws Exception {
        HubSteps.click(HubSteps.openHub(server), nickname);
        return HubSteps.open(TxSteps.started());
    }

    /** From the KiwiSaver summary: its more menu's "Change fund" opens the fund change screen. */
    static Activity openChangeFund(Activity summary) throws Exception {
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.AccountSummaryMenu_More));
        HubSteps.frames(summary);
        clickInSheet((FragmentActivity) summary, "Change fund");
        return HubSteps.start(TxSteps.started());
    }

    /** Taps the row showing the text in the sheet (dialog) the screen shows over itself. */
    static void clickInSheet(FragmentActivity activity, String text) throws InterruptedException {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ArrayList<View> found = new ArrayList<>();
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    View view = found.get(0);
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    HubSteps.frames(activity);
                    return;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" in a sheet over " + activity);
    }
}
