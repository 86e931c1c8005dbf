package nz.co.belretro.droidbanking;

import java.util.ArrayList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** Steps of the apply and rewards jobs (insurance, apply now, what's new). */
final class ApplySteps {
    private ApplySteps() {
    }

    /**
     * Logs in, opens the hub's drawer and taps its item with the label. The page it opens is not drawn afterwards:
     * Compose vector art cannot be drawn into this test's canvas (its bitmaps are not made in legacy graphics).
     */
    static PersonalFenleToActivity openFromDrawer(BankServer server, int label) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        String text = hub.getString(label);
        ArrayList<View> found = new ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText()));
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in the drawer: " + DeviceLauncher.texts(hub));
        }
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        HubSteps.settle();
        return hub;
    }

    /** Taps the Compose screen's first checkbox, as a user does. */
    static void tick(android.app.Activity activity) {
        for (androidx.compose.ui.semantics.SemanticsNode node : DeviceLauncher.nodes(activity)) {
            if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getToggleableState())) {
                node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no checkbox");
    }

    /** The account-type list openAccountType opened last. */
    static android.app.Activity picker;

    /** On the add account form: Account type, then the type tapped in the list (scrolled to its end); the screen the list opens for it. */
    static android.app.Activity openAccountType(android.app.Activity add, String type) throws Exception {
        HubSteps.click(add, add.getString(R.string.AddAccount_AccountTypeLabel));
        Intent pick;
        while (!(pick = Shadows.shadowOf(add).getNextStartedActivityForResult().intent).getComponent().getClassName().endsWith("AccountTypeSelectionActivity")) { }
        picker = HubSteps.start(pick);
        HubSteps.scrollToEnd(picker);
        HubSteps.click(picker, type);
        return HubSteps.start(Shadows.shadowOf(picker).getNextStartedActivityForResult().intent);
    }

    /** The screen the app started last. */
    static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
