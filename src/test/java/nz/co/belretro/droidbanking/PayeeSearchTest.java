package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.databinding7.StatementDetailsDnBinding;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaWrapperActivity;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchWrapperActivity;
import stubs.BankServer;

/**
 * Job 29, search: adding a payee, its name opens the search of the bank's companies; typing part of a name keeps
 * the companies that match, and the one tapped becomes the new payee's name; its statement details follow the
 * company's rules (a required reference holds back Save) and are stored for the company's statement and the customer's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PayeeSearchTest {
    private static BankServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = BankServer.fromDataFile().start(0);
    }

    @AfterClass public static void stopServer() {
        server.close();
    }

    @Test public void typingFindsTheBanksCompaniesByName() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.payeesAfterFullLogIn(server);
        PayeesSteps.tapMenu(hub, nz.co.belretro.droidbanking.payees.R.id.action_add_payee);
        Activity add = LoginSteps.next(IxreZaWrapperActivity.class);
        IxreZaFragment form = PayeesSteps.fragment(add);
        PayeesSteps.tapCell(form.binding.balanceCell); // the payee name opens the search
        Activity search = LoginSteps.next(PayeeSearchWrapperActivity.class);
        HubSteps.frames(search);
        List<String> all = DeviceLauncher.texts(search); // data.json "payees"/"companies"
        assertTrue(all.toString(), all.contains("City Power") && all.contains("Harbour Water"));

        PayeesSteps.typeInto(PayeesSteps.<PayeeSearchFragment>fragment(search).binding.searchCell, "harb");
        HubSteps.frames(search);
        List<String> found = DeviceLauncher.texts(search);
        assertTrue(found.toString(), found.contains("Harbour Water"));
        assertFalse(found.toString(), found.contains("City Power"));
        PayeesSteps.tapRow(search, "Harbour Water");
        PayeesSteps.back(search, add);
        assertEquals("Harbour Water", form.viewModel.getDataBinding().getPayeeNameCell().value.get());

        // The company's reference (data.json: a number) must be given before the payee can be saved; the details
        // typed for the company's statement go to its to* fields, those for the customer's own to from*.
        HubSteps.frames(add);
        StatementDetailsDnBinding details = form.binding.statementDetails.getBinding();
        details.headerText.performClick();
        LoginSteps.type(details.theirParticularsInput, "M Reyes");
        assertFalse(form.viewModel.getDataBinding().getSubmitEnabled().get());
        LoginSteps.type(details.theirReferenceInput, "55012");
        LoginSteps.type(details.yourReferenceInput, "Water");
        assertTrue(form.viewModel.getDataBinding().getSubmitEnabled().get());
        PayeesSteps.tapMenu(add, nz.co.belretro.droidbanking.payees.R.id.save_action);
        JsonArray stored = server.state.getAsJsonObject("payees").getAsJsonArray("payees");
        LoginSteps.idleUntil(() -> stored.size() == 3);
        JsonObject added = stored.get(2).getAsJsonObject();
        assertEquals("Harbour Water", added.get("payeeName").getAsString());
        assertEquals("M Reyes", added.get("toParticulars").getAsString());
        assertEquals("55012", added.get("toReference").getAsString());
        assertEquals("Water", added.get("fromReference").getAsString());
        assertEquals("", added.get("fromParticulars").getAsString());
    }
}
