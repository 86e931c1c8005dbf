/*
 * Robolectric tests against a stub bank server started once for the class. One test builds
 * UpdateAccountQuery parameters directly. The other edits the server's account data, opens the hub
 * and reads the balances list's view model. Because the server is static, a change one test makes
 * to its state is still there for later tests in this class.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel;
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment;
import nz.co.belretro.droidbanking.features.accounts.editaccount.logic.queries.UpdateAccountQuery;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel;
import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;
import stubs.BankServer;

/** Rules the account list and housekeeping rest on, through the program's own classes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    /** An emptied goal is sent as savingsGoal=false with no amount; an untouched goal is left out of the request. */
    @Test public void updateSendsGoalChangesOnlyWhenMade() {
        UpdateAccountQuery cleared = new UpdateAccountQuery();
        cleared.setGoalAmount("");
        List<NameValue> sent = cleared.parameters();
        assertTrue(sent.contains(new NameValuePair("savingsGoal", "false")));
        // The test searches the whole list's text, so a goalAmount entry under any value fails it.
        assertFalse(sent.toString().contains("goalAmount"));

        UpdateAccountQuery renamed = new UpdateAccountQuery();
        renamed.setNewNickname("Car fund");
        sent = renamed.parameters();
        assertTrue(sent.contains(new NameValuePair("nickname", "Car fund")));
        assertFalse(sent.toString().contains("savingsGoal"));
    }

    /** Only a deposit account's negative balance is highlighted in the list, not a card's or a loan's. */
    @Test public void listHighlightsOnlyOverdrawnDeposits() throws Exception {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            // The balance is changed before the hub opens, so the list loads the negative figure
            // for Rainy day alone.
            if ("Rainy day".equals(account.get("nickname").getAsString())) {
                account.addProperty("currentBalance", "-20.00");
            }
        }
        PersonalFenleToActivity hub = HubSteps.openHub(server);
        AccountBalancesListViewModel list = find(hub.getSupportFragmentManager()).viewModel;
        // Cells that are not product rows carry no balance highlight and are skipped.
        for (SGCellModel cell : list.getCells()) {
            if (cell instanceof SGCellProductListItemModel) {
                SGCellProductListItemModel row = (SGCellProductListItemModel) cell;
                // The row's name is the failure message. Highlighting is expected to be true for
                // Rainy day and false for every other product row.
                assertEquals(row.name.get(), "Rainy day".equals(row.name.get()), row.balanceHighlighted.get());
            }
        }
    }

    /**
     * Searches depth-first through each fragment's child manager and returns the first
     * AccountBalancesListFragment it finds. It returns null when there is none, and the caller
     * then fails on .viewModel.
     */
    private static AccountBalancesListFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            AccountBalancesListFragment found = fragment instanceof AccountBalancesListFragment
                    ? (AccountBalancesListFragment) fragment : find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
