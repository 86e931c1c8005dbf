package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity;
import nz.co.belretro.droidbanking.payees.details.ui.PayeeDetailsWrapperActivity;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment;
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexWrapperActivity;
import app.databinding7.StatementDetailsDnBinding;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment;
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaWrapperActivity;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment;
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchWrapperActivity;
import stubs.BankServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TidyWalk {
    private static BankServer server;
    static final String NAME = "Jordan Baker";

    @BeforeClass public static void startServer() throws Exception { server = BankServer.fromDataFile().start(0); }
    @AfterClass public static void stopServer() { server.close(); }

    @Test public void payeeEdit() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.payeesAfterFullLogIn(server);
        DeviceLauncher.screenshot(hub, "/tmp/walk-1-payees.png");
        System.out.println("PAYEES " + DeviceLauncher.texts(hub));
        HubSteps.click(hub, "Jordan Flatmate");
        Activity details = LoginSteps.next(PayeeDetailsWrapperActivity.class);
        HubSteps.frames(details);
        DeviceLauncher.screenshot(details, "/tmp/walk-2-details.png");
        System.out.println("DETAILS " + DeviceLauncher.texts(details));
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        details.getWindow().getDecorView().findViewsWithText(found, details.getString(nz.co.belretro.droidbanking.payees.R.string.RenvoVex_ActionBarTitle),
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(v -> !v.isShown() || v.getWidth() == 0);
        found.get(0).performClick();
        Activity edit = LoginSteps.next(RenvoVexWrapperActivity.class);
        HubSteps.frames(edit);
        RenvoVexFragment form = PayeesSteps.fragment(edit);
        PayeesSteps.typeInto(form.binding.dateCell, NAME);
        HubSteps.frames(edit);
        DeviceLauncher.screenshot(edit, "/tmp/walk-3-edit.png");
        PayeesSteps.tapMenu(edit, nz.co.belretro.droidbanking.payees.R.id.save_action);
        JsonObject stored = server.state.getAsJsonObject("payees").getAsJsonArray("payees").get(0).getAsJsonObject();
        LoginSteps.idleUntil(() -> NAME.equals(stored.get("payeeName").getAsString()));
        HubSteps.frames(edit);
        DeviceLauncher.screenshot(edit, "/tmp/walk-4-saved.png");
        System.out.println("SAVED " + DeviceLauncher.texts(edit) + " server=" + stored);
    }

    @Test public void accountSummary() throws Exception {
        Activity summary = TxSteps.openAccount(server, "Everyday");
        HubSteps.frames(summary);
        DeviceLauncher.screenshot(summary, "/tmp/walk-5-summary.png");
        System.out.println("SUMMARY " + DeviceLauncher.texts(summary));
    }

    @Test public void termDeposit() throws Exception {
        Activity summary = LoansSteps.openAccount(HubSteps.openHub(server), "Term deposit",
                nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountSummaryActivity.class);
        HubSteps.frames(summary);
        DeviceLauncher.screenshot(summary, "/tmp/walk-6-td.png");
        System.out.println("TD " + DeviceLauncher.texts(summary));
    }

    @Test public void companyPayee() throws Exception {
        PersonalFenleToActivity hub = PayeesSteps.payeesAfterFullLogIn(server);
        PayeesSteps.tapMenu(hub, nz.co.belretro.droidbanking.payees.R.id.action_add_payee);
        Activity add = LoginSteps.next(IxreZaWrapperActivity.class);
        IxreZaFragment form = PayeesSteps.fragment(add);
        PayeesSteps.tapCell(form.binding.balanceCell);
        Activity search = LoginSteps.next(PayeeSearchWrapperActivity.class);
        HubSteps.frames(search);
        PayeesSteps.typeInto(PayeesSteps.<PayeeSearchFragment>fragment(search).binding.searchCell, "city");
        HubSteps.frames(search);
        DeviceLauncher.screenshot(search, "/tmp/walk-7-search.png");
        System.out.println("SEARCH " + DeviceLauncher.texts(search));
        PayeesSteps.tapRow(search, "City Power");
        PayeesSteps.back(search, add);
        HubSteps.frames(add);
        StatementDetailsDnBinding details = form.binding.statementDetails.getBinding();
        details.headerText.performClick();
        HubSteps.frames(add);
        DeviceLauncher.screenshot(add, "/tmp/walk-8-company-form.png");
        System.out.println("FORM " + DeviceLauncher.texts(add) + " submit=" + form.viewModel.getDataBinding().getSubmitEnabled().get());
        LoginSteps.type(details.theirReferenceInput, "778899001");
        LoginSteps.type(details.yourReferenceInput, "Power bill");
        HubSteps.frames(add);
        DeviceLauncher.screenshot(add, "/tmp/walk-9-company-filled.png");
        System.out.println("FILLED submit=" + form.viewModel.getDataBinding().getSubmitEnabled().get());
        PayeesSteps.tapMenu(add, nz.co.belretro.droidbanking.payees.R.id.save_action);
        com.google.gson.JsonArray stored = server.state.getAsJsonObject("payees").getAsJsonArray("payees");
        LoginSteps.idleUntil(() -> stored.size() == 3);
        System.out.println("ADDED " + stored.get(2));
    }
}
