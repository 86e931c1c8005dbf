/*
 * Holds two Robolectric tests that share one stub server and its JSON state. The first opens the
 * payee list from the drawer and adds a payee through the add form and the payee search screen. It
 * saves the payee, checks the server's stored JSON and the list, and then filters the list through
 * the toolbar's SearchView by name and by account number. The second deletes stored payees one at
 * a time until the server's array is empty and checks the empty-list message. It snapshots the
 * state first and writes it back in a finally block, so later tests again see the payees.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaWrapperActivity;
import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchWrapperActivity;
import stubs.BankServer;

/**
 * Job 29: the hub's drawer opens the payee list with the server's payees; adding one goes through the payee search
 * (a name not in the list of companies is "someone new"), then its bank account number; the server stores it and
 * the list shows it; the list's search finds payees by name or account number. (A payee's details: PayeeDetailsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // a tall screen, so the list lays out every row
public class PayeesTest {
    /**
     * Static and shared, so a change one test makes to server.state is seen by the other unless it
     * is restored.
     */
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void listsThePayeesAndAddsOneFoundThroughTheSearch() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.openFromDrawer(server, R.string.Payees);
        assertTrue(PayeesSteps.shown(hub) instanceof PayeeSummaryListFragment);
        List<String> list = DeviceLauncher.texts(hub);
        assertTrue(list.toString(), list.contains("Jordan Flatmate") && list.contains("City Power"));

        PayeesSteps.tapMenu(hub, nz.co.belretro.droidbanking.payees.R.id.action_add_payee);
        // openedOverHub waits until the application records a started activity, fails if it is any
        // other screen, and returns the started IxreZaWrapperActivity.
        Activity add = PayeesSteps.openedOverHub(IxreZaWrapperActivity.class);
        IxreZaFragment form = PayeesSteps.fragment(add);
        // tapCell clicks the first view inside balanceCell that has a click listener, and that
        // click starts PayeeSearchWrapperActivity.
        PayeesSteps.tapCell(form.binding.balanceCell); // the payee name opens the search
        Activity search = LoginSteps.next(PayeeSearchWrapperActivity.class);
        PayeeSearchFragment payeeSearch = PayeesSteps.fragment(search);
        PayeesSteps.typeInto(payeeSearch.binding.searchCell, "Jamie Lee");
        // "Jamie Lee" is not among the companies, so the title shows PayeeSearch_SomeoneNew
        // formatted with the typed name; tapping that title picks the name.
        assertEquals(search.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSearch_SomeoneNew, "Jamie Lee"),
                payeeSearch.binding.titleText.getText().toString());
        payeeSearch.binding.titleText.performClick();
        // Waits for the search screen to finish and hands its result to the add screen; this is
        // how the picked name reaches the form's payee name cell.
        PayeesSteps.back(search, add);
        assertEquals("Jamie Lee", form.viewModel.getDataBinding().getPayeeNameCell().value.get());

        PayeesSteps.typeInto(form.binding.nameCell, "12-3140-0555458-00");
        assertTrue(form.viewModel.getDataBinding().getSubmitEnabled().get());
        PayeesSteps.tapMenu(add, nz.co.belretro.droidbanking.payees.R.id.save_action);
        // With the hub below, back also brings the hub to the front and draws frames, so the list
        // shows the new row checked below.
        PayeesSteps.back(add, hub);

        JsonArray stored = server.state.getAsJsonObject("payees").getAsJsonArray("payees");
        // Reads the array's last element as the payee just saved.
        JsonObject added = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("Jamie Lee", added.get("payeeName").getAsString());
        assertEquals("12-3140-0555458-00", added.get("accountNumber").getAsString());
        assertTrue(DeviceLauncher.texts(hub).contains("Jamie Lee"));

        // The list's search keeps the payees whose name or account number holds the text typed.
        hub.binding.FenleToActivityToolbar.getMenu().findItem(nz.co.belretro.droidbanking.payees.R.id.action_search_payee).expandActionView();
        // Expanding the search item puts a SearchView among the hub's views, and the first one
        // found is taken.
        SearchView listSearch = HubSteps.views(hub, SearchView.class).get(0);
        // Passing false only sets the text without submitting, so the list filters on the text
        // itself; lowercase "lee" still keeps "Jamie Lee".
        listSearch.setQuery("lee", false);
        HubSteps.frames(hub);
        list = DeviceLauncher.texts(hub);
        assertTrue(list.toString(), list.contains("Jamie Lee") && !list.contains("City Power") && !list.contains("Jordan Flatmate"));
        // "0045678" matches no name, so City Power stays only because its account number holds
        // that text.
        listSearch.setQuery("0045678", false);
        HubSteps.frames(hub);
        list = DeviceLauncher.texts(hub);
        assertTrue(list.toString(), list.contains("City Power") && !list.contains("Jamie Lee"));
    }

    /** Deleting the payees one by one (a long press, Delete, Confirm) leaves no row behind once the last one goes. */
    @Test public void deletingTheLastPayeeEmptiesTheList() throws Exception {
        // A deep copy, so later edits to server.state leave the snapshot untouched.
        JsonObject before = server.state.deepCopy();
        try {
            PersonalFenleToActivity hub = PayeesSteps.payeesAfterFullLogIn(server);
            java.util.function.Supplier<JsonArray> stored = () -> server.state.getAsJsonObject("payees").getAsJsonArray("payees");
            List<String> deleted = new ArrayList<>();
            // The server's array is read again on each pass, and each pass deletes its first
            // payee, so the loop ends once the server holds none.
            while (stored.get().size() > 0) {
                String name = stored.get().get(0).getAsJsonObject().get("payeeName").getAsString();
                deleted.add(name);
                // A long press on the row opens a dialog; its Delete item then opens an
                // AlertDialog whose positive button confirms.
                PayFromPayeesOlderFormTest.row(hub.getWindow().getDecorView(), name).performLongClick();
                HubSteps.frames(hub);
                HubSteps.click(hub, ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        hub.getString(nz.co.belretro.droidbanking.payees.R.string.PayeeSummary_BottomSheetDelete));
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // The name is matched with its quotes, e.g. "\"Lee\"" would not match inside
                // "Jamie Lee", so the wait ends only when this exact payee is gone.
                LoginSteps.idleUntil(() -> !stored.get().toString().contains("\"" + name + "\""));
                HubSteps.frames(hub);
            }
            List<String> list = DeviceLauncher.texts(hub);
            // Passes only if no deleted name is still shown and the billpayeesactivity_nopayees
            // text is.
            assertTrue(list.toString(), deleted.stream().noneMatch(list::contains)
                    && list.contains(hub.getString(nz.co.belretro.droidbanking.payees.R.string.billpayeesactivity_nopayees)));
        } finally {
            // add replaces each top-level entry with the snapshot's value; a key added during the
            // test but absent from the snapshot would stay.
            before.entrySet().forEach(e -> server.state.add(e.getKey(), e.getValue()));
        }
    }
}
