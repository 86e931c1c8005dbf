package nz.co.belretro.droidbanking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import nz.co.belretro.droidbanking.contact.alrolia.list.ui.AlroLiaActivity;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import stubs.BankServer;

/** Shared steps of the payees and contact tests: the hub's drawer items, screens opened over others, taps and typing. */
final class PayeesSteps {
    private PayeesSteps() {
    }

    /** Logs in, opens the hub's drawer and taps the item with this label; returns the hub showing its screen. */
    static PersonalFenleToActivity openFromDrawer(BankServer server, int label) throws Exception {
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(label));
        return hub;
    }

    /**
     * The user's full log-in (it passes the second-factor check that the payee forms and the company search wait
     * for; the services' log-in of openFromDrawer doesn't), then the drawer's payee list.
     */
    static PersonalFenleToActivity payeesAfterFullLogIn(BankServer server) throws Exception {
        PersonalFenleToActivity hub = LoginSteps.logInToHub(LoginSteps.noPaymentRequests(server));
        HubSteps.openDrawer(hub);
        HubSteps.click(hub, hub.getString(R.string.Payees));
        return hub;
    }

    /** Logs in, opens contact us from the hub's drawer and taps its secure messages row (it shows the unread count). */
    static AlroLiaActivity openInbox(BankServer server, int unread) throws Exception {
        PersonalFenleToActivity hub = openFromDrawer(server, R.string.Contact);
        tapRow(hub, hub.getString(nz.co.belretro.droidbanking.contact.R.string.ContactUs_AlroLiaTitlePopulated, unread));
        return LoginSteps.next(AlroLiaActivity.class);
    }

    /** The fragment the hub shows. */
    static Fragment shown(FragmentActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.FenleToActivity_ContentContainer);
    }

    /** The fragment a single-fragment screen shows. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity screen) {
        return (T) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
    }

    /** The screen the app started from the hub, which goes to the background under it. */
    static <T extends Activity> T openedOverHub(Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        LoginSteps.idleUntil(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return type.cast(HubSteps.open(started[0]));
    }

    /** The screen on top has finished: the one below gets its result (the hub also comes back to the front). */
    static void back(Activity top, Activity below) throws Exception {
        LoginSteps.idleUntil(top::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(top);
        Shadows.shadowOf(below).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        if (below instanceof PersonalFenleToActivity) {
            HubSteps.back(top);
        }
        HubSteps.frames(below); // drawn, so lists show their new rows
    }

    /** Taps an item of the screen's toolbar. */
    static void tapMenu(Activity screen, int id) throws InterruptedException {
        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(id));
        HubSteps.settle();
    }

    /** Taps a cell where a finger would: its first part that takes clicks. */
    static void tapCell(View cell) throws InterruptedException {
        View target = first(cell, View::hasOnClickListeners);
        if (target == null) {
            throw new AssertionError("nothing to tap in " + cell);
        }
        target.performClick();
        HubSteps.settle();
    }

    /** Taps the list row showing the text (a section header with the same title takes no taps). */
    static void tapRow(Activity screen, String text) throws InterruptedException {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            for (View row = view; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.hasOnClickListeners()) {
                    row.performClick();
                    HubSteps.frames(screen);
                    return;
                }
            }
        }
        throw new AssertionError("no row \"" + text + "\" on screen: " + DeviceLauncher.texts(screen));
    }

    /** Types into a cell's text field, as a user does after tapping it. */
    static void typeInto(View cell, String text) throws InterruptedException {
        LoginSteps.type(field(cell), text);
        HubSteps.settle();
    }

    /** A cell's (first) text field. */
    static EditText field(View cell) {
        return (EditText) first(cell, v -> v instanceof EditText);
    }

    private static View first(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
