/*
 * Forwards each emitted pair to the activity's showErrorMessage, passing the Integer first element
 * and the String second element, in that order, as the two arguments.
 */
package accounts.summary.listeners;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class ActionBarTitleObserver implements Observer<Pair<Integer, String>> {
    public final PersonalAccountSummaryActivity activity;

    public ActionBarTitleObserver(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<Integer, String> pair) {
        activity.showErrorMessage(pair.getFirst(), pair.getSecond());
    }
}
