/*
 * Creates the term-deposit component on first use from a new TermDepositModule and the
 * AppComponent returned by PersonalDaggerHelper, keeps it in the static instance field, and
 * returns that same object on later calls.
 */
package app.di15;

import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

public final class TermDepositComponentHolder {
    public static TermDepositComponentImpl instance;

    public static final TermDepositComponent getComponent() {
        // Setting instance back to null forces a rebuild with a new module on the next call.
        if (TermDepositComponentHolder.instance == null) {
            AppComponent appComponent = PersonalDaggerHelper.getPersonalDaggerInterface();
            TermDepositComponentHolder.instance = new TermDepositComponentImpl(new TermDepositModule(), appComponent);
        }
        TermDepositComponentImpl component = TermDepositComponentHolder.instance;
        if (component == null) {
            throw new IllegalStateException("Error getting ".concat(TermDepositComponent.class.getName()));
        }
        return component;
    }
}
